package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * Holds the peak upload rate in kbps, truncated toward zero into a long, so 7.6 is stored as 7.
 */
class ApplicationsStatisticsValues$Throughput$6$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Throughput$6$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(Double.valueOf(((CubeInsertionModel) pData).getMaxThroughputUlInKbps()).longValue()));
    }
}
