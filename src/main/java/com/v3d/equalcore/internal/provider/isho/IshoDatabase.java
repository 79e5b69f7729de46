/*
 * Keeps a local encrypted SQLite record of inter-system handovers. Each row holds a timestamp plus
 * the MCC, MNC, CID, LAC and technology ordinal of the cell left and of the cell reached.
 * insertIsho writes one row per recorded handover. isDuplicate counts rows whose ten cell columns
 * all match a given event, optionally limited to rows no older than a time window. The nested
 * helper creates the single table and, on a version increase, drops and recreates it empty, so
 * stored history does not survive a schema version bump.
 */
package com.v3d.equalcore.internal.provider.isho;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import k.e.b.a.log.LogUtil;

/**
 * Isho Database to detect duplicate
 */
public class IshoDatabase {

    /**
     * Both public methods reach the database file only through this helper's get-database calls.
     */
    private IshoDbHelper dbHelper;

    /**
     * Life cycle
     * @param pContext
     */
    public IshoDatabase(Context pContext) {
        // The helper compares version 11 with the version stored in the file. Raising it triggers
        // onUpgrade, which erases every row.
        dbHelper = new IshoDbHelper(pContext, "duplicate_isho.db", null, 11);
    }

    /**
     * Verify if the cells are duplicated. Find the duplicate between two parameters:
     * - entries not older than the given time range
     * - All element if the time range is negative
     * @param pIsho
     * @param pTimerange time range in seconds used to detect duplicate, negative to check all entries
     * @return true if there the cells have been found in base
     */
    public boolean isDuplicate(IshoEvent pIsho, long pTimerange) {
        LogUtil.verbose(TAG, "checkDuplicated");
        SQLiteDatabase lDb = null;
        boolean lDuplicated = false;
        Cursor lCursor = null;
        // count(*) makes the query return one row holding the number of matches rather than the
        // rows themselves.
        String lCount = "count(*)";

        try {
            LogUtil.debug("V3D-EQ-DB", "getReadableDatabase");
            // The database is opened with the shared password supplied by EncryptedDatabaseHelper.
            lDb = dbHelper.getReadableDatabase(EncryptedDatabaseHelper.getPassword());
            SQLiteQueryBuilder lQueryBuilder = new SQLiteQueryBuilder();
            lQueryBuilder.setTables(DUPLICATE_TABLE);

            StringBuilder lSelection = new StringBuilder();
            // Each value is quoted and compared as text. SQLite's integer column affinity turns
            // such numeric text back into a number, so '208' matches a stored 208. The technology
            // is compared by enum ordinal, the same form insertIsho writes.
            lSelection.append(DUPLICATE_COL_OLD_MCC).append("=\'").append(pIsho.getOldCell().getMcc()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_OLD_MNC).append("=\'").append(pIsho.getOldCell().getMnc()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_OLD_CID).append("=\'").append(pIsho.getOldCell().getCid()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_OLD_LAC).append("=\'").append(pIsho.getOldCell().getLac()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_OLD_BEARER).append("=\'").append(pIsho.getOldCell().getTechnology().ordinal()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_MCC).append("=\'").append(pIsho.getNewCell().getMcc()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_MNC).append("=\'").append(pIsho.getNewCell().getMnc()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_CID).append("=\'").append(pIsho.getNewCell().getCid()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_LAC).append("=\'").append(pIsho.getNewCell().getLac()).append("\'");
            lSelection.append(" AND ").append(DUPLICATE_COL_BEARER).append("=\'").append(pIsho.getNewCell().getTechnology().ordinal()).append("\'");

            // A negative range skips the date filter and searches all rows, while zero keeps only
            // rows at or after the event time. The range is in seconds and dates are in
            // milliseconds: with timestamp 100000 and range 30 the filter becomes date >= 70000.
            if(pTimerange >= 0) {
                //  date
                lSelection.append(" AND ").append(DUPLICATE_COL_DATE).append(">=\'").append(pIsho.getTimestamp() - 1000L * pTimerange).append("\'");
            }

            LogUtil.debug(TAG, "checkDuplicated" + lSelection.toString());
            lCursor = lQueryBuilder.query(lDb, new String[]{lCount}, lSelection.toString(), null, null, null, null, null);
            if (lCursor != null) {
                // A count query yields one row, read at column 0. A count above zero means at
                // least one stored handover matches.
                if (lCursor.getCount() > 0) {
                    lCursor.moveToFirst();
                    int lNumber = lCursor.getInt(0);
                    if (lNumber > 0) {
                        lDuplicated = true;
                    }
                }
                lCursor.close();
            }
        }catch(SQLException e){
            LogUtil.error(TAG, e.getLocalizedMessage());
            // A database error counts as no duplicate, so the caller goes on to handle the event.
            lDuplicated = false;
        }
        return lDuplicated;
    }

    /**
     * Inserts an ISHO event into the backing DB
     * @param pIsho
     * @return The new id of the row inserted
     */
    public long insertIsho(IshoEvent pIsho) {
        LogUtil.verbose(TAG, "insertIsho");
        // The database is opened outside the try, so a failure to open reaches the caller instead
        // of returning 0.
        SQLiteDatabase lDb = dbHelper.getWritableDatabase();
        long result = 0L;
        try {
            ContentValues lValues = new ContentValues();
            // date
            lValues.put(DUPLICATE_COL_DATE, pIsho.getTimestamp());
            // from cell
            lValues.put(DUPLICATE_COL_OLD_MCC, pIsho.getOldCell().getMcc());
            lValues.put(DUPLICATE_COL_OLD_MNC, pIsho.getOldCell().getMnc());
            lValues.put(DUPLICATE_COL_OLD_CID, pIsho.getOldCell().getCid());
            lValues.put(DUPLICATE_COL_OLD_LAC, pIsho.getOldCell().getLac());
            // Because the enum ordinal is stored, reordering the network type enum would change
            // which existing rows match.
            lValues.put(DUPLICATE_COL_OLD_BEARER,pIsho.getOldCell().getTechnology().ordinal());
            // To cell
            lValues.put(DUPLICATE_COL_MCC, pIsho.getNewCell().getMcc());
            lValues.put(DUPLICATE_COL_MNC, pIsho.getNewCell().getMnc());
            lValues.put(DUPLICATE_COL_CID, pIsho.getNewCell().getCid());
            lValues.put(DUPLICATE_COL_LAC, pIsho.getNewCell().getLac());
            lValues.put(DUPLICATE_COL_BEARER, pIsho.getNewCell().getTechnology().ordinal());

            // insert returns the new row id, or -1 if SQLite rejects the row. An SQLException
            // leads to 0 instead.
            result = lDb.insert(DUPLICATE_TABLE, null, lValues);
        }catch(SQLException e){
            LogUtil.error(TAG, "Couldn't insert ISHO, " + e.getLocalizedMessage());
            result = 0L;
        }finally{
            // The connection is closed after each insert, so the next call opens it again.
            lDb.close();
        }
        return result;
    }


    /**
     * SQL Helper
     */
    static class IshoDbHelper extends EncryptedDatabaseHelper {

        //Create table query
        private static final String TABLE_CREATE =
                "create table " + DUPLICATE_TABLE + " (" +
                        DUPLICATE_COL_ID +  " integer primary key autoincrement, " +
                        DUPLICATE_COL_DATE + " long, " +
                        DUPLICATE_COL_OLD_MNC + " integer," +
                        DUPLICATE_COL_OLD_MCC + " integer," +
                        DUPLICATE_COL_OLD_CID + " integer," +
                        DUPLICATE_COL_OLD_LAC + " integer," +
                        DUPLICATE_COL_OLD_BEARER + " integer," +
                        DUPLICATE_COL_MNC + " integer," +
                        DUPLICATE_COL_MCC + " integer," +
                        DUPLICATE_COL_CID + " integer," +
                        DUPLICATE_COL_LAC + " integer," +
                        DUPLICATE_COL_BEARER + " integer" +
                        ");";

        /**
         * Life cycle
         */
        public IshoDbHelper(Context pContext, String pName, SQLiteDatabase.CursorFactory pFactory, int pVersion) {
            // The factory argument is not used; null is passed to the parent instead.
            super(pContext, pName, null, pVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase pDb) {
            // Runs when the database file is first created, building the one table that both
            // queries use.
            pDb.execSQL(TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
            // On a version increase the table is dropped and rebuilt, so duplicate checks restart
            // from an empty history.
            LogUtil.info(TAG,"Version updated from version " + pOldVersion + " to new version " + pNewVersion + ", old datas will be erase");
            final String lDeleteTable = "DROP TABLE IF EXISTS " + DUPLICATE_TABLE;
            pDb.execSQL(lDeleteTable);
            onCreate(pDb);
        }
    }

    /**
     * These column constants are shared by the query, the insert and the create statement.
     * Renaming one also needs a version bump, since onCreate only runs for a new file or from
     * onUpgrade.
     */
    private static final String TAG = "V3D-EQ-ISHO-SLM";
    private static final String DUPLICATE_TABLE = "isho";
    private static final String DUPLICATE_COL_ID = "_id";
    private static final String DUPLICATE_COL_DATE = "date";
    private static final String DUPLICATE_COL_OLD_MNC = "old_mnc";
    private static final String DUPLICATE_COL_OLD_MCC = "old_mcc";
    private static final String DUPLICATE_COL_OLD_CID = "old_cid";
    private static final String DUPLICATE_COL_OLD_LAC = "old_lac";
    private static final String DUPLICATE_COL_OLD_BEARER = "old_bearer";
    private static final String DUPLICATE_COL_MNC = "mnc";
    private static final String DUPLICATE_COL_MCC = "mcc";
    private static final String DUPLICATE_COL_CID = "cid";
    private static final String DUPLICATE_COL_LAC = "lac";
    private static final String DUPLICATE_COL_BEARER = "bearer";

}
