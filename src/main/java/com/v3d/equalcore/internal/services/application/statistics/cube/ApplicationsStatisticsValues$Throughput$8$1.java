package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;

/**
 * One-element list with upload activity time in milliseconds, added only for records that uploaded
 * at least one byte.
 */
class ApplicationsStatisticsValues$Throughput$8$1 extends ArrayList<Long> {
    final CubeQuery pData;

    ApplicationsStatisticsValues$Throughput$8$1(int capacity, CubeQuery cubeQuery) {
        super(capacity);
        this.pData = cubeQuery;
        add(Long.valueOf(((CubeInsertionModel) pData).getUploadDataActivityTimeInMillis()));
    }
}
