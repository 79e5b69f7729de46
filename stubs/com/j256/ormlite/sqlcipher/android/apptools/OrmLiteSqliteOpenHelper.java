/*
 * Stand-in for the ORMLite helper of the ORMLite-for-SQLCipher fork, which no Maven Central
 * artifact serves. It hands the work on to ormlite-android's OrmLiteSqliteOpenHelper (Android's own
 * SQLite) and gives its subclasses the SQLCipher database type of the stand-in in
 * stubs/net/sqlcipher. The password is taken as the fork takes it but the file is not encrypted.
 */
package com.j256.ormlite.sqlcipher.android.apptools;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * ORMLite open helper for a database opened with a password.
 */
public abstract class OrmLiteSqliteOpenHelper extends com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper {

    /** The password the database is opened with. */
    private final String password;

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                   int databaseVersion, int configFileId, String password) {
        super(context, databaseName, null, databaseVersion, configFileId);
        this.password = password;
    }

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource) {
        onCreate(SQLiteDatabase.wrap(database), connectionSource);
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource,
                                int oldVersion, int newVersion) {
        onUpgrade(SQLiteDatabase.wrap(database), connectionSource, oldVersion, newVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
