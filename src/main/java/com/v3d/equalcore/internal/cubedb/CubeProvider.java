package com.v3d.equalcore.internal.cubedb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.internal.cube.exception.NotInitializedException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * A {@link CubeProvider} contains, initializes and upgrades the cube tables.
 * Call {@link #getCube(java.lang.Class)} to access a cube.
 * Cubes have to be registered with {@link #addCube(Cube)}.
 */
public abstract class CubeProvider {

    /**
     * Interface for initialization completion notification.
     */
    public interface CubeProviderListener {

        void onDatabaseReady(SQLiteDatabase database);

        void onCubesReady();
    }

    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final AtomicBoolean ready = new AtomicBoolean(false);
    private final List<Cube> cubes = new ArrayList<>(5);
    private final List<CubeProviderListener> listeners = new ArrayList<>(10);

    private String databaseName;
    private int version;
    private SQLiteDatabase database;
    private String password;

    /**
     * Tells us if Cube upgrade is needed
     */
    private boolean upgradeNeeded = false;


    /**
     * This is a single worker thread with no idle core threads. Opening and upgrading are queued
     * on it, so an upgrade submitted after an open runs only once the database is set.
     */
    private ExecutorService executor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Create a new Cube provider.
     */
    public CubeProvider(String databaseName, int version, Context context, String password) {
        this.databaseName = databaseName;
        this.version = version;
        // A null password is replaced by an empty one so the open helper always gets a non-null
        // key.
        this.password = password == null ? "" : password;
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Open database and grant access to cubes
     *
     * @param context context used to open the database
     */
    protected void openDatabaseAsync(final Context context) {
        // Captures the caller's looper so that listeners are notified on the thread that asked for
        // the open. This needs a thread with a looper.
        final Handler handler = new Handler(Looper.myLooper());

        executor.submit(new Runnable() {
            @Override
            public void run() {
                CubeProvider.openDatabase(CubeProvider.this, context, handler);
            }
        });
    }

    public static void openDatabase(CubeProvider cubeProvider, Context context, Handler handler) {

        LogUtil.debug("CubeProvider", "Initializing CubeProvider... (" + cubeProvider.toString() + ")");

        // Getting the writable database runs onCreate or onUpgrade first. Those set upgradeNeeded,
        // which upgradeCubes reads later.
        CubeOpenHelper helper = cubeProvider.new CubeOpenHelper(context);
        cubeProvider.database = helper.getWritableDatabase(cubeProvider.password);

        LogUtil.verbose("CUBE", "Can't be export databases on release mode for database " + "CubeDatabase.db");

        // Database is ready, notify the listeners
        handler.post(new Runnable() {
            @Override
            public void run() {
                // ready is set under the listeners lock so that addListener either sees ready or
                // is in the list, and is never notified twice.
                synchronized (cubeProvider.listeners) {
                    cubeProvider.ready.set(true);
                    for (CubeProviderListener listener : cubeProvider.listeners) {
                        listener.onDatabaseReady(cubeProvider.database);
                    }
                }
            }
        });
    }

    /**
     * Return a {@link Cube} contained in the provider. Creates its table if it does
     * not exist yet.
     *
     * @param cubeClass Cube class to return. Cube class must be registered with {@link #addCube(Cube)}
     * @param <T>       Cube type
     * @return return the {@link Cube} instance, or null if none is registered for this class.
     */
    public <T extends Cube> T getCube(Class<T> cubeClass) throws NotInitializedException {
        // getCube throws until upgradeCubes has finished and its posted callback has run. Being
        // ready alone is not enough.
        synchronized (this) {
            if (!this.initialized.get()) {
                throw new NotInitializedException();
            }
        }

        synchronized (this.cubes) {
            for (Cube cube : this.cubes) {
                // Matching is by exact class, so a subclass of cubeClass does not match. If
                // several cubes share a class, the first one registered wins.
                if (cube.getClass().equals(cubeClass)) {
                    if (!cube.tableExists()) {
                        // The object exists, but not the table: create it.
                        cube.createAlterTable();
                    }
                    return cubeClass.cast(cube);
                }
            }
        }

        return null;
    }

    /**
     * Reset all cubes
     */
    public void resetCubes() {
        synchronized (this.cubes) {
            for (Cube cube : this.cubes) {
                cube.clear();
                cube.notifyChanged();
            }
        }
    }

    /**
     * Add a cube to the database. Sub classes should call this method to create their Cubes.
     *
     * @param cube Cube to add to the database.
     */
    public void addCube(Cube cube) {
        synchronized (this.cubes) {
            this.cubes.add(cube);
        }
    }

    /**
     * Add a listener triggered on database initialization
     *
     * @param listener listener to add
     */
    public void addListener(CubeProviderListener listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                // A listener that arrives after initialization gets onCubesReady right away and is
                // not stored. It then also gets onDatabaseReady if the database is ready.
                if (this.initialized.get()) {
                    listener.onCubesReady();
                } else {
                    this.listeners.add(listener);
                }

                if (this.ready.get()) {
                    listener.onDatabaseReady(database);
                }
            }
        }
    }

    /**
     * Update cubes in {@link CubeProvider}
     */
    public void upgradeCubes() {
        // Forcing the flag true here means the task below always rebuilds the tables, whatever the
        // open helper decided.
        this.upgradeNeeded = true;

        final CubeProvider cubeProvider = this;
        final Handler handler = new Handler(Looper.myLooper());

        executor.submit(new Runnable() {
            @Override
            public void run() {

                LogUtil.debug("CubeProvider", "Initializing Cubes...");

                if (upgradeNeeded) {
                    // All table changes run in one transaction. If one cube fails, every change
                    // rolls back, the error is thrown again, and listeners are never told the
                    // cubes are ready.
                    cubeProvider.database.beginTransaction();
                    try {
                        synchronized (cubeProvider.cubes) {
                            for (Cube cube : cubeProvider.cubes) {
                                LogUtil.debug("CubeProvider", "Update table for " + cube.getTableName());
                                cube.createAlterTable();
                            }
                        }

                        cubeProvider.database.setTransactionSuccessful();
                    } catch (Exception e) {
                        LogUtil.error("CubeProvider", "Can't upgrade Cubes.");
                        throw e;
                    } finally {
                        cubeProvider.database.endTransaction();
                    }

                    LogUtil.debug("CubeProvider", "Cubes initialized. (" + cubeProvider.toString() + ")");

                    // Notify listeners that cubes have been initialized
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (cubeProvider.listeners) {
                                // initialized is set under the listeners lock to match
                                // addListener's check-then-add.
                                cubeProvider.initialized.set(true);

                                for (CubeProviderListener listener : cubeProvider.listeners) {
                                    listener.onCubesReady();
                                }

                                LogUtil.debug("CubeProvider", "CubeProvider initialized.");
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Remove listener triggered on database initialisation
     *
     * @param listener listener to remove
     * @return True if listener has been removed and false otherwise
     */
    public boolean removeListener(final CubeProviderListener listener) {
        boolean removed = false;
        if (listener != null) {
            synchronized (this.listeners) {
                removed = this.listeners.remove(listener);
            }
        }
        return removed;
    }

    /**
     * Helper called to create or update the database.
     */
    private class CubeOpenHelper extends SQLiteOpenHelper {

        CubeOpenHelper(Context context) {
            super(context, databaseName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            LogUtil.verbose("CubeProvider", "Database has to be created");
            // This flag is read by the task queued in upgradeCubes. The open helper only sets it;
            // it never clears it.
            upgradeNeeded = true;

        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            LogUtil.verbose("CubeProvider", "Database has to be updated");
            upgradeNeeded = true;
        }
    }


}
