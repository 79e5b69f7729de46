/*
 * Flattens a SnapshotDelta into the list of InputVolumeBuckets for one period. It first builds a
 * uid-to-ApplicationInfo table, merging entries that share a uid and adding fixed entries for
 * special uids. It then emits one bucket per application volume whose uid resolves, summing bytes
 * per connection type. Those sums are subtracted from the delta's global counters to give one OS
 * Services bucket per connection type. A DurationIndicatorBucket covering the whole delta is
 * appended last. Connection type 2 is left out of application and OS buckets.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import android.os.Build;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.delta.SnapshotDelta;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.ApplicationVolume;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.GlobalData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k.e.b.a.log.LogUtil;

public class MapperFromSnapshotDeltaToData {
    /**
     * Maps a snapshot connection type to the EQNetworkGeneration stored in each bucket.
     */
    private final NetworkGenerationMapper bucketMapper;

    public MapperFromSnapshotDeltaToData() {
        bucketMapper = new NetworkGenerationMapper();
    }

    public List<InputVolumeBucket> toBuckets(SnapshotDelta snapshotDelta) {
        List<InputVolumeBucket> result = new ArrayList<>();
        // Running application byte totals per connection type, seeded for -1, 0 and 1; type 2 is
        // filtered out before any lookup.
        Map<Integer, Long> totalDownload = new HashMap<Integer, Long>() {{
            put(-1, 0L);
            put(0, 0L);
            put(1, 0L);
        }};
        Map<Integer, Long> totalUpload = new HashMap<Integer, Long>() {{
            put(-1, 0L);
            put(0, 0L);
            put(1, 0L);
        }};


        // Check possible duplicate in data for each packages
        Map<Integer, ApplicationInfo> applicationInfoByUidList = new HashMap<>();
        // A uid stays here after its first entry, so a third entry for it is also treated as a
        // duplicate.
        List<Integer> knownUids = new ArrayList<>();
        // A later entry with a uid already seen replaces the stored one by a group entry built
        // from its package prefix (or an unqualified one), so shared-uid apps are merged.
        for (ApplicationInfo applicationInfo : snapshotDelta.getApplicationsInfo()) {
            boolean duplicate = false;
            if (knownUids.contains(applicationInfo.getUid())) {
                duplicate = true;
                // Takes the leading part up to at most the second dot, since the anchored group
                // can only match at the start of the string. For example, "org.example.app.core"
                // yields "org.example." and "org.example" yields "org.". A name with no dot finds
                // nothing.
                Matcher prefixMatcher = Pattern.compile("(^[a-zA-Z0-9$_]*\\.)*[a-zA-Z0-9_$]*\\.").matcher(applicationInfo.mPackageName);
                String packagePrefix = prefixMatcher.find() ? prefixMatcher.group() : null;
                if (packagePrefix != null && !applicationInfo.mPackageName.startsWith("unqualified")) {
                    // Strips the trailing dot: "org.example." gives "org.example", so the merged
                    // entry becomes package "org.example.*", named "Group ID: org.example", with
                    // an empty version.
                    Matcher groupMatcher = Pattern.compile("(^[a-zA-Z0-9$_]*\\.)*[a-zA-Z0-9_$]*").matcher(packagePrefix);
                    String groupId = groupMatcher.find() ? groupMatcher.group() : null;
                    applicationInfo = new ApplicationInfo(applicationInfo.getUid(), packagePrefix + "*", "Group ID: " + groupId, "");
                } else {
                    applicationInfo = new ApplicationInfo(applicationInfo.getUid(), "unqualified", applicationInfo.mApplicationName,
                            applicationInfo.getApplicationVersion());
                }
            }
            if (!duplicate) {
                knownUids.add(applicationInfo.getUid());
            }
            // put replaces any earlier entry, so the table keeps the last merged description for a
            // shared uid.
            applicationInfoByUidList.put(applicationInfo.getUid(), applicationInfo);
        }

        LogUtil.debug("V3D-APP-STATS", "App List Size after merge on UID : " + applicationInfoByUidList.size());

        // From API 23 on, fixed entries cover uids -5, -4 and -1, overwriting any loaded app with
        // those uids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applicationInfoByUidList.put(-5, new ApplicationInfo(-5, "tethering", "tethering", ""));
            applicationInfoByUidList.put(-4, new ApplicationInfo(-4, "removed", "Removed", ""));
            applicationInfoByUidList.put(-1, new ApplicationInfo(-1, "all", "All", ""));
        }
        // Uid 1000 is relabelled as OS Services on every API level, replacing any app loaded under
        // it.
        applicationInfoByUidList.put(1000, new ApplicationInfo(1000, "com.android.os", "OS Services", ""));

        for (ApplicationVolume snapshotData : snapshotDelta.getApplications().values()) {
            // the uid -5 is only taken when the connection type is 0
            if (snapshotData.getUid() != -5 || snapshotData.getConnectionType() == 0) {
                // get the application info associated with the snapshot uid
                ApplicationInfo applicationInfoForUid = applicationInfoByUidList.get(snapshotData.getUid());

                // Volumes whose uid has no table entry are dropped and never added to the totals,
                // so their bytes stay in the OS remainder below.
                if (applicationInfoForUid != null && snapshotData.getConnectionType() != 2) {
                    // Background mode becomes the bucket state; dataActivity and screenOn are
                    // false for every bucket built here.
                    result.add(new InputVolumeBucket(
                                    snapshotDelta.getParsingMethod(),
                                    applicationInfoForUid.mPackageName,
                                    applicationInfoForUid.getApplicationVersion(),
                                    applicationInfoForUid.mApplicationName,
                                    snapshotData.getBackgroundMode(),
                                    snapshotData.getRoaming(),
                                    bucketMapper.toNetworkGeneration(snapshotData.getConnectionType()),
                                    snapshotData.getBeginDataInMillis(),
                                    snapshotData.getEndDataInMillis(),
                                    snapshotData.getDownloadedBytes(),
                                    snapshotData.getUploadedBytes(),
                                    false,
                                    false,
                                    snapshotData.getSubscriberId()
                            , snapshotData.getSubscriptionId()
                            )
                    );
                    LogUtil.debug("V3D-APP-STATS", "Application data : [ connection type: " + snapshotData.getConnectionType() + ", Download: " + snapshotData.getDownloadedBytes() + ", Upload : " + snapshotData.getUploadedBytes() + "]");
                    // Keyed by the raw connection type so the global loop can subtract per type.
                    totalDownload.put(snapshotData.getConnectionType(), totalDownload.get(snapshotData.getConnectionType()) + snapshotData.getDownloadedBytes());
                    totalUpload.put(snapshotData.getConnectionType(), totalUpload.get(snapshotData.getConnectionType()) + snapshotData.getUploadedBytes());
                }
            }
        }

        for (GlobalData snapshotData : snapshotDelta.getGlobal().values()) {
            // the OS bucket gets the device traffic left once the application traffic is removed
            if (snapshotData != null && snapshotData.getConnectionType() != 2) {
                int connexionType = snapshotData.getConnectionType();
                LogUtil.debug("V3D-APP-STATS", "Application data : [ connection type: " + connexionType + ", Download: " + snapshotData.getDownloadedBytes() + ", Upload : " + snapshotData.getUploadedBytes() + "]");

                // Clamped at zero: a global download of 5000 against an application total of 3200
                // gives 1800, while a total of 6000 gives 0 rather than -1000.
                long downloadedVolume = Math.max(0,
                        snapshotData.getDownloadedBytes() - totalDownload.get(connexionType));
                long uploadedVolume = Math.max(0,
                        snapshotData.getUploadedBytes() - totalUpload.get(connexionType));

                // OS buckets take the whole delta's window rather than one volume entry's, with
                // state and roaming set to -1.
                result.add(new InputVolumeBucket(
                        snapshotDelta.getParsingMethod(),
                        "com.android.os",
                        "",
                        "OS Services",
                        -1,
                        -1,
                        bucketMapper.toNetworkGeneration(connexionType),
                        snapshotDelta.getBeginTimestamp(),
                        snapshotDelta.getEndTimestamp(),
                        downloadedVolume,
                        uploadedVolume,
                        false,
                        false,
                        snapshotData.getSubscriberId()
                        , snapshotData.getSubscriptionId()
                        )
                );
            }
        }

        // Appended even when no other bucket was produced, so each delta records its time span.
        result.add(new DurationIndicatorBucket(snapshotDelta.getBeginTimestamp(), snapshotDelta.getEndTimestamp(), snapshotDelta.getSubscriberId(), snapshotDelta.getSubscriptionId()));
        return result;
    }
}
