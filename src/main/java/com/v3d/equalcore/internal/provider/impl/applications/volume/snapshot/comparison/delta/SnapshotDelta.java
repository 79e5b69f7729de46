package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.comparison.delta;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.ApplicationVolume;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.GlobalData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Result of comparing two snapshots. Global and application entries are indexed by their getKey(),
 * and application info is kept as the latest installed list.
 */
public class SnapshotDelta{

    /**
     * Binded subscription
     */
    private final String subscriberId;
    /**
     * Binded subscription id
     */
    private final Integer subscriptionId;
    /**
     * The collections of global data (current state)
     */
    private final HashMap<String, GlobalData> global;
    /**
     * The collections of applications
     */
    private final HashMap<String, ApplicationVolume> applicationsByPackage;
    /**
     * The collections of application installed on device when snapshot was taken (current state).
     */
    private final ArrayList<ApplicationInfo> applicationsInfo;

    /**
     * THe parsing method source used to take the matching snapshot.
     */
    private final int parsingMethod;
    /**
     * THe timestamp when the snapshot began
     */
    private final long beginTimestamp;
    /**
     * THe timestamp when the snapshot ended
     */
    private final long endTimestamp;

    /**
     * Snapshot delta constructor
     *
     * @param global The collections of global data (current state) with connection type perspective for the target subscription.
     * @param applications The collections of applications with usage data information.
     * @param subscriberId
     *            The binded sim subscriber id
     * @param subscriptionId
     *            The binded sim subscription id
     * @param applicationsInfo
     *            The collections of application installed on device when snapshot was taken (current state).
     * */
    public SnapshotDelta(String subscriberId,
                         Integer subscriptionId,
                         long beginTimestamp,
                         long endTimestamp,
                         int parsingMethod,
                         ArrayList<GlobalData> global,
                         ArrayList<ApplicationVolume> applications,
                         ArrayList<ApplicationInfo> applicationsInfo
    ){
        // Entries are indexed by getKey(). When two entries share a key, the later one in the list
        // replaces the earlier one.
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.parsingMethod = parsingMethod;

        this.global = new HashMap<String, GlobalData>();
        for(GlobalData item : global){
            this.global.put(item.getKey(), item);
        }
        this.applicationsByPackage = new HashMap<String, ApplicationVolume>();
        for(ApplicationVolume item : applications){
            this.applicationsByPackage.put(item.getKey(), item);
        }
        this.applicationsInfo = applicationsInfo;
    }

    /**
     * Returns the internal map itself, so changes made by a caller show in this delta.
     */
    public HashMap<String,ApplicationVolume> getApplications() {
        return applicationsByPackage;
    }

    /**
     * This is the list passed to the constructor, not a copy.
     */
    public ArrayList<ApplicationInfo> getApplicationsInfo() {
        return applicationsInfo;
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Returns the internal map itself, as getApplications() does.
     */
    public HashMap<String, GlobalData> getGlobal() {
        return global;
    }

    public int getParsingMethod() {
        return parsingMethod;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    @Override
    public String toString() {
        return ("SnapshotDelta{" +
                "mSubscriberId='" + subscriberId + '\'' +
                ", mSubscriptionId=" + subscriptionId +
                ", mParsingMethod=" + parsingMethod +
                ", mBeginTimestampInMillis=" + beginTimestamp +
                ", mEndTimestampInMillis=" + endTimestamp +
                ", mGlobal=" + global +
                ", mApplications=" + applicationsByPackage +
                ", mApplicationsInfo=" + applicationsInfo +
                '}');
    }

}
