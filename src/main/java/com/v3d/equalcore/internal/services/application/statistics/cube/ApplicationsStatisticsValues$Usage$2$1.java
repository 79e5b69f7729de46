package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * One-element list with the record's launch count, summed across records.
 */
class ApplicationsStatisticsValues$Usage$2$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Usage$2$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getLaunches()));
    }
}
