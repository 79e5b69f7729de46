/*
 * Turns the time since the stored snapshot into volume buckets by querying the summary database in
 * two-hour slots over the union of stored and installed applications. Only the first slot is
 * diffed against the stored snapshot. Every later slot is diffed against an empty placeholder
 * starting at that slot's start, so its whole value counts. The final slot's snapshot is
 * deduplicated and returned, unless it began more than a day before the current timestamp, in
 * which case a fresh snapshot from the start of the current day is returned instead.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.CubeDistributor;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader.filter.AppFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.delta.SnapshotDelta;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotStore;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.AppUsageSnapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.ApplicationVolume;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.GlobalData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database.DatabaseSummaryParser;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Task that builds volume buckets from the summary database, slot by slot
 */
public class UpdateActionDb extends AbstractActionTask {

    protected static final String TAG = "UpdateActionDb";

    public UpdateActionDb(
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

        // This filtered list is used for placeholders and for the rollover snapshot, while the
        // query set below also takes the unfiltered listing.
        ArrayList<ApplicationInfo> referenceApplications = appLoader.listInstalled(new AppFilter());

        Snapshot newSnapshot = lastSnapshot;

        // applications of the last snapshot plus the ones listed by the loader
        Set<ApplicationInfo> applicationInfo = new LinkedHashSet<ApplicationInfo>() {{
            // LinkedHashSet drops entries that compare equal and keeps the stored applications
            // first, in their original order.
            addAll(lastSnapshot.getApplicationsInfo());
            addAll(appLoader.listInstalled());
        }};

        // There is no three-day cap here, so a long gap yields one two-hour slot for every step of
        // it.
        long beginTimeStamp = lastSnapshot.getEndTimestamp();
        long endTimeStamp = currentTimeStamp;

        // query slots of two hours, KPI slots of one hour
        List<TimeRange> timeRanges = UpdateActionDb.splitTimeRange(beginTimeStamp, endTimeStamp, 3);
        List<TimeRange> kpiRanges = DateFormatter.splitTimeRanges(beginTimeStamp, endTimeStamp, 3600000L);

        LogUtil.info(TAG, "Will request buckets " + timeRanges + " for KPIs " + kpiRanges + " (" + beginTimeStamp + " -> " + endTimeStamp + ")");

        Snapshot nextSnapshot = newSnapshot;
        for (TimeRange timeRange : timeRanges) {

            // The placeholder copies parsing method, subscriber and subscription from the previous
            // slot's database snapshot, and has zero length at the slot start and no data.
            if (nextSnapshot == null)
                nextSnapshot =
                        new Snapshot(
                                newSnapshot.getParsingMethod(),
                                newSnapshot.getSubscriberId(),
                                newSnapshot.getSubscriptionId(),
                                timeRange.getStartTime(),
                                timeRange.getStartTime(),
                                new ArrayList<GlobalData>(),
                                new ArrayList<ApplicationVolume>(),
                                referenceApplications
                        );

            AppUsageSnapshot appUsageSnapshot = new AppUsageSnapshot.Builder(new ArrayList<>(applicationInfo), tag, actionId)
                    .setBeginTimestamp(timeRange.getStartTime())
                    .setEndTimestamp(timeRange.getEndTime())
                    .build();

            newSnapshot = ((DatabaseSummaryParser) snapshotDb).buildSnapshot(appUsageSnapshot);

            SnapshotDelta delta = deltaCalculator.compare(newSnapshot, nextSnapshot);
            inputVolumeBuckets.addAll(CubeDistributor.distribute(dataMapper.toBuckets(delta), timeRange, kpiRanges));

            // Forces the next slot to use a placeholder rather than the previous database
            // snapshot.
            nextSnapshot = null;
        }

        // remove duplicates information
        newSnapshot.deduplicateByUid();

        // once the snapshot spans more than a day, restart it at the beginning of the current day
        if (newSnapshot.getBeginTimestamp() + 86400000L < currentTimeStamp) {
            // Example: a begin at 01:00 one day and currentTimeStamp at 02:00 the next day give
            // begin plus 86400000 ms (24 h) equal to 01:00, which is earlier, so the rollover
            // runs. With no slots, both the dedup and this check act on the stored snapshot
            // itself.
            AppUsageSnapshot appUsageSnapshot = new AppUsageSnapshot.Builder(referenceApplications, tag, actionId)
                    .setBeginTimestamp(DateFormatter.startOfDayMillis(currentTimeStamp))
                    .setEndTimestamp(currentTimeStamp)
                    .build();

            return ((DatabaseSummaryParser) snapshotDb).buildSnapshot(appUsageSnapshot);
        }

        return newSnapshot;
    }
}
