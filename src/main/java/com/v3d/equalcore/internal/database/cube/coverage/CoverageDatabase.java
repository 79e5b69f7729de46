/*
 * Builds the Coverage cube on the given database, combining the shared date and subscription
 * dimensions with the coverage netstat and techno columns and the duration column, then hands both
 * lists to addParts.
 */
package com.v3d.equalcore.internal.database.cube.coverage;

import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.database.cube.CubeDimensions;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class CoverageDatabase extends Cube {

    /**
     * Build the cube.
     *
     * @param database to use.
     */
    public CoverageDatabase(SQLiteDatabase database) {
        super(database, "Coverage", 32L);

        // The capacity 3 is only a starting size; ArrayList grows to hold the four columns added
        // below.
        List<SimpleCubeColumn> sc = new ArrayList<>(3);
        List<ConvertedCubeColumn> cc = new ArrayList<>(1);

        sc.add(CubeDimensions.dateDimension);
        sc.add(CoverageAggregators.netstatAggregator);
        sc.add(CoverageAggregators.technoAggregator);
        sc.add(CubeDimensions.subscriptionDimension);

        cc.add(DurationAggregators.durationAggregator);

        // Cube columns are built.
        addParts(sc, cc);
    }

}
