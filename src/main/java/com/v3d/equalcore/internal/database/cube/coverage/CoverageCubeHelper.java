package com.v3d.equalcore.internal.database.cube.coverage;

import android.content.Context;

import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Both helpers are created only for their constructors' side effects and neither reference is
 * kept. The name argument is never used.
 */
public class CoverageCubeHelper {

    /**
     * Creates the database helper and the subscription id resolver.
     *
     * @param context   the Context.
     * @param name ignored; the helper always uses CubeDatabase.db.
     */
    public CoverageCubeHelper(Context context, String name) {
        // Create a database helper
        new CubeOpenHelper(context, "CubeDatabase.db", null, 15);

        // Resolve subscription id
        new SubscriptionIdResolver(context);

    }


    /**
     * The database helper.
     */
    private class CubeOpenHelper extends EncryptedDatabaseHelper {
        /**
         * The factory argument is dropped, and null always goes to EncryptedDatabaseHelper.
         */
        CubeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version) {
            super(context, name, null, version);
        }

        /**
         * Only logs. No table is created here, so the cube tables must be built elsewhere.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.verbose("EQ-V3D-COVERAGE-CUBE", "CubeDatabase.db needs to be created");
        }


        /**
         * Only logs. No migration runs between versions, and the existing tables are kept as they
         * are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.verbose("EQ-V3D-COVERAGE-CUBE", "CubeDatabase.db needs to be upgraded");
        }
    }

}
