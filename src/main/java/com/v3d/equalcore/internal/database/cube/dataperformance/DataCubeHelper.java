package com.v3d.equalcore.internal.database.cube.dataperformance;

import android.content.Context;

import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Creates throwaway helpers. The name parameter is ignored and the file name and version 15 are
 * fixed.
 */
public class DataCubeHelper {
    /**
     * Creates the database helper and the subscription id resolver.
     *
     * @param context   The Context.
     * @param name ignored; the helper always uses CubeDatabase.db.
     */
    public DataCubeHelper(Context context, String name) {
        // Create a database helper
        new DataCubeOpenHelper(context, "CubeDatabase.db", null, 15);

        // Resolve subscription id
        new SubscriptionIdResolver(context);

    }

    /**
     * Create database helper.
     */
    private class DataCubeOpenHelper extends EncryptedDatabaseHelper {
        /**
         * The factory parameter is dropped, and null always goes to the superclass.
         */
        DataCubeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version) {
            super(context, name, null, version);
        }

        /**
         * Only logs, without creating any schema.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.verbose("EQ-V3D-DATA-CUBE", "CubeDatabase.db needs to be created");
        }

        /**
         * Only logs, so no schema change happens on a version bump.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.verbose("EQ-V3D-DATA-CUBE", "CubeDatabase.db needs to be upgraded");
        }

    }

}
