/*
 * Builds the DataPerformance cube on the given database: date, quadkey, techno and subscription
 * serve as dimensions, and the success count, total count and time-to-success columns are the
 * converted values, all passed to addParts.
 */
package com.v3d.equalcore.internal.database.cube.dataperformance;

import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.database.cube.CubeDimensions;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class DataPerformanceDatabase extends Cube {

    /**
     * Build the cube.
     *
     * @param database to use.
     */
    public DataPerformanceDatabase(SQLiteDatabase database) {
        super(database, "DataPerformance", 32L);

        // Both capacities are starting sizes; the first list grows to hold the four dimensions.
        List<SimpleCubeColumn> sc = new ArrayList<>(3);
        List<ConvertedCubeColumn> cc = new ArrayList<>(3);

        sc.add(CubeDimensions.dateDimension);
        sc.add(CubeDimensions.quadkeyDimension);
        sc.add(TechnoAggregators.technoAggregator);
        sc.add(CubeDimensions.subscriptionDimension);

        cc.add(HttpAggregators.successCount);
        cc.add(HttpAggregators.totalCount);
        cc.add(HttpAggregators.tts);

        // Cube columns are built.
        addParts(sc, cc);
    }

}
