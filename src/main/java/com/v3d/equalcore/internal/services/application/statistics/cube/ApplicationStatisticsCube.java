package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube of the SDK database where the statistics tasks put the volume and usage buckets of the
 * applications ({@code CubeInsertionModel}), one row per hour, application, network state and SIM,
 * until they are reported as KPIs.
 */
public class ApplicationStatisticsCube extends Cube {

    /**
     * Builds the cube on the SDK cube database.
     *
     * @param database the open cube database
     */
    public ApplicationStatisticsCube(SQLiteDatabase database) {
        this(database, "ApplicationStatisticsCube");
    }

    /**
     * Builds a cube with the application statistics columns in the given table.
     */
    ApplicationStatisticsCube(SQLiteDatabase database, String tableName) {
        super(database, tableName, 32L);

        List<SimpleCubeColumn> dimensions = new ArrayList<>(ApplicationsStatisticsDimensions.all);

        List<ConvertedCubeColumn> values = new ArrayList<>();
        values.add(ApplicationsStatisticsValues.Volume.downloadedBackgroundVolume);
        values.add(ApplicationsStatisticsValues.Volume.downloadedForegroundVolume);
        values.add(ApplicationsStatisticsValues.Volume.uploadedBackgroundVolume);
        values.add(ApplicationsStatisticsValues.Volume.uploadedForegroundVolume);
        values.add(ApplicationsStatisticsValues.Volume.measureTime);
        values.add(ApplicationsStatisticsValues.Volume.parsingMethod);
        values.add(ApplicationsStatisticsValues.Usage.duration);
        values.add(ApplicationsStatisticsValues.Usage.launches);
        values.addAll(ApplicationsStatisticsValues.Usage.percentileUsageMetrics);
        values.add(ApplicationsStatisticsValues.Throughput.screenOnDownloadedVolume);
        values.add(ApplicationsStatisticsValues.Throughput.screenOnUploadedVolume);
        values.add(ApplicationsStatisticsValues.Throughput.volumeDownloaded);
        values.add(ApplicationsStatisticsValues.Throughput.volumeUploaded);
        values.add(ApplicationsStatisticsValues.Throughput.maximumDownloadThroughput);
        values.add(ApplicationsStatisticsValues.Throughput.maximumUploadThroughput);
        values.add(ApplicationsStatisticsValues.Throughput.downloadDataActivityTime);
        values.add(ApplicationsStatisticsValues.Throughput.uploadDataActivityTime);
        values.addAll(ApplicationsStatisticsValues.Throughput.percentileDownloadMetrics);
        values.addAll(ApplicationsStatisticsValues.Throughput.percentileUploadMetrics);

        addParts(dimensions, values);
    }
}
