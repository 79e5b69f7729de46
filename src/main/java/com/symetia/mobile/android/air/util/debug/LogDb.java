/*
 * Room database holding the single debug_log table, served as a lazily built process-wide
 * instance.
 */
package com.symetia.mobile.android.air.util.debug;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {LogEntity.class}, version = 1)
abstract class LogDb extends RoomDatabase {
    private static LogDb debugLogDb;
    public static final String DEBUG_DB_NAME = "DebugLogs.db";
    public static LogDb getDb(Context context) {
        // The first call builds the database file DebugLogs.db from the application context, so
        // the passed context is not held; later calls return the same instance.
        if (null == debugLogDb) {
            debugLogDb = Room.databaseBuilder(context.getApplicationContext(), LogDb.class, DEBUG_DB_NAME)
                .build();
        }
        return debugLogDb;
    }

    public abstract LogDao getDebugLogDao();

}
