package com.v3d.equalcore.internal.alerting.cube.volume;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.storage.cube.battery.BatteryAlertCube;
import com.v3d.equalcore.internal.storage.cube.voice.VoiceAlertCube;

import k.e.b.a.log.LogUtil;

/**
 * Provider of the alerting cubes (application volume, battery and voice), which it creates in its
 * own database once that database is open.
 */
public class AlertingCubeDatabase extends CubeProvider {


    /**
     * Database name
     */
    final static String DATABASE_NAME = "AlertingCubeDatabase.db";

    /**
     * The cube database is opened in the background (the database is not encrypted); its cubes are
     * registered and their tables created once it is open. The helper below is built but never
     * opened, and the folder argument is not used.
     */
    public AlertingCubeDatabase(Context context, String dbFolderRoot) {
        super(DATABASE_NAME, 15, context, null);
        //Create the database helper
        new DatabaseHelper(context, DATABASE_NAME, null, 15);

        addListener(new CubeProviderListener() {
            @Override
            public void onDatabaseReady(net.sqlcipher.database.SQLiteDatabase database) {
                addCube(new AppVolumeAlertingCube(database));
                addCube(new BatteryAlertCube(database));
                addCube(new VoiceAlertCube(database));
                upgradeCubes();
            }

            @Override
            public void onCubesReady() {
                LogUtil.verbose("AlertAppsVolume", DATABASE_NAME + " cubes are ready");
            }
        });
        openDatabaseAsync(context);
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
