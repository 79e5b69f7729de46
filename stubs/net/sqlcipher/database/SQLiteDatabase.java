/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher). Its native library
 * cannot run here, so this replacement hands all work on to Android's own SQLite
 * (android.database.sqlite). The password parameters are kept in the signatures but the files are
 * not encrypted. Only the members that the project calls are present.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

/**
 * An open database, as SQLCipher gives it, backed by an Android SQLite database.
 */
public class SQLiteDatabase {

    /**
     * Builds cursors for queries (none is passed by the project: it always gives null).
     */
    public interface CursorFactory {
    }

    /** The Android database doing the work. */
    final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * SQLCipher loads its native libraries here; Android's SQLite needs none.
     */
    public static synchronized void loadLibs(Context context) {
    }

    /**
     * Opens (or creates) the database file with a password; the file is not encrypted here.
     */
    public static SQLiteDatabase openOrCreateDatabase(java.io.File file, String password, CursorFactory factory) {
        try {
            return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * @return the SQLCipher view of an Android database (for the open helpers of this stand-in)
     */
    public static SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase database) {
        return database != null ? new SQLiteDatabase(database) : null;
    }

    /**
     * SQLCipher reports its own exception types: Android's are turned into them.
     */
    static SQLiteException translate(android.database.SQLException e) {
        SQLiteException exception = new SQLiteException(e.getMessage());
        exception.initCause(e);
        return exception;
    }

    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            android.database.Cursor cursor = database.rawQuery(sql, selectionArgs);
            return cursor != null ? new CursorWrapper(cursor) : null;
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        try {
            android.database.Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            return cursor != null ? new CursorWrapper(cursor) : null;
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        try {
            android.database.Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            return cursor != null ? new CursorWrapper(cursor) : null;
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    /**
     * @return the row id of the new row, -1 on error (as Android's insert)
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database.update(table, values, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return database.delete(table, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public SQLiteStatement compileStatement(String sql) {
        try {
            return new SQLiteStatement(database.compileStatement(sql));
        } catch (android.database.SQLException e) {
            throw translate(e);
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }
}
