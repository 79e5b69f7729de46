package com.v3d.equalcore.internal.database.cube;

import android.content.Context;

import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeProvider;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * An encrypted cube database of the SDK. It opens itself, then creates its cubes (each built on the
 * open database) and their tables; {@link #getCube(Class)} gives them once that is done.
 */
public class SdkCubeDatabase extends CubeProvider implements CubeProvider.CubeProviderListener {

    private static final String TAG = "V3D-EQ-CUBE";

    /**
     * Cubes of this database, by class name: each lives in the part that feeds it, and a class
     * that is not in the program is skipped.
     */
    private final List<String> cubeClassNames;

    /**
     * Opens the database on a worker thread; listeners are called on the caller's looper.
     *
     * @param cubeClassNames {@link Cube} classes with a constructor taking the database
     */
    public SdkCubeDatabase(Context context, String databaseName, int version, List<String> cubeClassNames) {
        super(databaseName, version, context, EncryptedDatabaseHelper.getPassword());
        this.cubeClassNames = new ArrayList<>(cubeClassNames);
        addListener(this);
        openDatabaseAsync(context);
    }

    @Override
    public void onDatabaseReady(SQLiteDatabase database) {
        for (String className : cubeClassNames) {
            try {
                Class<? extends Cube> cubeClass = Class.forName(className).asSubclass(Cube.class);
                addCube(cubeClass.getConstructor(SQLiteDatabase.class).newInstance(database));
            } catch (ReflectiveOperationException | ClassCastException e) {
                LogUtil.warning(TAG, "Cube " + className + " not available (" + e + ")");
            }
        }
        upgradeCubes();
    }

    @Override
    public void onCubesReady() {
        LogUtil.debug(TAG, "Cubes ready (" + cubeClassNames.size() + " declared)");
    }
}
