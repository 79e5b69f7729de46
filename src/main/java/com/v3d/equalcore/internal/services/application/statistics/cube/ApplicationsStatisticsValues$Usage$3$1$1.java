package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * Holds one usage percentile value, taken from the slot given by the owning column's index.
 */
class ApplicationsStatisticsValues$Usage$3$1$1 extends ArrayList<Long> {
    final CubeQuery pData;
    final ApplicationsStatisticsValues$Usage$3$1 column;

    ApplicationsStatisticsValues$Usage$3$1$1(ApplicationsStatisticsValues$Usage$3$1 column, int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.column = column;
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getUsagePercentile()[column.index]));
    }
}
