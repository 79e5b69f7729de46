package com.v3d.equalcore.internal.services.application.statistics.cube;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.services.application.statistics.cube.insertion.CubeInsertionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage columns count every CubeInsertionModel record, with no data-activity or screen condition.
 */
class ApplicationsStatisticsValues$Usage {
    static final ConvertedCubeColumn<Long> duration;
    static final ConvertedCubeColumn<Long> launches;
    static final List<ConvertedCubeColumn<Long>> percentileUsageMetrics;

    static {
        // Read only for its side effect of initializing Defaults first.
        int defaultInt = Defaults.DEFAULT_INT;
        duration = new ConvertedCubeColumn<Long>("DURATION", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if (pData instanceof CubeInsertionModel) {
                    return new ApplicationsStatisticsValues$Usage$1$1(1, pData);
                }
                return null;
            }
        };
        launches = new ConvertedCubeColumn<Long>("LAUNCHES", AddLongExpression.instance, Long.valueOf(0)) {
            @Override
            public List<Long> query(CubeQuery pData) {
                if (pData instanceof CubeInsertionModel) {
                    return new ApplicationsStatisticsValues$Usage$2$1(1, pData);
                }
                return null;
            }
        };
        percentileUsageMetrics = new ArrayList<ConvertedCubeColumn<Long>>() {
            {
                // Six columns with indexes 0 to 5, so getUsagePercentile() must hold at least six
                // values or the query throws.
                for (int i = 0; i < 6; i++) {
                    add(new ApplicationsStatisticsValues$Usage$3$1("PERCENTILE_USAGE_" + i, AddLongExpression.instance, Long.valueOf(0), i));
                }
            }
        };
    }

    ApplicationsStatisticsValues$Usage() {
    }
}
