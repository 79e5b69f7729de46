package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * Holds end minus begin timestamp; if end is earlier than begin, a negative value is stored.
 */
class ApplicationsStatisticsValues$Volume$5$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Volume$5$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getEndTimeStamp() - ((CubeInsertionModel) pData).getBeginTimeStamp()));
    }
}
