/*
 * Immutable record of device-wide traffic for one window, split by background mode, connection
 * type and roaming. Snapshot merges records with equal getKey by summing their bytes and keeps the
 * later record's other fields.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model;

public class GlobalData {
    private final long beginDataInMillis;
    private final int backgroundMode;
    private final long downloadedBytes;
    private final long endDataInMillis;
    /**
     * Boxed, so it can be null; toString leaves it out.
     */
    private final Integer subscriptionId;
    private final int roaming;
    private final String subscriberId;
    private final long uploadedBytes;
    private final int connectionType;

    /**
     * rxBytes becomes the downloaded count and txBytes the uploaded count, and the getters expose
     * them only under those names.
     */
    public GlobalData(
            String subscriberId,
            Integer subscriptionId,
            long beginDataInMillis,
            long endDataInMillis,
            int backgroundMode,
            int connectionType,
            int roaming,
            long rxBytes,
            long txBytes) {
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
        this.beginDataInMillis = beginDataInMillis;
        this.endDataInMillis = endDataInMillis;
        this.backgroundMode = backgroundMode;
        this.connectionType = connectionType;
        this.roaming = roaming;
        this.downloadedBytes = rxBytes;
        this.uploadedBytes = txBytes;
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
     * Unlike ApplicationVolume, the key starts with the window's begin time rather than a uid, so
     * device totals from different windows stay apart. Begin 7200000, mode 1, type 1 and roaming
     * -1 give "7200000-1-1--1".
     */
    public String getKey() {
        return beginDataInMillis + "-" + backgroundMode + "-" + connectionType + "-" + roaming;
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

    public long getUploadedBytes() {
        return uploadedBytes;
    }

    @Override
    public String toString() {
        return "GlobalData{" +
                "mSubscriberId='" + subscriberId + '\'' +
                ", mBeginDataInMillis=" + beginDataInMillis +
                ", mEndDataInMillis=" + endDataInMillis +
                ", mBackgroundMode=" + backgroundMode +
                ", mConnectionType=" + connectionType +
                ", mRoaming=" + roaming +
                ", mDownloadedBytes=" + downloadedBytes +
                ", mUploadedBytes=" + uploadedBytes +
                '}';
    }
}
