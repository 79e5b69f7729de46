/*
 * Carries one period of traffic for one application, or for a synthetic entry such as the OS
 * remainder or the duration marker. MapperFromSnapshotDeltaToData produces these buckets and
 * ChangedEventMapper consumes them. It is both a CubeQuery and a SnapshotHistory.TimeBounded, with
 * its window given by getStart and getEnd. Fields are final and set in the constructor. Equality
 * and hashing cover every field, so two buckets agreeing on app, window, bytes, flags and
 * subscriber compare equal.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.provider.SnapshotHistory;

import java.util.Locale;

public class InputVolumeBucket implements CubeQuery, SnapshotHistory.TimeBounded {
    private final int parsingMethod;                // Parsing method
    private final String packageName;               // ApplicationInfo package name
    private final String appName;                   // ApplicationInfo Name
    private final String appVersion;                // ApplicationInfo version code
    /**
     * The mapper fills this from the snapshot's background mode; OS and duration buckets use -1.
     */
    private final int state;                        // ApplicationInfo state
    private final int roaming;                      // ApplicationInfo roaming
    private final EQNetworkGeneration generation;   // ApplicationInfo bearer
    private final long beginTime;                   // Begin date timestamp
    private final long endTime;                     // End date timestamp
    private final long downloadedBytes;             // ApplicationInfo downloaded volume
    private final long uploadedBytes;               // ApplicationInfo uploaded volume
    /**
     * A flag here, unlike the int data activity of ApplicationVolumeBucket; every bucket built by
     * the mapper sets it false.
     */
    private final boolean dataActivity;
    private final boolean screenOn;                 // ApplicationInfo Screen on
    private final String subscriberId;
    /**
     * The only field that equals and hashCode treat as nullable.
     */
    private final Integer subscriptionId;

    /**
     * appVersion precedes appName in the parameter list, so callers must pass them in that order.
     */
    public InputVolumeBucket(int parsingMethod,
                             String packageName,
                             String appVersion,
                             String appName,
                             int state,
                             int roaming,
                             EQNetworkGeneration generation,
                             long beginTimeStamp,
                             long endTimeStamp,
                             long downloadedBytes,
                             long uploadedBytes,
                             boolean dataActivity,
                             boolean screenOn,
                             String subscriberId,
                             Integer subscriptionId) {

        this.parsingMethod = parsingMethod;
        this.packageName = packageName;
        this.appVersion = appVersion;
        this.appName = appName;
        this.state = state;
        this.roaming = roaming;
        this.generation = generation;
        this.beginTime = beginTimeStamp;
        this.endTime = endTimeStamp;
        this.downloadedBytes = downloadedBytes;
        this.uploadedBytes = uploadedBytes;
        this.dataActivity = dataActivity;
        this.screenOn = screenOn;
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public long getStart() {
        return beginTime;
    }

    @Override
    public long getEnd() {
        return endTime;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getParsingMethod() {
        return parsingMethod;
    }

    public int getRoaming() {
        return roaming;
    }

    public int getState() {
        return state;
    }

    public EQNetworkGeneration getGeneration() {
        return generation;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    public boolean isDataActivity() {
        return dataActivity;
    }

    /**
     * The getClass check means a DurationIndicatorBucket never equals a plain InputVolumeBucket
     * with identical fields. packageName, appName, appVersion and subscriberId are dereferenced
     * directly, so they must be non-null on this bucket. The generation enum is compared by
     * identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InputVolumeBucket bucket = (InputVolumeBucket) o;

        if (parsingMethod != bucket.parsingMethod) return false;
        if (state != bucket.state) return false;
        if (roaming != bucket.roaming) return false;
        if (beginTime != bucket.beginTime) return false;
        if (endTime != bucket.endTime) return false;
        if (downloadedBytes != bucket.downloadedBytes) return false;
        if (uploadedBytes != bucket.uploadedBytes) return false;
        if (dataActivity != bucket.dataActivity) return false;
        if (screenOn != bucket.screenOn) return false;
        if (!packageName.equals(bucket.packageName)) return false;
        if (!appName.equals(bucket.appName)) return false;
        if (!appVersion.equals(bucket.appVersion)) return false;
        if (generation != bucket.generation) return false;
        if (!subscriberId.equals(bucket.subscriberId)) return false;
        // A null id equals only a null id, and never a value.
        return subscriptionId != null ? subscriptionId.equals(bucket.subscriptionId) : bucket.subscriptionId == null;

    }

    /**
     * Mixes the same fields equals compares, using the 31 multiplier, so equal buckets hash
     * equally. Longs fold into ints by XOR of their halves: 0x100000001 folds to 0. generation
     * must also be non-null here.
     */
    @Override
    public int hashCode() {
        int result = parsingMethod;
        result = 31 * result + packageName.hashCode();
        result = 31 * result + appName.hashCode();
        result = 31 * result + appVersion.hashCode();
        result = 31 * result + state;
        result = 31 * result + roaming;
        result = 31 * result + generation.hashCode();
        result = 31 * result + (int) (beginTime ^ (beginTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (int) (downloadedBytes ^ (downloadedBytes >>> 32));
        result = 31 * result + (int) (uploadedBytes ^ (uploadedBytes >>> 32));
        result = 31 * result + (dataActivity ? 1 : 0);
        result = 31 * result + (screenOn ? 1 : 0);
        result = 31 * result + subscriberId.hashCode();
        result = 31 * result + (subscriptionId != null ? subscriptionId.hashCode() : 0);
        return result;
    }

    /**
     * Dates go through DateFormatter.formatDate with Locale.FRENCH; parsingMethod and screenOn are
     * not printed.
     */
    @Override
    public String toString() {
        return "ApplicationVolumeBucket{" +
                "mPackageName='" + packageName + '\'' +
                ", mAppName='" + appName + '\'' +
                ", mAppVersion='" + appVersion + '\'' +
                ", mState=" + state +
                ", mRoaming=" + roaming +
                ", mGeneration=" + generation +
                ", mBeginTimeStamp=" + DateFormatter.formatDate(beginTime, Locale.FRENCH) +
                ", mEndTimeStamp=" + DateFormatter.formatDate(endTime, Locale.FRENCH) +
                ", mDownloadedBytes=" + downloadedBytes +
                ", mUploadedBytes=" + uploadedBytes +
                ", mDataActivity=" + dataActivity +
                ", mSubscriberId=" + subscriberId +
                ", mSubscriptionId=" + subscriptionId +
                '}';
    }
}
