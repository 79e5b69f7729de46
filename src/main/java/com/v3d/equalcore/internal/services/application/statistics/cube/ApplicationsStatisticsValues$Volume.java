package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.cubedb.LongLiteral;
import com.v3d.equalcore.internal.cubedb.MaxExpression;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.List;

/**
 * Volume columns split traffic by state: state 2 goes to the foreground columns and every other
 * state to the background ones, so each record lands in exactly one pair.
 */
class ApplicationsStatisticsValues$Volume {
    static final ConvertedCubeColumn<Long> downloadedBackgroundVolume;
    static final ConvertedCubeColumn<Long> downloadedForegroundVolume;
    static final ConvertedCubeColumn<Long> measureTime;
    static final ConvertedCubeColumn<Long> parsingMethod;
    static final ConvertedCubeColumn<Long> uploadedBackgroundVolume;
    static final ConvertedCubeColumn<Long> uploadedForegroundVolume;

    static {
        // Read only for its side effect of initializing Defaults first.
        int defaultInt = Defaults.DEFAULT_INT;
        uploadedForegroundVolume = new ConvertedCubeColumn<Long>("UPLOADED_FOREGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() == 2) {
                    return new ApplicationsStatisticsValues$Volume$1$1(1, pData);
                }
                return null;
            }
        };
        downloadedForegroundVolume = new ConvertedCubeColumn<Long>("DOWNLOADED_FOREGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() == 2) {
                    return new ApplicationsStatisticsValues$Volume$2$1(1, pData);
                }
                return null;
            }
        };
        uploadedBackgroundVolume = new ConvertedCubeColumn<Long>("UPLOADED_BACKGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() != 2) {
                    return new ApplicationsStatisticsValues$Volume$3$1(1, pData);
                }
                return null;
            }
        };
        downloadedBackgroundVolume = new ConvertedCubeColumn<Long>("DOWNLOADED_BACKGROUND_VOLUME", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getState() != 2) {
                    return new ApplicationsStatisticsValues$Volume$4$1(1, pData);
                }
                return null;
            }
        };
        // The span of each record is merged with MaxExpression, so records of 4000 and 9000 ms
        // give 9000, not 13000.
        measureTime = new ConvertedCubeColumn<Long>("MEASURE_TIME", MaxExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if (pData instanceof CubeInsertionModel) {
                    return new ApplicationsStatisticsValues$Volume$5$1(1, pData);
                }
                return null;
            }
        };
        // The default here is -1, not 0, and records whose parsing method is -1 are skipped, so -1
        // marks a method that was never set.
        parsingMethod = new ConvertedCubeColumn<Long>("PARSING_METHOD", LongLiteral.instance, Long.valueOf(-1)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).getParsingMethod() != -1) {
                    return new ApplicationsStatisticsValues$Volume$6$1(1, pData);
                }
                return null;
            }
        };
    }

    ApplicationsStatisticsValues$Volume() {
    }
}
