/*
 * Concrete Room database for debug logs. createOpenHelper supplies the schema callbacks that run
 * when the SQLite file is created, opened or migrated, and createInvalidationTracker registers
 * debug_log for change tracking. getDebugLogDao lazily builds one LogDao_Impl bound to this
 * database. clearAllTables empties the table and then compacts the file.
 */
package com.symetia.mobile.android.air.util.debug;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LogDb_Impl extends LogDb {
    /**
     * volatile lets the unlocked first check in getDebugLogDao see a fully built DAO that another
     * thread published.
     */
    private volatile LogDao _logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; time and log
                // must be non-null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `debug_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `log` TEXT NOT NULL)");
                // room_master_table keeps the schema identity hash in a single row, which Room
                // checks on open to detect a mismatched schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"83e556b73dcde02876da2cacafb74917\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only debug_log is dropped; the identity table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `debug_log`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored first so it is already set when the invalidation
                // tracker is set up and the registered callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of debug_log (column names, types, NOT NULL flags and
                // the primary-key position of id) and compares it with what TableInfo.read finds
                // on disk; any difference, such as a missing or retyped column, throws with both
                // descriptions.
                final HashMap<String, TableInfo.Column> _columnsDebugLog = new HashMap<String, TableInfo.Column>(3);
                _columnsDebugLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDebugLog.put("time", new TableInfo.Column("time", "TEXT", true, 0));
                _columnsDebugLog.put("log", new TableInfo.Column("log", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDebugLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDebugLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDebugLog = new TableInfo("debug_log", _columnsDebugLog, _foreignKeysDebugLog, _indicesDebugLog);
                final TableInfo _existingDebugLog = TableInfo.read(_db, "debug_log");
                if (!_infoDebugLog.equals(_existingDebugLog)) {
                    throw new IllegalStateException("Migration didn't properly handle debug_log(com.symetia.mobile.android.air.util.debug.LogEntity).\n"
                            + " Expected:\n" + _infoDebugLog + "\n"
                            + " Found:\n" + _existingDebugLog);
                }
            }
        }, "83e556b73dcde02876da2cacafb74917", "cffe6cdb6aa69c326c1a2563d331ada2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so debug_log is the only table tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "debug_log");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM all block
        // on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `debug_log`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged changes back into the main file before VACUUM
            // rebuilds it to reclaim the freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Vacuum is skipped while a transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogDao getDebugLogDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from creating separate instances.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }
}
