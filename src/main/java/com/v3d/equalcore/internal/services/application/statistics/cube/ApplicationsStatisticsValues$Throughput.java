package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.cubedb.MaxExpression;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Throughput and volume columns. Every query returns a one-element list or null, and null means
 * the record adds nothing to the column.
 */
public class ApplicationsStatisticsValues$Throughput {
    static final ConvertedCubeColumn<Long> downloadDataActivityTime;
    static final ConvertedCubeColumn<Long> maximumDownloadThroughput;
    static final ConvertedCubeColumn<Long> maximumUploadThroughput;
    static final List<ConvertedCubeColumn<Long>> percentileDownloadMetrics;
    static final List<ConvertedCubeColumn<Long>> percentileUploadMetrics;
    static final ConvertedCubeColumn<Long> screenOnDownloadedVolume;
    static final ConvertedCubeColumn<Long> screenOnUploadedVolume;
    static final ConvertedCubeColumn<Long> uploadDataActivityTime;
    static final ConvertedCubeColumn<Long> volumeDownloaded;
    static final ConvertedCubeColumn<Long> volumeUploaded;

    static {
        // Read only for its side effect of initializing Defaults first.
        int defaultInt = Defaults.DEFAULT_INT;
        // Only records that have data activity and a screen that is on are counted here. The bytes
        // are summed, and a column with no matching record reads 0.
        screenOnDownloadedVolume = new ConvertedCubeColumn<Long>("SCREEN_ON_DOWNLOADED_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).isScreenOn()) {
                    return new ApplicationsStatisticsValues$Throughput$1$1(1, pData);
                }
                return null;
            }
        };
        screenOnUploadedVolume = new ConvertedCubeColumn<Long>("SCREEN_ON_UPLOADED_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).isScreenOn()) {
                    return new ApplicationsStatisticsValues$Throughput$2$1(1, pData);
                }
                return null;
            }
        };
        volumeDownloaded = new ConvertedCubeColumn<Long>("VOLUME_DOWNLOADED", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                    return new ApplicationsStatisticsValues$Throughput$3$1(1, pData);
                }
                return null;
            }
        };
        // Peaks are merged with MaxExpression rather than summed, so two records of 300 and 500
        // kbps give 500.
        maximumDownloadThroughput = new ConvertedCubeColumn<Long>("MAXIMUM_DOWNLOAD_THROUGHPUT", MaxExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                    return new ApplicationsStatisticsValues$Throughput$4$1(1, pData);
                }
                return null;
            }
        };
        volumeUploaded = new ConvertedCubeColumn<Long>("VOLUME_UPLOADED", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                    return new ApplicationsStatisticsValues$Throughput$5$1(1, pData);
                }
                return null;
            }
        };
        maximumUploadThroughput = new ConvertedCubeColumn<Long>("MAXIMUM_UPLOAD_THROUGHPUT", MaxExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
                    return new ApplicationsStatisticsValues$Throughput$6$1(1, pData);
                }
                return null;
            }
        };
        // The downloaded-bytes test keeps the activity time of upload-only records out of the
        // download time, so the two can be set against each other.
        downloadDataActivityTime = new ConvertedCubeColumn<Long>("DOWNLOAD_DATA_ACTIVITY_TIME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).getDownloadedBytes() > 0) {
                    return new ApplicationsStatisticsValues$Throughput$7$1(1, pData);
                }
                return null;
            }
        };
        // The same rule in the other direction: a record counts toward upload time only when it
        // uploaded at least one byte.
        uploadDataActivityTime = new ConvertedCubeColumn<Long>("UPLOAD_DATA_ACTIVITY_TIME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity() && ((CubeInsertionModel) pData).getUploadedBytes() > 0) {
                    return new ApplicationsStatisticsValues$Throughput$8$1(1, pData);
                }
                return null;
            }
        };
        // Builds ten columns, PERCENTILE_DOWNLOAD_0 to PERCENTILE_DOWNLOAD_9. Each record's
        // percentile array therefore needs at least ten entries, or the column query throws.
        percentileDownloadMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {
            {
                for (int i = 0; i < 10; i++) {
                    add(new ApplicationsStatisticsValues$Throughput$9$1("PERCENTILE_DOWNLOAD_" + i, AddLongExpression.instance, Long.valueOf(0), i));
                }
            }
        };
        // Builds ten upload columns whose index runs from 0 to 9, so getUploadPercentile() must
        // hold at least ten values.
        percentileUploadMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {
            {
                for (int i = 0; i < 10; i++) {
                    add(new ApplicationsStatisticsValues$Throughput$10$1("PERCENTILE_UPLOAD_" + i, AddLongExpression.instance, Long.valueOf(0), i));
                }
            }
        };
    }
}
