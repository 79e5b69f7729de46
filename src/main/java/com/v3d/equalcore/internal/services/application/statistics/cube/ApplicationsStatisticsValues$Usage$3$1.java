package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.ValueConverter;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.List;

/**
 * One of six usage percentile columns. Unlike the throughput percentiles, any CubeInsertionModel
 * counts, active or not.
 */
class ApplicationsStatisticsValues$Usage$3$1 extends ConvertedCubeColumn<Long> {
    final int index;

    ApplicationsStatisticsValues$Usage$3$1(String name, ValueConverter converter, Long defaultValue, int i) {
        super(name, converter, defaultValue);
        this.index = i;
    }

    @Override
    public List<Long> query(CubeQuery pData) {
        if (pData instanceof CubeInsertionModel) {
            return new ApplicationsStatisticsValues$Usage$3$1$1(this, 1, pData);
        }
        return null;
    }
}
