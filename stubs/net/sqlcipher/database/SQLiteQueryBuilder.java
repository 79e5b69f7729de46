/*
 * Stand-in for SQLCipher for Android (net.zetetic): builds queries for a SQLCipher database through
 * Android's own query builder. See SQLiteDatabase.
 */
package net.sqlcipher.database;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

/**
 * Builds a SELECT on the given tables.
 */
public class SQLiteQueryBuilder {

    private final android.database.sqlite.SQLiteQueryBuilder builder = new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String inTables) {
        builder.setTables(inTables);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder, String limit) {
        try {
            android.database.Cursor cursor = builder.query(db.database, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, limit);
            return cursor != null ? new CursorWrapper(cursor) : null;
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }
}
