/*
 * Reads per-application statistics rows from one table of a SQLCipher-encrypted database and
 * returns them as ApplicationStatisticsCubeModel objects. getApplicationStatistics builds a WHERE
 * clause from its optional filters, resolves the subscription id for the requested SIM slot, runs
 * a raw query and passes every row to CursorMapper with both the slot and that id. The mapper uses
 * them to decide whether to keep the row's volume columns. The inner helper's create and upgrade
 * hooks only log, so the table must already exist when it is queried.
 */
package com.v3d.equalcore.internal.services.application.statistics.cube.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class ApplicationStatisticsDatabase {
    // Database
    private final DatabaseHelper helper;
    /**
     * Name of the table that every query reads; it is concatenated into the SQL string rather than
     * bound as an argument.
     */
    private final String tableName;

    private final CursorMapper cursorMapper;
    private final SubscriptionIdResolver volumeResolver;

    /**
     * Only builds the helper and its collaborators; the database itself is opened later, on each
     * call to getApplicationStatistics.
     */
    public ApplicationStatisticsDatabase(Context context,
                                         final String dbName,
                                         final int dbVersion,
                                         @NonNull final String parserTableName) {
        this.helper = new DatabaseHelper(context, dbName, null, dbVersion);
        this.tableName = parserTableName;

        this.cursorMapper = new CursorMapper();
        this.volumeResolver = new SubscriptionIdResolver(context);
    }

    /**
     * Each non-null argument narrows the query: startDate is inclusive ("DATE >= startDate"),
     * endDate exclusive ("DATE < endDate"), and packageName, networkType and roaming must match the
     * row.
     */
    public ArrayList<ApplicationStatisticsCubeModel> getApplicationStatistics(@Nullable Long startDate,
                                                                     @Nullable Long endDate,
                                                                     @Nullable String packageName,
                                                                     @Nullable EQNetworkGeneration networkType,
                                                                     @Nullable Boolean roaming,
                                                                     @Nullable Integer subSlotIndex) {
        LogUtil.debug("ACME-EQ-DB", "getReadableDatabase");
        // The password from EncryptedDatabaseHelper is needed because net.sqlcipher opens the file
        // encrypted; read access is enough for this query.
        SQLiteDatabase db = helper.getReadableDatabase(EncryptedDatabaseHelper.getPassword());
        // The subscription id is resolved for the requested slot, then passed to the mapper as the
        // expected id.
        Integer subscriptionId = volumeResolver.findSubscriptionIdBySlot(subSlotIndex);
        // Each "?" added to selection is paired with one entry appended to selectionArgs in the
        // same order, so a new filter must add both or the later bindings shift.
        String selection = "";
        ArrayList<String> selectionArgs = new ArrayList<>();
        if (startDate != null) {
            selection = DateFormatter.appendAndCondition(selection, "DATE >= ?");
            selectionArgs.add(String.valueOf(startDate));
        }
        if (endDate != null) {
            // endDate is written into the SQL as a number and adds no argument, so the next "?"
            // still binds to the next selectionArgs entry.
            selection = DateFormatter.appendAndCondition(selection, "DATE < " + endDate);
        }
        if (packageName != null) {
            selection = DateFormatter.appendAndCondition(selection, "PACKAGE_NAME = ?");
            selectionArgs.add(packageName);
        }
        if (networkType != null) {
            selection = DateFormatter.appendAndCondition(selection, "AGGREGATE_BEARER = ?");
            // The network type is stored as its enum ordinal, so reordering the
            // EQNetworkGeneration constants would change which rows match.
            selectionArgs.add(String.valueOf(networkType.ordinal()));
        }
        if (roaming != null) {
            // Rows hold 2 for roaming and 1 for the home network.
            selection = DateFormatter.appendAndCondition(selection, "ROAMING = ?");
            selectionArgs.add(roaming ? "2" : "1");
        }
        // With none of these arguments set the query reads every row of the table.
        String request = "SELECT * FROM " + tableName + (selection.length() > 0 ? " WHERE " + selection : selection);
        LogUtil.debug("ACME-APP-STATS-DB", "get applications statistics = (" + request + ")");
        Cursor cursor = db.rawQuery(request, selectionArgs.toArray(new String[0]));

        // The capacity is preset to the row count; an empty result skips the loop and returns an
        // empty list, never null.
        ArrayList<ApplicationStatisticsCubeModel> elements = new ArrayList<>(cursor.getCount());
        LogUtil.debug("ACME-APP-STATS-DB", "Result count : " + cursor.getCount());
        if (cursor.getCount() > 0) {
            // moveToFirst positions the cursor on the first row; the do-while then maps once per
            // row until moveToNext returns false.
            cursor.moveToFirst();
            do {
                // A null slot makes the mapper keep the volumes of every row.
                elements.add(cursorMapper.fromCursor(cursor, subSlotIndex, subscriptionId));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return elements;
    }

    /**
     * Neither hook creates nor alters a table; both only log.
     */
    private class DatabaseHelper extends EncryptedDatabaseHelper {

        private final String databaseName;

        DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
            this.databaseName = name;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.verbose("ACME-APP-STATS-DB", databaseName + " needs to be created");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.verbose("ACME-APP-STATS-DB", databaseName + " needs to be upgraded");
        }
    }


}
