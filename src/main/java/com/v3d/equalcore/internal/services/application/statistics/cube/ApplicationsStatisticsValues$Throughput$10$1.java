package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.ValueConverter;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.List;

/**
 * One of ten upload percentile columns; index picks the slot in getUploadPercentile() that this
 * column sums.
 */
class ApplicationsStatisticsValues$Throughput$10$1 extends ConvertedCubeColumn<Long> {
    final int index;

    ApplicationsStatisticsValues$Throughput$10$1(String name, ValueConverter converter, Long defaultValue, int i) {
        super(name, converter, defaultValue);
        this.index = i;
    }

    @Override
    public List<Long> query(CubeQuery pData) {
        // Records that are not CubeInsertionModel, or have no data activity, contribute nothing,
        // and null signals that.
        if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
            return new ApplicationsStatisticsValues$Throughput$10$1$1(this, 1, pData);
        }
        return null;
    }
}
