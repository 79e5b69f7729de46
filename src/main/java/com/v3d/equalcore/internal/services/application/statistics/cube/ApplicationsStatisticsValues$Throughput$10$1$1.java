package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * Holds one upload percentile value, chosen by the index of the column that built it; that index
 * must lie inside the array.
 */
class ApplicationsStatisticsValues$Throughput$10$1$1 extends ArrayList<Long> {
    final CubeQuery pData;
    final ApplicationsStatisticsValues$Throughput$10$1 column;

    ApplicationsStatisticsValues$Throughput$10$1$1(ApplicationsStatisticsValues$Throughput$10$1 column, int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.column = column;
        this.pData = cubeQuery;
        // The cast and the array lookup both rely on the caller's instanceof check and on index
        // being below the array length.
        add(Long.valueOf(((CubeInsertionModel) pData).getUploadPercentile()[column.index]));
    }
}
