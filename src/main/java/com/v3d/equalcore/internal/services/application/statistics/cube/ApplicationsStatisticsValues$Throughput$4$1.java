package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * Holds the peak download rate in kbps, truncated toward zero into a long, so 12.9 is stored as
 * 12.
 */
class ApplicationsStatisticsValues$Throughput$4$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Throughput$4$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(Double.valueOf(((CubeInsertionModel) pData).getMaxThroughputDlInKbps()).longValue()));
    }
}
