/*
 * Opens the encrypted SQLCipher database that holds application usage events in one table, whose
 * column names come from ApplicationUsageColumns. onCreate builds the table. onUpgrade adds the
 * subscriber ID column only for the exact step from version 1 to version 2. Every other version
 * change drops the table, which loses its stored rows, and rebuilds it through onCreate.
 */
package com.v3d.equalcore.internal.provider.impl.applications.usage.database;

import android.content.Context;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import k.e.b.a.log.LogUtil;

import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Application Usage Database
 */
public class ApplicationUsageDatabase extends EncryptedDatabaseHelper implements ApplicationUsageColumns {

    // Version number
    private static final int DB_VERSION = 3;

    // Database name
    private static final String DB_NAME = "com.v3d.equalcoreSDKApplicationUsage.db";

    // Main table name
    static final String MAIN_TABLE_NAME = "ApplicationUsage";

    /**
     * Constructor.
     *
     * @param context Application context
     */
    public ApplicationUsageDatabase(final Context context) {
        // DB_VERSION is the version handed to the helper, and onUpgrade compares the stored and
        // new versions against it.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The table has an extra autoincremented _id key, and its column order differs from the
     * columns array in ApplicationUsageColumns.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        LogUtil.info("V3D-EQ-DB", "onCreate");

        // Create main table
        db.execSQL(
                "create table "
                        + MAIN_TABLE_NAME
                        + " (_id integer primary key autoincrement, "
                        + DATE
                        + " long,"
                        + UID
                        + " integer,"
                        + APP_NAME
                        + " string,"
                        + APP_VERSION
                        + " string, "
                        + PACKAGE_NAME
                        + " string,"
                        + NETWORK_GENERATION
                        + " integer,"
                        + COLUMN_ROAMING
                        + " integer,"
                        + EVENT_ID
                        + " integer,"
                        + SUBSCRIBER_ID
                        + " string,"
                        + SUBSCRIPTION_ID
                        + " integer);");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Only an exact 1-to-2 step keeps the data. With DB_VERSION at 3, an upgrade from 1
        // arrives as oldVersion 1 and newVersion 3, so it falls to the drop-and-recreate branch,
        // as an upgrade from 2 to 3 does.
        if (oldVersion == 1 && newVersion == 2) {
            String column = SUBSCRIBER_ID;
            String type = "string";

            db.execSQL(
                    String.format(
                            Locale.getDefault(),
                            "ALTER TABLE %s ADD COLUMN %s %s",
                            MAIN_TABLE_NAME,
                            column,
                            type));
        } else {
            // Recreate table
            LogUtil.info("V3D-EQ-DB", "onUpgrade");
            // IF EXISTS lets the drop succeed when the table is absent. The rebuilt table has
            // every current column, including SUBSCRIBER_ID and SUBSCRIPTION_ID.
            db.execSQL("DROP TABLE IF EXISTS " + MAIN_TABLE_NAME);

            this.onCreate(db);
        }
    }
}
