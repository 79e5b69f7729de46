package com.v3d.equalcore.internal.provider.impl.applications.usage.database;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.provider.impl.applications.usage.database.event.ApplicationUsageEvent;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;
import com.v3d.equalcore.internal.services.application.statistics.mapper.GenerationMapper;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Reads the application usage events kept in the {@link ApplicationUsageDatabase}.
 */
public class ApplicationUsageStore implements ApplicationUsageColumns {

    private final ApplicationUsageDatabase database;
    private final GenerationMapper generationMapper = new GenerationMapper();

    /**
     * @param database the database of the usage events
     */
    public ApplicationUsageStore(final ApplicationUsageDatabase database) {
        this.database = database;
    }

    /**
     * Reads the events dated between the two timestamps, both included.
     *
     * @param beginTimestamp time of the first events
     * @param endTimestamp   time of the last events
     * @param ascending      true for the oldest event first, false for the latest first
     * @return the events of the period
     */
    public ArrayList<ApplicationUsageEvent> readEvents(final long beginTimestamp, final long endTimestamp, final boolean ascending) {
        return query(DATE + " >= ? AND " + DATE + " <= ?",
                new String[]{String.valueOf(beginTimestamp), String.valueOf(endTimestamp)},
                ascending ? " ASC" : " DESC", null);
    }

    /**
     * @param timestamp the time to read the event for
     * @return the latest event dated at or before the timestamp, null if there is none
     */
    public ApplicationUsageEvent readEvent(final long timestamp) {
        ArrayList<ApplicationUsageEvent> events = query(DATE + " <= ?",
                new String[]{String.valueOf(timestamp)}, " DESC", "1");
        return events.isEmpty() ? null : events.get(0);
    }

    private ArrayList<ApplicationUsageEvent> query(String selection, String[] arguments, String order, String limit) {
        SQLiteDatabase db = database.getReadableDatabase(EncryptedDatabaseHelper.getPassword());
        Cursor cursor = db.query(ApplicationUsageDatabase.MAIN_TABLE_NAME, columns, selection, arguments,
                null, null, DATE + order, limit);
        ArrayList<ApplicationUsageEvent> events = new ArrayList<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                int subscriptionIndex = cursor.getColumnIndex(SUBSCRIPTION_ID);
                events.add(new ApplicationUsageEvent(
                        cursor.getLong(cursor.getColumnIndex(DATE)),
                        cursor.getInt(cursor.getColumnIndex(EVENT_ID)),
                        new ApplicationInfo(cursor.getInt(cursor.getColumnIndex(UID)),
                                cursor.getString(cursor.getColumnIndex(PACKAGE_NAME)),
                                cursor.getString(cursor.getColumnIndex(APP_NAME)),
                                cursor.getString(cursor.getColumnIndex(APP_VERSION))),
                        generationMapper.getNetworkGeneration(cursor.getInt(cursor.getColumnIndex(NETWORK_GENERATION))),
                        cursor.getInt(cursor.getColumnIndex(COLUMN_ROAMING)),
                        "",
                        cursor.getString(cursor.getColumnIndex(SUBSCRIBER_ID)),
                        cursor.isNull(subscriptionIndex) ? null : cursor.getInt(subscriptionIndex)));
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
