/*
 * Keeps hands-free detection samples in an SQLite table made of nine dimension columns and two
 * measures, and offers deletion and range reads on it that run asynchronously. deleteBefore and
 * queryRange each wrap their SQL in a Runnable submitted to the inherited executor. They return at
 * once and report through the ResultCallback from inside that task. queryRange turns each row back
 * into a HandsFreeDetectionModel by mapping stored integers to enum values.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube;

import android.database.Cursor;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;
import com.v3d.equalcore.internal.common.callback.ResultCallback;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class HandsFreeDetectionCube extends Cube {

    /**
     * Constructor
     **/
    public HandsFreeDetectionCube(SQLiteDatabase db) {
        super(db, "HandsFreeDetectionCube", 30L);
        // The dimension order here is the order the cube registers;
        // HandsFreeDetectionCubeColumnList repeats the same nine names in the same order for the
        // SELECT, so adding or moving a dimension means changing both.
        ArrayList<SimpleCubeColumn> dimensions = new ArrayList<>(9);
        dimensions.add(CubeColumns.HOUR);
        dimensions.add(CubeColumns.BEARER_GENERATION);
        dimensions.add(CubeColumns.NET_STATE);
        dimensions.add(CubeColumns.PROXIMITY_TYPE);
        dimensions.add(CubeColumns.USER_LOCATION);
        dimensions.add(CubeColumns.CALL_STATUS);
        dimensions.add(CubeColumns.WIFI_STATUS);
        dimensions.add(CubeColumns.HANDS_FREE_TYPE);
        dimensions.add(CubeColumns.SIM_SLOT);

        // These two measures come back per row as the model's count and duration.
        ArrayList<ConvertedCubeColumn> measures = new ArrayList<>(2);
        measures.add(CubeMeasures.COUNT);
        measures.add(CubeMeasures.USE_DURATION);

        addParts(dimensions, measures);
    }

    /**
     * Deletes the data older than the given timestamp
     * @param before: Clean the data older than the given timestamps
     */
    public void deleteBefore(final Long before, final ResultCallback<Boolean> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A null bound drops the WHERE clause, so deleteBefore(null, cb) empties the whole
                // table; with before = 1000 the statement is DELETE FROM <table> WHERE DATE <
                // 1000, which removes only rows strictly below that value.
                String deletionStatement = "DELETE FROM " + getTableName() + (before != null ? " WHERE DATE < " + before : "");
                LogUtil.verbose("HandsFreeDetectionCube", deletionStatement);
                SQLiteStatement deletionStatementCompiled = database.compileStatement(deletionStatement);
                // executeUpdateDelete returns the affected row count, so the callback gets true
                // only when at least one row was removed, and false on an empty table.
                boolean hasDeletedSomething = deletionStatementCompiled.executeUpdateDelete() > 0;

                // The callback is optional; the aggregator passes null and never learns the
                // outcome.
                if (callback != null) {
                    callback.onResult(hasDeletedSomething);
                }
                deletionStatementCompiled.close();
            }
        };
        this.executor.submit(runnable);
    }

    /**
     * Get the Call status kpi data
     * @param callback : The result
     */
    public void queryRange(final Long from, final Long to, final ResultCallback<List<HandsFreeDetectionModel>> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String clause = new String();
                // Each non-null bound adds one condition, giving a half-open range: from = 0 and
                // to = 5000 keep rows whose HOUR value is at least 0 and below 5000, while two
                // null bounds leave the clause empty so no WHERE is added and every row is read.
                if (from != null) {
                    clause = DateFormatter.appendAndCondition(clause, CubeColumns.HOUR.getName() + " >= " + from);
                }
                if (to != null) {
                    clause = DateFormatter.appendAndCondition(clause, CubeColumns.HOUR.getName() + " < " + to);
                }
                if (clause.length() > 0) {
                    clause = " WHERE " + clause;
                }
                List<HandsFreeDetectionModel> elements = new ArrayList<>();
                // Values below are looked up by column name through getColumnIndex, so the loop
                // does not depend on the order of the selected list, only on every name being
                // present in it.
                String query = "SELECT " + DateFormatter.joinWithComma(new HandsFreeDetectionCubeColumnList()) + " FROM " + getTableName() + clause;
                LogUtil.debug("HandsFreeDetectionCube", query);
                Cursor cursor = database.rawQuery(query, null);
                if (cursor != null) {
                    try {
                        // An empty result skips the loop, so the callback still receives an empty
                        // list rather than null; the same holds when rawQuery returns null.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                long startDateMs = cursor.getLong(cursor.getColumnIndex(CubeColumns.HOUR.getName()));
                                // The BEARER_GENERATION column fills the model's network
                                // generation field, and EQManagerUtils converts it and the
                                // network, activity and Wi-Fi integers.
                                EQNetworkGeneration networkGeneration = EQManagerUtils.getGenerationFromIndex(cursor.getInt(cursor.getColumnIndex(CubeColumns.BEARER_GENERATION.getName())));
                                EQNetworkStatus netState = EQManagerUtils.toNetworkStatus(cursor.getInt(cursor.getColumnIndex(CubeColumns.NET_STATE.getName())));
                                int indexNetState = cursor.getInt(cursor.getColumnIndex(CubeColumns.PROXIMITY_TYPE.getName()));
                                ProximityType proximityType = null;
                                // Proximity, call status and hands-free type index their enum's
                                // values() array directly, so a stored integer outside 0 to
                                // length-1 throws ArrayIndexOutOfBoundsException inside the task
                                // and the callback is never called.
                                switch (ProximityType.values()[indexNetState]) {
                                    case UNKNOWKN:
                                        proximityType = ProximityType.UNKNOWKN;
                                        break;
                                    case NEAR:
                                        proximityType = ProximityType.NEAR;
                                        break;
                                    case FAR:
                                        proximityType = ProximityType.FAR;
                                        break;
                                }
                                EQActivityType userState = EQManagerUtils.toActivityType(cursor.getInt(cursor.getColumnIndex(CubeColumns.USER_LOCATION.getName())));
                                int indexHFVoiceStatus = cursor.getInt(cursor.getColumnIndex(CubeColumns.CALL_STATUS.getName()));
                                HandsFreeVoiceStatus status = HandsFreeVoiceStatus.values()[indexHFVoiceStatus];
                                EQWiFiStatus equalcoreWifiStatus = EQManagerUtils.toWiFiStatus(cursor.getInt(cursor.getColumnIndex(CubeColumns.WIFI_STATUS.getName())));
                                int indexHandsFree = cursor.getInt(cursor.getColumnIndex(CubeColumns.HANDS_FREE_TYPE.getName()));
                                HandsFreeType handsFreeType = HandsFreeType.values()[indexHandsFree];
                                int simSlot = cursor.getInt(cursor.getColumnIndex(CubeColumns.SIM_SLOT.getName()));
                                long latestDuration = cursor.getLong(cursor.getColumnIndex(CubeMeasures.USE_DURATION.getName()));
                                int count = cursor.getInt(cursor.getColumnIndex(CubeMeasures.COUNT.getName()));
                                // No column holds the radio bearer generation or the screen state,
                                // so every rebuilt model carries null and false for them, and the
                                // HOUR value becomes its timestamp.
                                elements.add(new HandsFreeDetectionModel(status, userState, netState, networkGeneration,
                                        null, proximityType, startDateMs, equalcoreWifiStatus, false, latestDuration, handsFreeType, count, simSlot));
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                // Runs after the cursor is closed and delivers the rows in cursor order, with no
                // sorting applied.
                callback.onResult(elements);
            }
        };
        this.executor.submit(runnable);
    }
}
