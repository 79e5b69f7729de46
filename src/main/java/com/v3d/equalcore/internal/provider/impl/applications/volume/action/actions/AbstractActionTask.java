/*
 * Runs one snapshot-based volume collection step. get() loads the stored snapshot for actionId.
 * When none exists, it builds a baseline from the installed applications and produces no buckets.
 * Otherwise the subclass's executeWithLastSnapshot fills the bucket list and returns the next
 * snapshot, which is rebuilt around a fresh application list when refreshApps is set. The result
 * is only kept in memory, so saveSnapshot must follow get() to persist it, and splitTimeRange
 * supplies the query slots that subclasses iterate over.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.MapperFromSnapshotDeltaToData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader.InstalledAppsLoader;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader.filter.AppFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.SnapshotComparator;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotHolder;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotStore;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.AppUsageSnapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database.DatabaseSummaryParser;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.ThrowingSupplier;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses decide how the interval since the stored snapshot becomes buckets. snapshotDb must
 * really be a DatabaseSummaryParser, because every build path casts it and any other UsageSource
 * fails with ClassCastException.
 */
public abstract class AbstractActionTask implements ThrowingSupplier {

    protected final InstalledAppsLoader appLoader;
    protected final int actionId;
    protected final String tag;
    final UsageSource snapshotDb;
    private final SnapshotStore snapshotStore;
    private final boolean refreshApps;
    final SnapshotComparator deltaCalculator;
    final MapperFromSnapshotDeltaToData dataMapper;
    /**
     * Holds the snapshot produced by the latest get() and stays null until get() completes, which
     * makes saveSnapshot a no-op before that.
     */
    private Snapshot lastSnapshot = null;

    AbstractActionTask(
            Context context,
            int actionId,
            String tag,
            UsageSource snapshotDb,
            SnapshotStore snapshotStore,
            boolean refreshApps) {
        this.appLoader = new InstalledAppsLoader(context);
        this.actionId = actionId;
        this.tag = tag;
        this.dataMapper = new MapperFromSnapshotDeltaToData();
        this.deltaCalculator = new SnapshotComparator();
        this.refreshApps = refreshApps;
        this.snapshotStore = snapshotStore;
        this.snapshotDb = snapshotDb;
    }

    /**
     * Methods 1, 2 and 4 give one range, 3 gives two-hour slots, any other none.
     */
    static List<TimeRange> splitTimeRange(long beginDate, long endDate, int method) {
        final ArrayList<TimeRange> timeRanges = new ArrayList<>();

        switch (method) {
            case 3:
                // Each slot runs from date to the value DateFormatter.nextMultiple gives for a
                // two-hour step (7200000 ms), clipped to endDate so the last slot never passes it.
                // When beginDate is not before endDate, no slot is added.
                for (long date = beginDate; date < endDate; date = DateFormatter.nextMultiple(date, 7200000L)) {
                    // Rounding date down to a two-hour boundary never exceeds date, so the max
                    // always yields date itself and the first slot starts exactly at beginDate.
                    long limitedStart = Math.max(date, (date / 7200000L) * 7200000L);
                    long limitedEnd = Math.min(DateFormatter.nextMultiple(date, 7200000L), endDate);
                    timeRanges.add(new TimeRange(limitedStart, limitedEnd));
                }
                break;
            case 1:
            case 2:
            case 4:
                timeRanges.add(new TimeRange(beginDate, endDate));
                break;
            default:
                break;
        }

        return timeRanges;
    }

    @Override
    public Object get() throws Exception {
        LogUtil.warning("V3D-APP-STATS", "Start task (" + Thread.currentThread().getName() + ", " + Thread.currentThread().getId() + ")");

        ArrayList<ApplicationInfo> referenceApplications;
        Snapshot newSnapshot;
        SnapshotHolder holder = snapshotStore.load(actionId);
        ArrayList<InputVolumeBucket> inputVolumeBuckets = new ArrayList<>();

        // On the first run for this actionId only a baseline ending now is recorded, and the
        // returned list stays empty.
        if (holder == null) {
            referenceApplications = appLoader.listInstalled(new AppFilter());
            final long currentTimeStamp = System.currentTimeMillis();

            AppUsageSnapshot appUsageSnapshot = new AppUsageSnapshot.Builder(referenceApplications, tag, actionId)
                    .setEndTimestamp(currentTimeStamp)
                    .build();
            newSnapshot = ((DatabaseSummaryParser) snapshotDb).buildSnapshot(appUsageSnapshot);
        } else {
            // This local shadows the field, which is only replaced at the end of get().
            Snapshot lastSnapshot = holder.getSnapshot();
            newSnapshot = executeWithLastSnapshot(lastSnapshot, System.currentTimeMillis(), inputVolumeBuckets);
        }

        // The rebuild keeps the times, totals and per-app volumes, but passes tag as the second
        // constructor argument and swaps in the fresh app list, so the next run queries those
        // applications.
        if (refreshApps) {
            referenceApplications = appLoader.listInstalled(new AppFilter());

            // rebuild the snapshot with the refreshed application list
            newSnapshot = new Snapshot(
                    newSnapshot.getParsingMethod(),
                    tag,
                    newSnapshot.getSubscriptionId(),
                    newSnapshot.getBeginTimestamp(),
                    newSnapshot.getEndTimestamp(),
                    newSnapshot.getGlobalData(),
                    newSnapshot.getApplications(),
                    referenceApplications
            );
        }

        lastSnapshot = newSnapshot;

        return inputVolumeBuckets;
    }

    /**
     * Skipping this call means the next get() restarts from the previously stored end time and
     * recomputes the same interval.
     */
    public void saveSnapshot() {
        if (lastSnapshot != null) {
            LogUtil.info("V3D-APP-STATS", "Will save snapshot " + lastSnapshot.describe());
            snapshotStore.save(new SnapshotHolder(lastSnapshot));
        }
    }

    /**
     * Must append the buckets for the interval after lastSnapshot to inputVolumeBuckets and return
     * the snapshot to store as the next starting point.
     */
    abstract Snapshot executeWithLastSnapshot(Snapshot lastSnapshot, long currentTimeStamp, ArrayList<InputVolumeBucket> inputVolumeBuckets)
            throws Exception;
}
