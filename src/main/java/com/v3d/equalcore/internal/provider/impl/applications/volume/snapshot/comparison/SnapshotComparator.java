/*
 * Computes the usage delta between two snapshots of the same subscription. compare subtracts the
 * earlier snapshot's byte counters from the later one's, first for global data and then per
 * application, matching entries by key. The later snapshot is the one passed as after, even though
 * the local names old and oldItem hold its entries and recent holds before's. The result spans
 * from before's end timestamp to after's end timestamp and reuses after's installed-application
 * list. Snapshots taken with different parsing methods are not subtracted; they yield a delta with
 * empty volume lists.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.delta.SnapshotDelta;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.ApplicationVolume;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.GlobalData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

public class SnapshotComparator {

    /**
     * Expects after to be the later snapshot. If an application's dimensions differ from its keyed
     * match in before, the method throws IllegalStateException instead of returning a partial
     * delta.
     */
    public SnapshotDelta compare(Snapshot after, Snapshot before){


        // Counters from different sources are not subtracted, so a mismatch returns an empty delta
        // that still carries the time span and after's application info.
        if(after.getParsingMethod() != before.getParsingMethod()){
            LogUtil.info("ACME-APP-STATS","Try to compare two snapshot take from two various sources ("+ after.getParsingMethod() + " and "+ before.getParsingMethod() + ")");
            return new SnapshotDelta(

                    after.getSubscriberId(),
                    after.getSubscriptionId(),
                    before.getEndTimestamp(),
                    after.getEndTimestamp(),
                    after.getParsingMethod(),
                    new ArrayList<GlobalData>(),
                    new ArrayList<ApplicationVolume>(),
                    after.getApplicationsInfo()
            );
        }

        /* Create computing context */
        String subscriberId = after.getSubscriberId();
        Integer subscriptionId = after.getSubscriptionId();
        long beginTimestamp = before.getEndTimestamp();
        long endTimestamp = after.getEndTimestamp();
        int parsingMethod = after.getParsingMethod();

        Collection<GlobalData> old = after.getGlobalData().values();
        HashMap<String, GlobalData> recent = before.getGlobalData();

        /* Creates a new structure to store deltas */
        ArrayList<GlobalData> globalData = new ArrayList<GlobalData>();

        for(GlobalData oldItem : old) {

            if(oldItem != null){
                // Entries are looked up by key in before; entries present only in before are never
                // visited, so they never appear in the result.
                GlobalData recentItem = recent.get(oldItem.getKey());
                GlobalData toAdd;

                // A global entry absent from before gets zero byte counts here, so the filter
                // below always drops it, and usage under keys new since before is not reported in
                // this delta.
                if(recentItem == null){
                    toAdd = new GlobalData(
                            oldItem.getSubscriberId(),
                            oldItem.getSubscriptionId(),
                            0L,
                            0L,
                            -1,
                            -1,
                            -1,
                            0L,
                            0L);
                } else {
                    // The delta is after minus before. For example, after with 1500 downloaded and
                    // 300 uploaded against before with 1000 and 300 gives 500 down and 0 up,
                    // spanning before's end to after's end. Dimensions come from after's entry.
                    toAdd = new GlobalData(
                            oldItem.getSubscriberId(),
                            oldItem.getSubscriptionId(),
                            recentItem.getEndDataInMillis(),
                            oldItem.getEndDataInMillis(),
                            oldItem.getBackgroundMode(),
                            oldItem.getConnectionType(),
                            oldItem.getRoaming(),
                            oldItem.getDownloadedBytes() - recentItem.getDownloadedBytes(),
                            oldItem.getUploadedBytes() - recentItem.getUploadedBytes());
                }


                // Keeps only entries with no negative counter and at least one positive one. The
                // 500/0 example passes, 0/0 is dropped as no usage, and a value such as 200 - 1000
                // = -800, where after's counter is lower than before's, is dropped.
                if(toAdd.getUploadedBytes() >= 0 && toAdd.getDownloadedBytes() >= 0 &&
                        (toAdd.getUploadedBytes() > 0 || toAdd.getDownloadedBytes() > 0)){
                    globalData.add(toAdd);
                }
            }
        }

        Collection<ApplicationVolume> oldApplications = after.getApplications().values();
        HashMap<String, ApplicationVolume> recentApplications = before.getApplications();

        beginTimestamp = before.getEndTimestamp();
        ArrayList<ApplicationVolume> applications = new ArrayList<ApplicationVolume>();

        for(ApplicationVolume oldItem : oldApplications) {

            if(oldItem != null){

                ApplicationVolume recentItem = recentApplications.get(oldItem.getKey());

                // An application absent from before gets a zero-byte baseline with the same
                // dimensions, ending at before's end timestamp, so its whole volume in after
                // counts as the delta; for example, 800 bytes downloaded yields 800.
                if(recentItem == null){
                    recentItem = new ApplicationVolume(
                            oldItem.getSubscriberId(),
                            oldItem.getSubscriptionId(),
                            oldItem.getBeginDataInMillis(),
                            beginTimestamp,
                            oldItem.getUid(),
                            oldItem.getBackgroundMode(),
                            oldItem.getConnectionType(),
                            oldItem.getRoaming(),
                            0,
                            0);
                }


                // We compare only on common dimension {uid, connection type, roaming, and background mode}
                boolean sameDimension =
                        oldItem.getBackgroundMode() == recentItem.getBackgroundMode() &&
                                oldItem.getConnectionType() == recentItem.getConnectionType() &&
                                oldItem.getRoaming() == recentItem.getRoaming() &&
                                oldItem.getUid() == recentItem.getUid();

                // Only reachable when a real match from before was found under the same key; the
                // synthetic baseline always has matching dimensions.
                if(!sameDimension){
                    throw new IllegalStateException(
                            "Can't subtract two applications without the same dimension (" +
                                    oldItem + ", " +
                                    recentItem + ")");
                }

                /* Subtract the rx and tx data of both objects and keep the delta */
                ApplicationVolume toAdd = new ApplicationVolume(
                        oldItem.getSubscriberId(),
                        oldItem.getSubscriptionId(),
                        recentItem.getEndDataInMillis(),
                        oldItem.getEndDataInMillis(),
                        oldItem.getUid(),
                        oldItem.getBackgroundMode(),
                        oldItem.getConnectionType(),
                        oldItem.getRoaming(),
                        oldItem.getDownloadedBytes() - recentItem.getDownloadedBytes(),
                        oldItem.getUploadedBytes() - recentItem.getUploadedBytes()
                );

                // Same rule as for global data: no negative counter and at least one positive one,
                // so idle applications are left out.
                if(toAdd.getUploadedBytes() >= 0 && toAdd.getDownloadedBytes() >= 0 &&
                        (toAdd.getUploadedBytes() > 0 || toAdd.getDownloadedBytes() > 0)){
                    applications.add(toAdd);
                }
            }
        }


        /* Use the latest array as application info array */
        ArrayList<ApplicationInfo> applicationsInfo = after.getApplicationsInfo();

        return new SnapshotDelta(subscriberId, subscriptionId, beginTimestamp, endTimestamp,
                parsingMethod, globalData, applications, applicationsInfo);

    }

}
