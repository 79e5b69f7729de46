/*
 * Creates an encrypted open helper for "CubeDatabase.db" at version 15, the same file and version
 * as the technology cube manager, plus a subscription ID resolver, and keeps neither object. Both
 * helper callbacks only log under the voice tag, so no tables are created or migrated here.
 */
package com.v3d.equalcore.internal.cube.voice;

import android.content.Context;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube manager for voice calls
 *
 */
public class VoiceCubeManager
{
	/**
	 * Custom DB open helper
	 */
	private class CubeOpenHelper extends EncryptedDatabaseHelper 
	{
		/**
		 * Constructor 
		 */
		CubeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
		{
			super(context, name, null, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			// Only logs, so no schema is built when the file is first created.
			LogUtil.verbose("EQ-V3D-VOICE-CUBE", "CubeDatabase.db needs to be created");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			LogUtil.verbose("EQ-V3D-VOICE-CUBE", "CubeDatabase.db needs to be upgraded");
		}
	}

	/**
	 * Constructor
	 */
	public VoiceCubeManager(Context context, String secretKey)
	{
		// Create cube database helper
		new CubeOpenHelper(context, "CubeDatabase.db", null, 15);
		// Create Subscription ID resolver
		new SubscriptionIdResolver(context);
	}
}
