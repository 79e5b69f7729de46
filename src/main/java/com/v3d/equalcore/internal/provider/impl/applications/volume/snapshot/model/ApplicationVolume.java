/*
 * Immutable record of one application's traffic over a time window, split by background mode,
 * connection type and roaming, with received and sent byte counts. Snapshot groups these records
 * by getKey and sums the bytes of records with matching keys, so the key decides what counts as
 * the same traffic line.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model;

public class ApplicationVolume {
    private final long beginDataInMillis;
    private final int backgroundMode;
    private final long downloadedBytes;
    private final long endDataInMillis;
    /**
     * Boxed, so unlike the other fields it can be null; toString does not print it.
     */
    private final Integer subscriptionId;
    private final int roaming;
    private final String subscriberId;
    private final int uid;
    private final long uploadedBytes;
    private final int connectionType;

    /**
     * Argument order differs from field order: uid comes after the two timestamps and before the
     * three category codes, and the two byte counts come last, download before upload.
     */
    public ApplicationVolume(
            String subscriberId,
            Integer subscriptionId,
            long beginDataInMillis,
            long endDataInMillis,
            int uid,
            int backgroundMode,
            int connectionType,
            int roaming,
            long downloadedBytes,
            long uploadedBytes) {
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
        this.beginDataInMillis = beginDataInMillis;
        this.endDataInMillis = endDataInMillis;
        this.uid = uid;
        this.backgroundMode = backgroundMode;
        this.roaming = roaming;
        this.downloadedBytes = downloadedBytes;
        this.uploadedBytes = uploadedBytes;
        this.connectionType = connectionType;
    }

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public long getBeginDataInMillis() {
        return beginDataInMillis;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getEndDataInMillis() {
        return endDataInMillis;
    }

    /**
     * Joins uid, background mode, connection type and roaming with dashes: uid 10123, mode 1, type
     * 0 and roaming 1 give "10123-1-0-1". Timestamps and subscriber are not part of the key, so
     * records for the same app in different windows share one.
     */
    public String getKey() {
        return uid + "-" + backgroundMode + "-" + connectionType + "-" + roaming;
    }

    public int getRoaming() {
        return roaming;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public int getUid() {
        return uid;
    }

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    @Override
    public String toString() {
        return "ApplicationVolume{" +
                "mSubscriberId='" + subscriberId + '\'' +
                ", mBeginDataInMillis=" + beginDataInMillis +
                ", mEndDataInMillis=" + endDataInMillis +
                ", mUid=" + uid +
                ", mBackgroundMode=" + backgroundMode +
                ", mConnectionType=" + connectionType +
                ", mRoaming=" + roaming +
                ", mDownloadedBytes=" + downloadedBytes +
                ", mUploadedBytes=" + uploadedBytes +
                '}';
    }
}
