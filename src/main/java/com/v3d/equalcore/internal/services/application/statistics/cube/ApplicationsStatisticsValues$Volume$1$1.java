package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * One-element list with uploaded bytes, built only for records in state 2.
 */
class ApplicationsStatisticsValues$Volume$1$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Volume$1$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getUploadedBytes()));
    }
}
