/*
 * Holds one stored row of per-application traffic. Each row carries the app's identity, state,
 * roaming, network generation, screen and activity flags and subscriber. It also carries a
 * begin/end window, byte counts, activity times, peak throughputs and two ten-slot percentile
 * arrays. BucketCursorReader builds it from a cursor row, and getStart and getEnd expose the
 * window through SnapshotHistory.TimeBounded. Every field is final, set once in the constructor
 * and only read afterwards.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.SnapshotHistory;

import java.util.Arrays;
import java.util.Date;

public class ApplicationVolumeBucket implements SnapshotHistory.TimeBounded {
    private final int mParsingMethod;
    private final String mPackageName;
    private final String mAppName;
    private final String mAppVersion;
    private final int mState;
    private final int mRoaming;
    private final EQNetworkGeneration mGeneration;
    private final int mDataActivity;
    private final boolean mScreenOn;
    private final String mSubscriberId;
    /**
     * Epoch milliseconds, as toString renders them through Date; the reader takes them from its
     * time bounds when given, otherwise from BEGIN_DATE and BEGIN_DATE plus DURATION.
     */
    private final long mBeginTimeStamp;
    private final long mEndTimeStamp;
    private final long mDownloadedBytes;
    private final long mUploadedBytes;
    /**
     * Activity times in milliseconds, passed straight through from the UPLOAD_DATA_ACTIVITY_TIME
     * and DOWNLOAD_DATA_ACTIVITY_TIME columns.
     */
    private final long mUploadDataActivityTimeIsMillis;
    private final long mDownloadDataActivityTimeIsMillis;
    private final double mMaxThroughputDlInKbps;
    private final double mMaxThroughputUlInKbps;
    /**
     * The constructor keeps the caller's arrays rather than copies. When BucketCursorReader builds
     * the bucket, mUploadPercentile holds the PERCENTILE_DOWNLOAD_ columns and mDownloadPercentile
     * the PERCENTILE_UPLOAD_ ones, because the reader passes its download array in the upload
     * slot.
     */
    private final int[] mUploadPercentile;
    private final int[] mDownloadPercentile;
    /**
     * Boxed so it can be null; BucketCursorReader always passes null here.
     */
    private final Integer mSubscriptionId;

    /**
     * Parameter order matters: appVersion comes before appName, and uploadPercentile before
     * downloadPercentile.
     */
    public ApplicationVolumeBucket(int parsingMethod, String packageName, String appVersion, String appName, int state,
                                   int roaming, EQNetworkGeneration generation, int dataActivity, boolean screenOn, String subscriberId,
                                   long beginTimeStamp, long endTimeStamp, long downloadedBytes, long uploadedBytes, long uploadDataActivityTime,
                                   long downloadDataActivityTime, double maxThroughputDlInKbps, double maxThroughputUlInKbps, int[] uploadPercentile,
                                   int[] downloadPercentile, Integer subscriptionId) {

        mParsingMethod = parsingMethod;
        mPackageName = packageName;
        mAppVersion = appVersion;
        mAppName = appName;
        mState = state;
        mRoaming = roaming;
        mGeneration = generation;
        mScreenOn = screenOn;
        mDataActivity = dataActivity;
        mSubscriberId = subscriberId;
        mBeginTimeStamp = beginTimeStamp;
        mEndTimeStamp = endTimeStamp;
        mDownloadedBytes = downloadedBytes;
        mUploadedBytes = uploadedBytes;
        mUploadDataActivityTimeIsMillis = uploadDataActivityTime;
        mDownloadDataActivityTimeIsMillis = downloadDataActivityTime;
        mMaxThroughputDlInKbps = maxThroughputDlInKbps;
        mMaxThroughputUlInKbps = maxThroughputUlInKbps;
        mUploadPercentile = uploadPercentile;
        mDownloadPercentile = downloadPercentile;
        mSubscriptionId = subscriptionId;
    }

    @Override
    public long getStart() {
        return mBeginTimeStamp;
    }

    @Override
    public long getEnd() {
        return mEndTimeStamp;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    /**
     * For a reader-built bucket this is 1 or 2 as stored, otherwise -1; getState follows the same
     * rule.
     */
    public int getDataActivity() {
        return mDataActivity;
    }

    public long getDownloadTime() {
        return mDownloadDataActivityTimeIsMillis;
    }

    /**
     * Returns mUploadPercentile, which for a reader-built bucket holds PERCENTILE_DOWNLOAD_0 to 9;
     * getUploadPercentiles mirrors this pairing with mDownloadPercentile.
     */
    public int[] getDownloadPercentiles() {
        return mUploadPercentile;
    }

    public long getDownloadedBytes() {
        return mDownloadedBytes;
    }

    public EQNetworkGeneration getGeneration() {
        return mGeneration;
    }

    public double getMaxThroughputDl() {
        return mMaxThroughputDlInKbps;
    }

    public double getMaxThroughputUl() {
        return mMaxThroughputUlInKbps;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getParsingMethod() {
        return mParsingMethod;
    }

    public int getRoaming() {
        return mRoaming;
    }

    public int getState() {
        return mState;
    }

    public String getSubscriberId() {
        return mSubscriberId;
    }

    public Integer getSubscriptionId() {
        return mSubscriptionId;
    }

    public long getUploadTime() {
        return mUploadDataActivityTimeIsMillis;
    }

    public int[] getUploadPercentiles() {
        return mDownloadPercentile;
    }

    public long getUploadedBytes() {
        return mUploadedBytes;
    }

    @Override
    public String toString() {
        // Labels follow the getters rather than the fields, so mDownloadPercentile prints
        // mUploadPercentile and the reverse. Timestamps print through Date in the default time
        // zone.
        return "ApplicationVolumeBucket{" +
                "mParsingMethod=" + mParsingMethod +
                ", mPackageName='" + mPackageName + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mAppVersion='" + mAppVersion + '\'' +
                ", mState=" + mState +
                ", mRoaming=" + mRoaming +
                ", mGeneration=" + mGeneration +
                ", mDataActivity=" + mDataActivity +
                ", mScreenOn=" + mScreenOn +
                ", mSubscriberId='" + mSubscriberId + '\'' +
                ", mBeginTimeStamp=" + new Date(mBeginTimeStamp) +
                ", mEndTimeStamp=" + new Date(mEndTimeStamp) +
                ", mDownloadedBytes=" + mDownloadedBytes +
                ", mUploadedBytes=" + mUploadedBytes +
                ", mUploadDataActivityTimeIsMillis=" + mUploadDataActivityTimeIsMillis +
                ", mDownloadDataActivityTimeIsMillis=" + mDownloadDataActivityTimeIsMillis +
                ", mMaxThroughputDlInKbps=" + mMaxThroughputDlInKbps +
                ", mMaxThroughputUlInKbps=" + mMaxThroughputUlInKbps +
                ", mDownloadPercentile=" + Arrays.toString(mUploadPercentile) +
                ", mUploadPercentile=" + Arrays.toString(mDownloadPercentile) +
                ", mSubscriptionId=" + mSubscriptionId +
                '}';
    }

    public boolean isScreenOn() {
        return mScreenOn;
    }
}
