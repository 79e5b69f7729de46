/*
 * Defines the two measures of the hands-free cube. COUNT yields 1 for each
 * HandsFreeDetectionModel, and USE_DURATION yields the model's duration; both are built with
 * AddLongExpression.instance and 0L.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.CubeQuery;

import java.util.ArrayList;
import java.util.List;

public class CubeMeasures {
    public static final ConvertedCubeColumn<Long> COUNT;
    public static final ConvertedCubeColumn<Long> USE_DURATION;

    static {
        USE_DURATION = new ConvertedCubeColumn<Long>("USE_DURATION", AddLongExpression.instance, 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    arrayList.add(Long.valueOf(((HandsFreeDetectionModel) cubeQuery).getDuration()));
                }
                // Unlike the columns in CubeColumns, a query that is not a HandsFreeDetectionModel
                // yields null here instead of an empty list, so callers must handle null.
                if (arrayList.size() == 0) {
                    return null;
                }
                return arrayList;
            }
        };
        COUNT = new ConvertedCubeColumn<Long>("COUNT", AddLongExpression.instance, 0L) {
            @Override
            public List<Long> query(CubeQuery cubeQuery) {
                ArrayList arrayList = new ArrayList(1);
                if (cubeQuery instanceof HandsFreeDetectionModel) {
                    // The constant 1 per record means that adding these values across merged
                    // records gives the record count.
                    arrayList.add(1L);
                }
                if (arrayList.size() == 0) {
                    return null;
                }
                return arrayList;
            }
        };
    }
}
