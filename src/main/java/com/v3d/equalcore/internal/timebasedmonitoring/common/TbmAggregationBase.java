package com.v3d.equalcore.internal.timebasedmonitoring.common;

import com.v3d.equalcore.internal.cubedb.Cube;

import java.util.Calendar;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * TbmAggregationBase
 */
public class TbmAggregationBase extends Cube {

    protected TbmAggregationBase(SQLiteDatabase db, String dbTableName, Long expiration) {
        super(db, dbTableName, expiration);
    }

    /**
     * Round time according to the aggregation mode
     *
     * @return the first millisecond of the hour or day
     */
    protected long roundToMode(long time, TbmAggregationMode mode) {
        // Uses the device's default time zone, so hour and day boundaries follow local time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // add day restart the hour at 0
        if (mode == TbmAggregationMode.DAY) {
            // For example, 14:37:12.500 gives 14:00:00.000 in hour mode and 00:00:00.000 of the
            // same day in DAY mode.
            cal.set(Calendar.HOUR_OF_DAY, 0);
        }

        return cal.getTimeInMillis();
    }

    /**
     * Get the current period start time according to the aggregation mode
     *
     * @return The start time of the current period
     */
    protected long getCurrentPeriodStart(TbmAggregationMode mode) {
        // Start of the hour or day that contains the current moment.
        return roundToMode(System.currentTimeMillis(), mode);
    }
}
