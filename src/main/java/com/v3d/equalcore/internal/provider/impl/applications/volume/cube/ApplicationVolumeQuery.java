/*
 * Reads the stored application volume rows of a date window in two passes over the
 * ApplicationVolume table. The first pass sums the rows whose APP_NAME is 'DURATION', per date and
 * subscription, into a nested map. The second pass hands every other row, with the (begin date,
 * summed duration) pair for its subscription and date, to BucketCursorReader, which builds the
 * returned buckets. Both queries use the same half-open window, so the pairs line up with their
 * rows.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import android.database.Cursor;

import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets.ApplicationVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets.BucketCursorReader;

import androidx.collection.LongSparseArray;
import androidx.core.util.Pair;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

import net.sqlcipher.database.SQLiteDatabase;

public class ApplicationVolumeQuery {

    private final SQLiteDatabase database;
    private final BucketCursorReader bucketBuilder;

    ApplicationVolumeQuery(SQLiteDatabase database) {
        this.database = database;
        this.bucketBuilder = new BucketCursorReader();
    }

    /**
     * Reads the volume buckets whose date lies in [start_period, end_period).
     */
    public ArrayList<ApplicationVolumeBucket> queryVolumes(long start_period, long end_period) {

        // Sums the DURATION rows per date and subscription
        Cursor c = database.rawQuery(
                "SELECT"
                        + " DATE"
                        + ", MIN(BEGIN_DATE) as BEGIN_DATE"
                        + ", SUM(DURATION) as DURATION"
                        + ", SUBSCRIPTION_ID"
                        + " FROM ApplicationVolume"
                        + " WHERE DATE >= ? AND DATE < ?"
                        + " AND APP_NAME='DURATION'"
                        + " GROUP BY DATE, SUBSCRIPTION_ID;"
                , new String[]{String.valueOf(start_period), String.valueOf(end_period)});

        //Map from subscription id and then date to a pair of begin date and duration
        LongSparseArray<LongSparseArray<Pair<Long, Long>>> durationMap = new LongSparseArray<>();
        // Example: DURATION rows for date 10 and subscription 1, with begin dates 100 and 130 and
        // durations 5 and 7, arrive as one grouped row and store the pair (100, 12) under
        // subscription 1, date 10.
        while (c.moveToNext()){
            long id_subs = c.getLong(c.getColumnIndex("SUBSCRIPTION_ID"));
            LongSparseArray<Pair<Long, Long>> curSubTimes = durationMap.get(id_subs, new LongSparseArray<Pair<Long, Long>>());
            curSubTimes.put(c.getLong(c.getColumnIndex("DATE")),
                    new Pair<>(c.getLong(c.getColumnIndex("BEGIN_DATE")), c.getLong(c.getColumnIndex("DURATION"))));
            // The put is needed because get with a default returns a fresh array without storing
            // it. Without it, a subscription seen for the first time would lose its entry.
            durationMap.put(id_subs, curSubTimes);
        }
        c.close();
        LogUtil.debug("AppVolRequestCube", "Duration buckets => " + durationMap);


        c = database.rawQuery("SELECT * FROM ApplicationVolume WHERE DATE >= ? AND DATE < ? AND APP_NAME != 'DURATION';",
                new String[]{String.valueOf(start_period), String.valueOf(end_period)});

        // getCount sizes the list exactly, since each non-DURATION row becomes one bucket.
        ArrayList<ApplicationVolumeBucket> results = new ArrayList<>(c.getCount());
        while (c.moveToNext()) {
            long id_subs = c.getLong(c.getColumnIndex("SUBSCRIPTION_ID"));
            // The default array keeps a subscription with no DURATION rows from failing on a null
            // map.
            LongSparseArray<Pair<Long, Long>> curSubTimes = durationMap.get(id_subs, new LongSparseArray<Pair<Long, Long>>());
            // When no DURATION row matched this subscription and date, LongSparseArray.get returns
            // null and readBucket receives null for the pair.
            results.add(bucketBuilder.readBucket(c, curSubTimes.get(c.getLong(c.getColumnIndex("DATE")))));
        }
        c.close();

        return results;
    }
}
