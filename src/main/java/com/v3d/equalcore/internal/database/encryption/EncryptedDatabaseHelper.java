package com.v3d.equalcore.internal.database.encryption;

import android.content.Context;

import java.io.File;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Open helper for the SDK's encrypted (SQLCipher) databases: it opens them with the SDK's database
 * password, and migrates databases written in clear by older versions to encrypted ones.
 */
public abstract class EncryptedDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Setting (system property) that holds the database password. The password is a secret of the
     * deployment and is not part of the code: without the setting the password is empty, which
     * SQLCipher treats as "no encryption".
     */
    public static final String PASSWORD_PROPERTY = "com.v3d.eqcore.database.password";

    /**
     * Databases of the SDK opened through an ORMLite or SQLite helper, encrypted by
     * {@link #encryptAllDatabases(Context)}.
     */
    private static final String[] DATABASES = {"kpis.db", "task_manager.db", "technicals.db", "messages.db"};

    /**
     * The cube database, encrypted by {@link #encryptCubeDatabase(Context)}.
     */
    private static final String CUBE_DATABASE = "CubeDatabase.db";

    private static final String TAG = "V3D-EQ-DB";

    public EncryptedDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * @return the password of the SDK's databases, empty when none is set
     */
    public static String getPassword() {
        String password = System.getProperty(PASSWORD_PROPERTY);
        return password != null ? password : "";
    }

    /**
     * @return the database opened for writing with the SDK's password
     */
    public SQLiteDatabase getWritableDatabase() {
        return getWritableDatabase(getPassword());
    }

    /**
     * Encrypts the KPI, task, technical and message databases left in clear by a version that did
     * not encrypt them.
     */
    public static void encryptAllDatabases(Context context) {
        for (String name : DATABASES) {
            encryptDatabase(context, name);
        }
    }

    /**
     * Encrypts the cube database left in clear by a version that did not encrypt it.
     */
    public static void encryptCubeDatabase(Context context) {
        encryptDatabase(context, CUBE_DATABASE);
    }

    /**
     * Copies a clear database into an encrypted one with SQLCipher's export, then puts the
     * encrypted file in its place. A missing file, or no password, leaves things as they are; a
     * failure is logged and keeps the clear file.
     */
    private static void encryptDatabase(Context context, String name) {
        String password = getPassword();
        File database = context.getDatabasePath(name);
        if (password.isEmpty() || !database.exists()) {
            return;
        }
        File encrypted = new File(database.getParentFile(), name + ".encrypted");
        SQLiteDatabase db = null;
        try {
            // The clear database opens with an empty key.
            db = SQLiteDatabase.openOrCreateDatabase(database, "", null);
            db.execSQL("ATTACH DATABASE ? AS encrypted KEY ?", new Object[]{encrypted.getAbsolutePath(), password});
            db.rawQuery("SELECT sqlcipher_export('encrypted')", null).close();
            db.execSQL("DETACH DATABASE encrypted");
            db.close();
            if (!database.delete() || !encrypted.renameTo(database)) {
                LogUtil.error(TAG, "Can't replace " + name + " by its encrypted copy");
            }
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "Can't encrypt " + name + " (" + e + ")");
            if (db != null) {
                db.close();
            }
            encrypted.delete();
        }
    }
}
