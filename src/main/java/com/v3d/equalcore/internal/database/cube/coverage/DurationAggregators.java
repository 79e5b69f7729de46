/*
 * Holds the DURATION column, which turns a record's date and duration into the list of values from
 * CubeColumn.splitPeriod with a step of 5, one per key of the returned map.
 */
package com.v3d.equalcore.internal.database.cube.coverage;

import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.Defaults;
import com.v3d.equalcore.internal.cubedb.CubeColumn;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

final class DurationAggregators {

    static {
        // The value is read but not used.
        int defaultValue = Defaults.DEFAULT_VALUE;
    }

    /**
     * Duration aggregator.
     */
    public static final ConvertedCubeColumn durationAggregator = new ConvertedCubeColumn<Long>("DURATION", AddLongExpression.instance, 0L) {

        @Override
        public List<Long> query(CubeQuery cq) {
            List<Long> result = new ArrayList<>(1);
            EQCommonData data = (EQCommonData) cq;
            // Any EQCommonData is accepted; values come in HashMap iteration order, not sorted by
            // date, and a map with no entries yields an empty list rather than null.
            result.addAll(((HashMap<Date, Long>) CubeColumn.splitPeriod(data.getDate(), data.getDuration(), 5)).values());
            return result;
        }
    };

}
