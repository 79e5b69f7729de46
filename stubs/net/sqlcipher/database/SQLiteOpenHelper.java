/*
 * Stand-in for SQLCipher for Android (net.zetetic): its open helper, handed on to Android's own
 * SQLiteOpenHelper. The password is taken as SQLCipher takes it but the file is not encrypted. See
 * SQLiteDatabase.
 */
package net.sqlcipher.database;

import android.content.Context;

/**
 * Creates, upgrades and opens a database with a password.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(SQLiteDatabase.wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(SQLiteDatabase.wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(SQLiteDatabase.wrap(db));
            }
        };
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        try {
            return SQLiteDatabase.wrap(helper.getWritableDatabase());
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        try {
            return SQLiteDatabase.wrap(helper.getReadableDatabase());
        } catch (android.database.SQLException e) {
            throw SQLiteDatabase.translate(e);
        }
    }

    public synchronized void close() {
        helper.close();
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }
}
