package com.v3d.equalcore.internal.alerting.cube.volume;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import k.e.b.a.log.LogUtil;

public class AlertingCubeDatabase {


    /**
     * Database name
     */
    final static String DATABASE_NAME = "AlertingCubeDatabase.db";

    /**
     * The helper is built but never opened, so no database file is created or upgraded here; the
     * folder argument is not used.
     */
    public AlertingCubeDatabase(Context context, String dbFolderRoot) {
        //Create the database helper
        new DatabaseHelper(context, DATABASE_NAME, null, 15);
    }

    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        /**
         * Only logs; no tables are created at this point.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.verbose("AlertAppsVolume", DATABASE_NAME + " needs to be created");
        }

        /**
         * Only logs; no schema change or data migration happens on a version bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.verbose("AlertAppsVolume", DATABASE_NAME + " needs to be upgraded");
        }

    }


}
