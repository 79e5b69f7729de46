package com.v3d.equalcore.internal.database.cubes.ui.cellularnetwork;

import android.content.Context;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens the user interface cube database (CubeDatabase.db) for the cellular network cube, as the
 * helpers of the other user interface cubes do; the cube table itself is built by the cube database.
 */
public class CubeDatabaseHelper {

    /**
     * Creates the database helper and the subscription id resolver.
     *
     * @param context the Context.
     * @param name    ignored; the helper always uses CubeDatabase.db.
     */
    public CubeDatabaseHelper(Context context, String name) {
        // Create a database helper
        new CellularNetworkOpenHelper(context, "CubeDatabase.db", null, 15);

        // Resolve subscription id
        new SubscriptionIdResolver(context);
    }

    /**
     * The database helper: creation and upgrade only log.
     */
    private class CellularNetworkOpenHelper extends EncryptedDatabaseHelper {

        CellularNetworkOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.verbose("EQ-V3D-CELLULAR-CUBE", "CubeDatabase.db needs to be created");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.verbose("EQ-V3D-CELLULAR-CUBE", "CubeDatabase.db needs to be upgraded");
        }
    }
}
