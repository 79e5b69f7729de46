/*
 * Collects the traffic of one measurement window: device-wide GlobalData and per-app
 * ApplicationVolume records, each mapped by its own getKey, plus a list of ApplicationInfo
 * describing the apps. The list-taking constructor folds raw records into those maps and sums
 * bytes when keys collide, while the map-taking constructor stores prebuilt maps. deduplicateByUid
 * trims the app info list in place. The getters hand out the live collections rather than copies.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model;

import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class Snapshot {
    /**
     * Keyed by ApplicationVolume.getKey, so each entry is the running total for one combination of
     * uid, mode, connection type and roaming.
     */
    private final HashMap<String, ApplicationVolume> applications;
    private final ArrayList<ApplicationInfo> applicationsInfo;
    private final long beginTimestamp;
    private final long endTimestamp;
    private final HashMap<String, GlobalData> globalData;
    private final int parsingMethod;
    private final String subscriberId;
    private final int subscriptionId;

    /**
     * globals and volumes must be non-null because both are iterated; applicationsInfo is kept by
     * reference, not copied.
     */
    public Snapshot(
            int parsingMethod,
            String subscriberId,
            int subscriptionId,
            long beginTimestamp,
            long endTimestamp,
            ArrayList<GlobalData> globals,
            ArrayList<ApplicationVolume> volumes,
            ArrayList<ApplicationInfo> applicationsInfo) {
        this.parsingMethod = parsingMethod;
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;

        globalData = new HashMap<>();
        for (GlobalData data : globals) {
            String key = data.getKey();
            // When a key was already seen, a new GlobalData replaces the old one. Its bytes are
            // the sum of both, and subscriber, subscription, timestamps and codes come from the
            // later record: downloads of 500 and then 300 under one key leave 800.
            GlobalData current = globalData.get(key);

            if (current == null) {
                globalData.put(key, data);
            } else {
                globalData.put(
                        key,
                        new GlobalData(
                                data.getSubscriberId(),
                                data.getSubscriptionId(),
                                data.getBeginDataInMillis(),
                                data.getEndDataInMillis(),
                                data.getBackgroundMode(),
                                data.getConnectionType(),
                                data.getRoaming(),
                                data.getDownloadedBytes() + current.getDownloadedBytes(),
                                data.getUploadedBytes() + current.getUploadedBytes()));
            }
        }

        applications = new HashMap<>();
        for (ApplicationVolume data : volumes) {
            String key = data.getKey();
            // Same fold as above, for apps. Because the key leaves out time, two buckets for uid
            // 10123 on mobile with 100 and 40 bytes received collapse into one entry of 140,
            // carrying the later bucket's begin and end times.
            ApplicationVolume current = applications.get(key);

            if (current == null) {
                applications.put(key, data);
            } else {
                applications.put(
                        key,
                        new ApplicationVolume(
                                data.getSubscriberId(),
                                data.getSubscriptionId(),
                                data.getBeginDataInMillis(),
                                data.getEndDataInMillis(),
                                data.getUid(),
                                data.getBackgroundMode(),
                                data.getConnectionType(),
                                data.getRoaming(),
                                data.getDownloadedBytes() + current.getDownloadedBytes(),
                                data.getUploadedBytes() + current.getUploadedBytes()));
            }
        }

        this.applicationsInfo = applicationsInfo;
    }

    public Snapshot(
            int parsingMethod,
            String subscriberId,
            int subscriptionId,
            long beginTimestamp,
            long endTimestamp,
            HashMap<String, GlobalData> globals,
            HashMap<String, ApplicationVolume> volumes,
            ArrayList<ApplicationInfo> applicationsInfo) {
        this.parsingMethod = parsingMethod;
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        // Maps are stored as given, without re-keying or summing, so their keys and totals are
        // whatever the caller built.
        this.globalData = globals;
        this.applications = volumes;
        this.applicationsInfo = applicationsInfo;
    }

    /**
     * Keeps one ApplicationInfo per uid, the one that appears last in the list. Walking backwards
     * lets the first hit per uid win and skips the rest. The LinkedHashMap keeps that reverse
     * insertion order, so [A uid 1, B uid 2, C uid 1] becomes [C, B]. The list object is cleared
     * and refilled, so every holder of it sees the change, including the caller that passed it in.
     */
    public void deduplicateByUid() {
        LinkedHashMap<Integer, ApplicationInfo> table = new LinkedHashMap<>();

        //Work on a copy, because the list will be modified
        ArrayList<ApplicationInfo> copy = new ArrayList<>(applicationsInfo);

        //Insert data in reverse order
        for (int i = copy.size() - 1; i >= 0; i--) {
            ApplicationInfo app = copy.get(i);

            if (!table.containsKey(app.getUid()))
                table.put(app.getUid(), app);
        }

        //Replace the list
        applicationsInfo.clear();
        applicationsInfo.addAll(table.values());
    }

    /**
     * Returns the internal map itself, so changes made through it alter this snapshot.
     */
    public HashMap<String, ApplicationVolume> getApplications() {
        return applications;
    }

    public ArrayList<ApplicationInfo> getApplicationsInfo() {
        return applicationsInfo;
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public HashMap<String, GlobalData> getGlobalData() {
        return globalData;
    }

    public int getParsingMethod() {
        return parsingMethod;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Short form for logs. Unlike toString, it includes the subscription id and leaves out the
     * maps and the app list.
     */
    public String describe(){
        final StringBuilder sb = new StringBuilder("Snapshot{");
        sb.append("mParsingMethodUsed=").append(parsingMethod);
        sb.append(", mSubscriptionId='").append(subscriptionId).append('\'');
        sb.append(", mSubscriberId='").append(subscriberId).append('\'');
        sb.append(", mBeginTimestampInMillis=").append(beginTimestamp);
        sb.append(", mEndTimestampInMillis=").append(endTimestamp);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Snapshot{");
        sb.append("mParsingMethodUsed=").append(parsingMethod);
        sb.append(", mSubscriberId='").append(subscriberId).append('\'');
        sb.append(", mBeginTimestampInMillis=").append(beginTimestamp);
        sb.append(", mEndTimestampInMillis=").append(endTimestamp);
        sb.append(", mGlobal=").append(globalData);
        sb.append(", mApplications=").append(applications);
        sb.append(", mApplicationsInfo=").append(applicationsInfo);
        sb.append('}');
        return sb.toString();
    }
}
