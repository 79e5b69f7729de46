/*
 * Defines an encrypted SQLite helper bound to the file CubeDatabase.db at schema version 2 and
 * builds one in the opener's constructor. The helper's create and upgrade hooks are empty, so it
 * leaves the file's schema as it finds it.
 */
package com.v3d.equalcore.internal.database;

import android.content.Context;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;

public class CubeDatabaseOpener {
    class CubeSqliteHelper extends EncryptedDatabaseHelper {

        CubeSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
            super(context, name, null, version);
        }

        /**
         * Empty, so a fresh file gets no tables from this helper.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

    public CubeDatabaseOpener(Context context){
        CubeSqliteHelper kpiSQLiteOpenHelper = new CubeSqliteHelper(context, "CubeDatabase.db", null, 2);
    }
}
