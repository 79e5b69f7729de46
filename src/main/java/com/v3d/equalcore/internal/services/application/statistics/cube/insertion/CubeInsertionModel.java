package com.v3d.equalcore.internal.services.application.statistics.cube.insertion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.provider.events.EQVolumePerApplicationChanged;
import com.v3d.equalcore.internal.provider.impl.applications.usage.bucket.ApplicationUsageBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets.ApplicationVolumeBucket;

import java.util.Arrays;
import java.util.Locale;

/**
 * Model class used to transmit application statistics events to the cubes layer
 *
 */
public class CubeInsertionModel implements CubeQuery {

    // EVENT STATE

    private final int parsingMethod;

    @NonNull
    private final String packageName;
    @NonNull
    private final String appName;
    @NonNull
    private final String appVersion;


    private final int state;
    private final int roaming;
    @NonNull
    private final EQNetworkGeneration generation;

    private final long beginTimeStamp;
    private final long endTimeStamp;

    // volumes
    private final long downloadedBytes;
    private final long uploadedBytes;

    // usage
    private final int useDuration;
    private final int launches;
    /**
     * Usage buckets fill this from their intervals; without one the Builder supplies six zeroed
     * slots.
     */
    private final int[] usagePercentile;

    private final boolean dataActivity;
    private final boolean screenOn;
    private final long uploadDataActivityTimeInMillis;
    private final long downloadDataActivityTimeInMillis;

    private final double maxThroughputDlInKbps;
    private final double maxThroughputUlInKbps;
    /**
     * Without a volume bucket the Builder supplies nine zeroed slots for each direction's
     * percentile array.
     */
    private final int[] downloadPercentile;
    private final int[] uploadPercentile;

    // USER INFORMATION START

    @NonNull
    private final String subscriberId;

    // SIM subscription id
    @Nullable
    private final Integer subscriptionId;

    /**
     * Package-private, so instances come from the Builder; every field is final and is only read
     * after construction.
     */
    CubeInsertionModel(int parsingMethod,
                       @NonNull String packageName,
                       @NonNull String appName,
                       @NonNull String appVersion,

                       int state,
                       int roaming,
                       @NonNull EQNetworkGeneration generation,

                       long beginTimeStamp,
                       long endTimeStamp,

                       // volume
                       long downloadedBytes,
                       long uploadedBytes,

                       // usage
                       int useDuration,
                       int launches,
                       int[] usagePercentile,

                       boolean dataActivity,
                       boolean screenOn,
                       long uploadDataActivityTimeInMillis,
                       long downloadDataActivityTimeInMillis,

                       double maxThroughputDlInKbps,
                       double maxThroughputUlInKbps,
                       int[] downloadPercentile,
                       int[] uploadPercentile,
                       @NonNull String subscriberId,
                       @Nullable Integer subscriptionId) {

        this.parsingMethod = parsingMethod;
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
        this.state = state;
        this.roaming = roaming;
        this.generation = generation;
        this.beginTimeStamp = beginTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.downloadedBytes = downloadedBytes;
        this.uploadedBytes = uploadedBytes;
        this.useDuration = useDuration;
        this.launches = launches;
        // The percentile arrays are stored as given, so a caller that keeps a reference to one can
        // still change what this model reports.
        this.usagePercentile = usagePercentile;
        this.dataActivity = dataActivity;
        this.screenOn = screenOn;
        this.uploadDataActivityTimeInMillis = uploadDataActivityTimeInMillis;
        this.downloadDataActivityTimeInMillis = downloadDataActivityTimeInMillis;
        this.maxThroughputDlInKbps = maxThroughputDlInKbps;
        this.maxThroughputUlInKbps = maxThroughputUlInKbps;
        this.downloadPercentile = downloadPercentile;
        this.uploadPercentile = uploadPercentile;
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
    }

    /**
     * Start date of event
     *
     * @return begin timestamp
     */
    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    /**
     * The time for which data has been downloaded
     */
    public long getDownloadDataActivityTimeInMillis() {
        return downloadDataActivityTimeInMillis;
    }

    /**
     * The traffic download percentile in the defined intervals
     */
    public int[] getDownloadPercentile() {
        return downloadPercentile;
    }

    /**
     * The app download volume received during event
     *
     * @return downloaded bytes number
     */
    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * End date of event
     *
     * @return end timestamp
     */
    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * The number of times the application was launched during the event time.
     *
     * @return number of launches counted
     */
    public int getLaunches() {
        return launches;
    }

    /**
     * The max downloaded throughput
     *
     * @return max throughput for donwload direction
     */
    public double getMaxThroughputDlInKbps() {
        return maxThroughputDlInKbps;
    }

    /**
     * Network generation used during this event
     *
     * @return network generation type
     */
    @NonNull
    public EQNetworkGeneration getGeneration() {
        return generation;
    }

    /**
     * The Application name
     *
     * @return the name of this application <br>
     * example : "Google Play"
     */
    @NonNull
    public String getAppName() {
        return appName;
    }

    /**
     * The Application version
     *
     * @return the version of this application <br>
     * example : "5.0.0"
     */
    @NonNull
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The max uploaded throughput
     *
     * @return max throughput for upload direction
     */
    public double getMaxThroughputUlInKbps() {
        return maxThroughputUlInKbps;
    }

    /**
     * Application package name
     *
     * @return string of app package
     */
    @NonNull
    public String getPackageName() {
        return packageName;
    }

    /**
     * This boolean depends on the status of the screen
     *
     * @return boolean, true : screen on <br> false : screen off
     */
    public boolean isScreenOn() {
        return screenOn;
    }

    /**
     * The parsing method used to extract traffic information
     *
     * @return integer implying parsing method
     */
    public int getParsingMethod() {
        return parsingMethod;
    }

    /**
     * Roaming value for this event.
     *
     * @return roaming value
     */
    public int getRoaming() {
        return roaming;
    }

    /**
     * Application state.
     *
     * @return int state indicating if app is in background or in foreground
     */
    public int getState() {
        return state;
    }

    @NonNull
    public String getSubscriberId() {
        return subscriberId;
    }

    /**
     * Subscription id used to filter results
     *
     * @return sim subscription id, may be null
     */
    @Nullable
    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * The time for which data has been uploaded
     */
    public long getUploadDataActivityTimeInMillis() {
        return uploadDataActivityTimeInMillis;
    }

    /**
     * The traffic upload percentile in the defined intervals
     */
    public int[] getUploadPercentile() {
        return uploadPercentile;
    }

    /**
     * The app upload volume received during event
     *
     * @return uploaded bytes number
     */
    public long getUploadedBytes() {
        return uploadedBytes;
    }


    @Override
    public String toString() {
        return "CubeInsertionModel{" +
                "mParsingMethod=" + parsingMethod +
                ", mPackageName='" + packageName + '\'' +
                ", mAppName='" + appName + '\'' +
                ", mAppVersion='" + appVersion + '\'' +
                ", mState=" + state +
                ", mRoaming=" + roaming +
                ", mGeneration=" + generation +
                ", mBeginTimeStamp=" + DateFormatter.formatDate(beginTimeStamp, Locale.FRENCH) +
                ", mEndTimeStamp=" + DateFormatter.formatDate(endTimeStamp, Locale.FRENCH) +
                ", mDownloadedBytes=" + downloadedBytes +
                ", mUploadedBytes=" + uploadedBytes +
                ", mUseDuration=" + useDuration +
                ", mLaunches=" + launches +
                ", mUsagePercentile=" + Arrays.toString(usagePercentile) +
                ", mDataActivity=" + dataActivity +
                ", mScreenOn=" + screenOn +
                ", mUploadDataActivityTimeInMillis=" + uploadDataActivityTimeInMillis +
                ", mDownloadDataActivityTimeInMillis=" + downloadDataActivityTimeInMillis +
                ", mMaxThroughputDlInKbps=" + maxThroughputDlInKbps +
                ", mMaxThroughputUlInKbps=" + maxThroughputUlInKbps +
                ", mDownloadPercentile=" + Arrays.toString(downloadPercentile) +
                ", mUploadPercentile=" + Arrays.toString(uploadPercentile) +
                ", mSubscriberId='" + subscriberId + '\'' +
                ", mSubscriptionId=" + subscriptionId +
                '}';
    }

    /**
     * The usage percentile in the defined intervals
     *
     * @return the Array containing the usage percentile in the defined intervals
     */
    public int[] getUsagePercentile() {
        return usagePercentile;
    }

    /**
     * The duration of application usage
     *
     * @return usage duration
     */
    public int getUseDuration() {
        return useDuration;
    }

    /**
     * This boolean indicates whether the application is specified in the data activity
     *
     * @return boolean in data activity
     */
    public boolean isDataActivity() {
        return dataActivity;
    }


    /**
     * Builder
     */
    public static final class Builder {
        @NonNull
        private String packageName;
        @NonNull
        private String appName;
        @NonNull
        private String appVersion;

        private int state;
        private int roaming;
        @NonNull
        private EQNetworkGeneration generation;
        private long beginTimeStamp;
        private long endTimeStamp;

        @Nullable
        private Integer subscriptionId;

        /**
         * Stays -1 unless the usage or volume-bucket path sets it; fromVolumeEvent leaves it at
         * -1.
         */
        private int parsingMethod = -1;

        // volume
        private long downloadedBytes = 0L;
        private long uploadedBytes = 0L;

        // usage
        private int useDuration = 0;
        private int launches = 0;
        /**
         * Defaults give empty usage and traffic figures, so a model built from a volume event
         * alone carries zeros here.
         */
        private int[] usagePercentile = new int[6];

        private boolean dataActivity = false;
        private boolean screenOn = false;
        private long uploadDataActivityTimeInMillis = 0;
        private long downloadDataActivityTimeInMillis = 0;

        private double maxThroughputDlInKbps = 0.0;
        private double maxThroughputUlInKbps = 0.0;
        private int[] downloadPercentile = new int[9];
        private int[] uploadPercentile = new int[9];

        @NonNull
        private final String subscriberId;

        /**
         * Only the subscriber id is required up front; the other non-null fields are left null
         * until a from* method fills them, so build() before one of those produces a model with
         * null names and generation.
         */
        public Builder(@NonNull String subscriberId) {
            this.subscriberId = subscriberId;
        }

        /**
         * Copies identity, timing and byte volumes only; throughput, percentiles, usage and screen
         * fields keep their defaults.
         */
        public Builder fromVolumeEvent(@NonNull EQVolumePerApplicationChanged volumeEvent) {

            this.appVersion = volumeEvent.getApplicationVersion();
            this.appName = volumeEvent.getApplicationName();
            this.packageName = volumeEvent.getPackageName();
            this.state = volumeEvent.getState();
            this.roaming = volumeEvent.getRoaming();
            this.generation = volumeEvent.getGeneration();
            this.beginTimeStamp = volumeEvent.getBeginTimestampInMillis();
            this.endTimeStamp = volumeEvent.getEndTimestampInMillis();
            this.downloadedBytes = volumeEvent.getDownloadVolume();
            this.uploadedBytes = volumeEvent.getUploadVolume();
            this.subscriptionId = volumeEvent.getSubscriptionId();

            return this;
        }

        Builder fromUsageEvent(@NonNull ApplicationUsageBucket usageBucket) {
            this.appVersion = usageBucket.getAppVersion();
            this.appName = usageBucket.getAppName();
            this.packageName = usageBucket.getPackageName();
            // Usage buckets are always recorded with state 2 rather than a state read from the
            // bucket.
            this.state = 2;
            this.roaming = usageBucket.getRoaming();
            this.generation = usageBucket.getNetworkGeneration();
            this.beginTimeStamp = usageBucket.getStart();
            this.endTimeStamp = usageBucket.getEnd();
            this.useDuration = usageBucket.getUseDuration();
            this.launches = usageBucket.getLaunches();
            this.usagePercentile = usageBucket.getIntervals();
            // note that we're not taking subscription id from the usage bucket
            parsingMethod = 3;
            return this;
        }

        Builder fromVolumeCubeEvent(ApplicationVolumeBucket volumeBucket) {
            this.parsingMethod = volumeBucket.getParsingMethod();
            this.appVersion = volumeBucket.getAppVersion();
            this.appName = volumeBucket.getAppName();
            this.packageName = volumeBucket.getPackageName();
            this.state = volumeBucket.getState();
            this.roaming = volumeBucket.getRoaming();
            this.generation = volumeBucket.getGeneration();
            this.beginTimeStamp = volumeBucket.getStart();
            this.endTimeStamp = volumeBucket.getEnd();
            this.downloadedBytes = volumeBucket.getDownloadedBytes();
            this.uploadedBytes = volumeBucket.getUploadedBytes();
            this.maxThroughputDlInKbps = volumeBucket.getMaxThroughputDl();
            this.maxThroughputUlInKbps = volumeBucket.getMaxThroughputUl();
            this.downloadPercentile = volumeBucket.getDownloadPercentiles();
            this.uploadPercentile = volumeBucket.getUploadPercentiles();
            // Only a data-activity value of exactly 2 counts as true; any other value maps to
            // false.
            this.dataActivity = volumeBucket.getDataActivity() == 2;
            this.screenOn = volumeBucket.isScreenOn();
            this.downloadDataActivityTimeInMillis = volumeBucket.getDownloadTime();
            this.uploadDataActivityTimeInMillis = volumeBucket.getUploadTime();
            this.subscriptionId = volumeBucket.getSubscriptionId();
            return this;
        }

        /**
         * Calling build() more than once returns models that share the same percentile arrays.
         */
        public CubeInsertionModel build() {
            return new CubeInsertionModel(
                    parsingMethod,
                    packageName,
                    appName,
                    appVersion,
                    state,
                    roaming,
                    generation,
                    beginTimeStamp,
                    endTimeStamp,
                    downloadedBytes,
                    uploadedBytes,
                    useDuration,
                    launches,
                    usagePercentile,
                    dataActivity,
                    screenOn,
                    uploadDataActivityTimeInMillis,
                    downloadDataActivityTimeInMillis,
                    maxThroughputDlInKbps,
                    maxThroughputUlInKbps,
                    downloadPercentile,
                    uploadPercentile,
                    subscriberId,
                    subscriptionId
            );
        }
    }

}
