package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * One-element list carrying the record's downloaded bytes; built only after the owning column has
 * checked the record is a CubeInsertionModel.
 */
class ApplicationsStatisticsValues$Throughput$1$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Throughput$1$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getDownloadedBytes()));
    }
}
