package com.v3d.equalcore.internal.provider.impl.applications.usage.bucket;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.SnapshotHistory;

import java.util.Locale;

/**
 * Contains an usage data for an application, and a time range
 */
public class ApplicationUsageBucket implements SnapshotHistory.TimeBounded {

    // Start timestamp
    private final long beginTimestamp;

    // End timestamp
    private final long endTimestamp;

    // Application package name
    private final String packageName;
    /**
     * Subscriber this usage is attributed to.
     */
    private final String subscriberId;

    // Application name
    private final String appName;

    //Application version
    private final String appVersion;

    // Network Generation
    private final EQNetworkGeneration networkGeneration;

    // Roaming level
    private final int roaming;

    // Launch counts
    private final int launches;

    // Duration
    private final int useDuration;

    // Intervals where the app was used
    private final int[] intervals;

    /**
     * Constructor
     *
     * @param packageName The name of the package this ApplicationUsageBucket is attached to.
     * @param appName The name of the application this ApplicationUsageBucket is attached to.
     * @param appVersion THe version of the application this ApplicationUsageBucket is attached to.
     * @param roaming The roaming state of the this ApplicationUsageBucket.
     * @param beginTimestamp The first time stamp this ApplicationUsageBucket began.
     * @param endTimestamp The last time stamp this ApplicationUsageBucket was closed.
     * @param launches The number of launches this ApplicationUsageBucket contains.
     * @param useDuration The number of use this ApplicationUsageBucket contains.
     */
    public ApplicationUsageBucket(
            final String packageName,
            final String appName,
            final String appVersion,
            final int roaming,
            final EQNetworkGeneration networkGeneration,
            final long beginTimestamp,
            final long endTimestamp,
            final int launches,
            final int useDuration,
            final int[] intervals,
            final String subscriberId) {
        // The fields are immutable apart from the intervals array.
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
        this.endTimestamp = endTimestamp;
        this.roaming = roaming;
        this.networkGeneration = networkGeneration;
        this.beginTimestamp = beginTimestamp;
        this.launches = launches;
        this.useDuration = useDuration;
        // The array is stored by reference, so changes made by the caller show through
        // getIntervals.
        this.intervals = intervals;
        this.subscriberId = subscriberId;
    }

    /**
     * @return Start timestamp of the usage bucket
     */
    @Override
    public long getStart() {
        // Together with getEnd, this lets SnapshotHistory place the bucket in time.
        return beginTimestamp;
    }

    /**
     * @return End timestamp of the usage bucket
     */
    @Override
    public long getEnd() {
        return endTimestamp;
    }

    /**
     * @return the appName saved in this ApplicationUsageBucket.
     */
    public String getAppName() {
        return appName;
    }

    /** @return the app version. */
    public String getAppVersion() {
        return appVersion;
    }

    /** @return Current network generation */
    public EQNetworkGeneration getNetworkGeneration() {
        return networkGeneration;
    }

    /**
     * @return the total number of launches of the application represented by this
     *     ApplicationUsageBucket.
     */
    public int getLaunches() {
        return launches;
    }

    /**
     * @return the packageName saved in this ApplicationUsageBucket.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @return the roaming state.
     */
    public int getRoaming() {
        return roaming;
    }

    /** @return the subscriber ID */
    public String getSubscriberId() {
        return subscriberId;
    }

    /** @return the interval of use */
    public int[] getIntervals() {
        // Returns the stored array itself, so callers share it with this bucket.
        return intervals;
    }

    /** @return the total usage of time for this application */
    public int getUseDuration() {
        // The unit is whatever the producer used. It is not converted here.
        return useDuration;
    }

    /**
     * Dates are formatted with the French locale. The intervals array is not included in the
     * output.
     */
    @Override
    public String toString() {
        return "ApplicationUsageBucket{"
                + "mPackageName='"
                + packageName
                + '\''
                + ", mAppName='"
                + appName
                + '\''
                + ", mAppVersion='"
                + appVersion
                + '\''
                + ", mRoaming="
                + roaming
                + ", mGeneration="
                + networkGeneration
                + ", mBeginTimeStamp="
                + DateFormatter.formatDate(beginTimestamp, Locale.FRENCH)
                + ", mEndTimeStamp="
                + DateFormatter.formatDate(endTimestamp, Locale.FRENCH)
                + ", mLaunches="
                + launches
                + ", mUseDuration="
                + useDuration
                + ", mSubscriberId="
                + subscriberId
                + '}';
    }
}
