package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * One-element list with downloaded bytes, used for the total download volume column rather than
 * the screen-on one.
 */
class ApplicationsStatisticsValues$Throughput$3$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Throughput$3$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getDownloadedBytes()));
    }
}
