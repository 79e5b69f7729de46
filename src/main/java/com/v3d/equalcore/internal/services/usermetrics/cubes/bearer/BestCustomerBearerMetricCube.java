package com.v3d.equalcore.internal.services.usermetrics.cubes.bearer;

import android.database.Cursor;

import com.v3d.equalcore.internal.cubedb.AddLongExpression;
import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.cubedb.SimpleCubeColumn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Cube of the time that the user spent on each radio bearer (network type), per day. The bearer
 * with the most time over the kept days is the user's best customer bearer.
 */
public class BestCustomerBearerMetricCube extends Cube {

    private static final String TABLE_NAME = "BEST_CUSTOMER_BEARER";

    /**
     * Days of bearer time kept, which are also the days the best bearer is chosen over
     */
    private static final long RETENTION_DAYS = 30L;

    /**
     * Day on which the period started (the retention removes rows by this column)
     */
    static final SimpleCubeColumn<Long> DATE = new SimpleCubeColumn<Long>("DATE", 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTimeInMillis(((BearerPeriod) where).start);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return Collections.singletonList(calendar.getTimeInMillis());
        }
    };

    /**
     * Key of the network type of the bearer
     */
    static final SimpleCubeColumn<Long> BEARER = new SimpleCubeColumn<Long>("BEARER", -1L) {
        @Override
        public List<Long> query(CubeQuery where) {
            return Collections.singletonList((long) ((BearerPeriod) where).bearer);
        }
    };

    /**
     * Time spent on the bearer in ms, added to the row of the same day and bearer
     */
    static final ConvertedCubeColumn<Long> DURATION = new ConvertedCubeColumn<Long>("DURATION", AddLongExpression.instance, 0L) {
        @Override
        public List<Long> query(CubeQuery where) {
            BearerPeriod period = (BearerPeriod) where;
            return Collections.singletonList(period.end - period.start);
        }
    };

    /**
     * Settings of the cube that the choice of the best bearer follows.
     */
    public static final class Settings {

        private final long periodMillis;

        Settings(long periodMillis) {
            this.periodMillis = periodMillis;
        }

        /**
         * @return length of the period the best bearer is chosen over, in ms
         */
        public long getPeriodMillis() {
            return periodMillis;
        }
    }

    /**
     * One period spent on a bearer.
     */
    private static final class BearerPeriod implements CubeQuery {
        final int bearer;
        final long start;
        final long end;

        BearerPeriod(int bearer, long start, long end) {
            this.bearer = bearer;
            this.start = start;
            this.end = end;
        }
    }

    public BestCustomerBearerMetricCube(SQLiteDatabase database) {
        super(database, TABLE_NAME, RETENTION_DAYS);
        List<SimpleCubeColumn> dimensions = new ArrayList<>(2);
        dimensions.add(DATE);
        dimensions.add(BEARER);
        List<ConvertedCubeColumn> values = new ArrayList<>(1);
        values.add(DURATION);
        addParts(dimensions, values);
    }

    /**
     * @return the settings of this cube
     */
    public Settings getCubeSettings() {
        return new Settings(RETENTION_DAYS * 24 * 60 * 60 * 1000L);
    }

    /**
     * Adds a period spent on a bearer, on the cube's worker thread.
     *
     * @param bearer key of the bearer's network type
     * @param start  start of the period, in ms
     * @param end    end of the period, in ms
     */
    public void addPeriod(int bearer, long start, long end) {
        dispatch(false, new BearerPeriod(bearer, start, end), DATE.getName(), null);
    }

    /**
     * @param since first day to count, in ms
     * @return time spent on each bearer since that day, in ms, by bearer key
     */
    public Map<Integer, Long> getDurationsSince(long since) {
        String sql = "SELECT " + BEARER.getName() + ", SUM(" + DURATION.getName() + ") FROM " + getTableName()
                + " WHERE " + DATE.getName() + " >= ? GROUP BY " + BEARER.getName() + ";";
        Map<Integer, Long> durations = new HashMap<>();
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(since)});
        try {
            while (cursor.moveToNext()) {
                durations.put((int) cursor.getLong(0), cursor.getLong(1));
            }
        } finally {
            cursor.close();
        }
        return durations;
    }
}
