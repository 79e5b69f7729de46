package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * Holds one download percentile value, chosen by the index of the column that built it; that index
 * must lie inside the array.
 */
class ApplicationsStatisticsValues$Throughput$9$1$1 extends ArrayList<Long> {
    final CubeQuery pData;
    final ApplicationsStatisticsValues$Throughput$9$1 column;

    ApplicationsStatisticsValues$Throughput$9$1$1(ApplicationsStatisticsValues$Throughput$9$1 column, int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.column = column;
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getDownloadPercentile()[column.index]));
    }
}
