package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * One-element list with uploaded bytes, used for the total upload volume column rather than the
 * screen-on one.
 */
class ApplicationsStatisticsValues$Throughput$5$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Throughput$5$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getUploadedBytes()));
    }
}
