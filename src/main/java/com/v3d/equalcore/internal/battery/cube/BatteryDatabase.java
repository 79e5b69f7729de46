package com.v3d.equalcore.internal.battery.cube;

import android.content.Context;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Database for Battery
 * 
 *
 */
public class BatteryDatabase 
{	
	public BatteryDatabase(Context context, String key)
	{	
        // Every instance opens the same "CubeDatabase.db" file at version 15. Raising the version
        // makes the helper's onUpgrade run.
        new BatterySqliteHelper(context, "CubeDatabase.db", null, 15);
	}
	
    /** 
     * Helper to manage database creation and version management.
     */
private class BatterySqliteHelper extends EncryptedDatabaseHelper
    {

        /**
         * Constructor.
         */
        BatterySqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) 
        {
        	super(context, name, null, version);
        }

        /**
         * Called when the database is created.
         */
		@Override
        public void onCreate(SQLiteDatabase db) 
		{
        	// The helper only logs here and creates no tables.
        	LogUtil.verbose("EQ-V3D-BATTERY-CUBE", "CubeDatabase.db needs to be created");
        }


        /**
         * Called when the database needs to be upgraded.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        	// No migration is done here, only a log line.
        	LogUtil.verbose("EQ-V3D-BATTERY-CUBE", "CubeDatabase.db needs to be upgraded");
        }
    }
}
