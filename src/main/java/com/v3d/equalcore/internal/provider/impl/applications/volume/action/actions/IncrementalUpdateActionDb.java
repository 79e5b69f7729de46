/*
 * Turns the time since the stored snapshot into volume buckets by querying the summary database in
 * two-hour slots and diffing each slot's snapshot against the one before it. The chain starts at
 * the stored snapshot, each result becomes the baseline for the next slot, and the last one is
 * returned for storage. Buckets from each slot are spread over one-hour KPI ranges, and the
 * look-back is capped at three days.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.CubeDistributor;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.delta.SnapshotDelta;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotStore;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.AppUsageSnapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database.DatabaseSummaryParser;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Task that builds volume buckets by comparing each slot with the previous one, looking back at most three days
 */
public class IncrementalUpdateActionDb extends AbstractActionTask {

    protected static final String TAG = "V3D-APP-STATS";

    public IncrementalUpdateActionDb(
            Context context,
            int actionId,
            String tag,
            UsageSource snapshotDb,
            SnapshotStore snapshotStore,
            boolean refreshApps) {
        super(context, actionId, tag, snapshotDb, snapshotStore, refreshApps);
    }

    @Override
    Snapshot executeWithLastSnapshot(Snapshot lastSnapshot, long currentTimeStamp, ArrayList<InputVolumeBucket> inputVolumeBuckets)
            throws Exception {
        long now = System.currentTimeMillis();
        // Example: if the stored snapshot ended five days ago, begin becomes now minus three days
        // and the older gap is never queried; if it ended an hour ago, begin is that end time.
        long beginTimeStamp = Math.max(lastSnapshot.getEndTimestamp(), now - TimeUnit.DAYS.toMillis(3));
        // The end comes from the timestamp passed in by get(), while the three-day cap uses a
        // separate clock read, so the two can differ by the time elapsed between those calls.
        long endTimeStamp = currentTimeStamp;
        Snapshot dbSnapshot;

        LogUtil.verbose(TAG, "executeWithLastSnapshot: endTimestamp: " + lastSnapshot.getEndTimestamp());
        LogUtil.verbose(TAG, "use " + beginTimeStamp + " as starting point");

        // query slots of two hours, KPI slots of one hour
        List<TimeRange> timeRanges = splitTimeRange(beginTimeStamp, endTimeStamp, 3);
        List<TimeRange> kpiRanges = DateFormatter.splitTimeRanges(beginTimeStamp, endTimeStamp, 3600000L);
        Snapshot nextSnapshot = lastSnapshot;
        SnapshotDelta deltas;

        for (TimeRange timeRange : timeRanges) {
            // Every slot queries the application list of the stored snapshot, so apps installed
            // since then are not covered by this task.
            AppUsageSnapshot appUsageSnapshot = new AppUsageSnapshot.Builder(lastSnapshot.getApplicationsInfo(), tag, actionId)
                    .setBeginTimestamp(timeRange.getStartTime())
                    .setEndTimestamp(timeRange.getEndTime())
                    .build();

            dbSnapshot = ((DatabaseSummaryParser) snapshotDb).buildSnapshot(appUsageSnapshot);
            deltas = deltaCalculator.compare(dbSnapshot, nextSnapshot);

            // distribute the slot's buckets over the KPI ranges
            inputVolumeBuckets.addAll(
                    CubeDistributor.distribute(dataMapper.toBuckets(deltas), timeRange, kpiRanges)
            );

            // Chaining means each delta covers only the change since the previous slot.
            nextSnapshot = dbSnapshot;
        }

        // With no slots (begin not before end), this is the stored snapshot itself, so its end
        // time stays unchanged.
        return nextSnapshot;
    }
}
