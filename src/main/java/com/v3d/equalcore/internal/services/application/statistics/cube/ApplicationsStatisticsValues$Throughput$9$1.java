package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.ValueConverter;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.List;

/**
 * One of ten download percentile columns; index picks the slot in getDownloadPercentile() that
 * this column sums.
 */
class ApplicationsStatisticsValues$Throughput$9$1 extends ConvertedCubeColumn<Long> {
    final int index;

    ApplicationsStatisticsValues$Throughput$9$1(String name, ValueConverter converter, Long defaultValue, int i) {
        super(name, converter, defaultValue);
        this.index = i;
    }

    @Override
    public List<Long> query(CubeQuery pData) {
        // Records without data activity are skipped, so their percentile slots never reach the
        // sum.
        if ((pData instanceof CubeInsertionModel) && ((CubeInsertionModel) pData).isDataActivity()) {
            return new ApplicationsStatisticsValues$Throughput$9$1$1(this, 1, pData);
        }
        return null;
    }
}
