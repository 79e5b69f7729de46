/*
 * Declares the hands-free cube on an SQLCipher database. The super call gives its name and 30L,
 * and addParts registers nine dimension columns and two measures. Time enters only through DAY, so
 * timestamps are keyed by their UTC day.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube.aggregator;

import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.handsfreedetection.cube.CubeColumns;
import com.v3d.equalcore.internal.handsfreedetection.cube.CubeMeasures;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class HandsFreeCube extends Cube {
    public HandsFreeCube(SQLiteDatabase sQLiteDatabase) {
        super(sQLiteDatabase, "HandsFreeDetectionCubeUserInterface", 30L);
        // Capacities 9 and 2 match the number of columns and measures added, and list order is the
        // order handed to addParts.
        ArrayList arrayList = new ArrayList(9);
        arrayList.add(CubeColumns.DAY);
        arrayList.add(CubeColumns.BEARER_GENERATION);
        arrayList.add(CubeColumns.NET_STATE);
        arrayList.add(CubeColumns.PROXIMITY_TYPE);
        arrayList.add(CubeColumns.USER_LOCATION);
        arrayList.add(CubeColumns.CALL_STATUS);
        arrayList.add(CubeColumns.WIFI_STATUS);
        arrayList.add(CubeColumns.HANDS_FREE_TYPE);
        arrayList.add(CubeColumns.SIM_SLOT);
        ArrayList arrayList2 = new ArrayList(2);
        arrayList2.add(CubeMeasures.COUNT);
        arrayList2.add(CubeMeasures.USE_DURATION);
        addParts(arrayList, arrayList2);
    }
}
