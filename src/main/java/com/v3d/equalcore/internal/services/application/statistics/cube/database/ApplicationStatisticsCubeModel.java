package com.v3d.equalcore.internal.services.application.statistics.cube.database;

import androidx.annotation.NonNull;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.cubedb.CubeQuery;

import java.util.Arrays;

/**
 * One aggregated row read from the application statistics table, with volumes split by background
 * and foreground.
 */
public class ApplicationStatisticsCubeModel implements CubeQuery {

    // event state
    private final int parsingMethod;

    @NonNull
    private final String packageName;
    @NonNull
    private final String appName;
    @NonNull
    private final String appVersion;

    private final int roaming;
    @NonNull
    private final EQNetworkGeneration generation;

    private final long date;
    private final long endTimestamp;

    @NonNull
    private final String subscriberId;
    /**
     * Unlike the insertion model, this id is a primitive, so it always has a value.
     */
    private final int subscriptionId;

    //Data volume in bytes
    private final long downloadedBackgroundBytes;
    private final long uploadedBackgroundBytes;
    private final long downloadedForegroundBytes;
    private final long uploadedForegroundBytes;

    //Usage details
    private final int usageDuration;
    private final int launches;
    private final int[] usagePercentile;

    //Data activity time
    private final int dataActivityTime;
    private final int uploadDataActivityTime;

    private final long volumeDownloaded;
    private final long volumeUploaded;

    //Data details
    private final long screenOnDownloadedBytes;
    private final long screenOnUploadedBytes;

    //download and upload traffic details
    private final double maxDownloadThroughputInKbps;
    private final double maxUploadThroughputInKbps;
    private final int[] uploadPercentile;
    private final int[] downloadPercentile;

    /**
     *
     * @param parsingMethod : The parsing method
     * @param packageName : The package name
     * @param appName : The application name
     * @param appVersion : The application version
     * @param roaming : The roaming
     * @param generation : The generation network type (WIFI, 2G, 3G etc..)
     * @param date : The bégin time stamp
     * @param endTimestamp : The end time stamp
     * @param subscriberId : The subscriber ID
     * @param subscriptionId : Subscription id
     * @param downloadedBackgroundBytes : The background download volume in bytes
     * @param uploadedBackgroundBytes : The background upload volume in bytes
     * @param downloadedForegroundBytes : The foreground download volume in bytes
     * @param uploadedForegroundBytes : The foreground upload volume in bytes
     * @param usageDuration : The usage duration
     * @param launches : The usage launches
     * @param usagePercentile : The usage percentile
     * @param dataActivityTime : The download data activity time
     * @param uploadDataActivityTime : The upload data activity time
     * @param volumeDownloaded : Volume downloaded
     * @param volumeUploaded : Volume uploaded
     * @param screenOnDownloadedBytes : The screen on download volume in bytes
     * @param screenOnUploadedBytes : The screen on upload volume in bytes
     * @param maxDownloadThroughputInKbps : The maximum download throughput in Kbps
     * @param maxUploadThroughputInKbps : The maximum upload throughput in Kbps
     * @param downloadPercentile : The download percentile
     * @param uploadPercentile : The upload percentile
     */
    public ApplicationStatisticsCubeModel(int parsingMethod,
                                          @NonNull String packageName,
                                          @NonNull String appName,
                                          @NonNull String appVersion,
                                          int roaming,
                                          @NonNull EQNetworkGeneration generation,
                                          long date,
                                          long endTimestamp,
                                          @NonNull String subscriberId,
                                          int subscriptionId,
                                          long downloadedBackgroundBytes,
                                          long uploadedBackgroundBytes,
                                          long downloadedForegroundBytes,
                                          long uploadedForegroundBytes,
                                          int usageDuration,
                                          int launches,
                                          int[] usagePercentile,
                                          int dataActivityTime,
                                          int uploadDataActivityTime,
                                          long volumeDownloaded,
                                          long volumeUploaded,
                                          long screenOnDownloadedBytes,
                                          long screenOnUploadedBytes,
                                          double maxDownloadThroughputInKbps,
                                          double maxUploadThroughputInKbps,
                                          int[] downloadPercentile,
                                          int[] uploadPercentile
    ) {
        this.parsingMethod = parsingMethod;
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
        this.roaming = roaming;
        this.generation = generation;
        this.date = date;
        this.endTimestamp = endTimestamp;
        this.subscriberId = subscriberId;
        this.subscriptionId = subscriptionId;
        this.downloadedBackgroundBytes = downloadedBackgroundBytes;
        this.uploadedBackgroundBytes = uploadedBackgroundBytes;
        this.downloadedForegroundBytes = downloadedForegroundBytes;
        this.uploadedForegroundBytes = uploadedForegroundBytes;
        this.usageDuration = usageDuration;
        this.launches = launches;
        this.usagePercentile = usagePercentile;
        this.dataActivityTime = dataActivityTime;
        this.uploadDataActivityTime = uploadDataActivityTime;
        this.volumeDownloaded = volumeDownloaded;
        this.volumeUploaded = volumeUploaded;
        this.screenOnDownloadedBytes = screenOnDownloadedBytes;
        this.screenOnUploadedBytes = screenOnUploadedBytes;
        this.maxDownloadThroughputInKbps = maxDownloadThroughputInKbps;
        this.maxUploadThroughputInKbps = maxUploadThroughputInKbps;
        this.downloadPercentile = downloadPercentile;
        this.uploadPercentile = uploadPercentile;
    }

    /**
     * Get total upload bytes
     *
     * @return : The total upload bytes
     */
    public long getTotalUploadedBytes() {
        // Background plus foreground; screen-on bytes are kept apart and are not added in.
        return uploadedBackgroundBytes + uploadedForegroundBytes;
    }

    /**
     * Get upload bytes in background
     *
     * @return : The total upload bytes in background
     */
    public long getUploadedBackgroundBytes() {
        return uploadedBackgroundBytes;
    }

    /**
     * Get upload bytes in foreground
     *
     * @return : The total upload bytes in foreground
     */
    public long getUploadedForegroundBytes() {
        return uploadedForegroundBytes;
    }

    /**
     * Get upload bytes in screen on
     *
     * @return : The total upload bytes in screen on
     */
    public long getScreenOnUploadedBytes() {
        return screenOnUploadedBytes;
    }

    /**
     * Get the subscriber ID
     *
     * @return : The subscriber ID
     */
    @NonNull
    public String getSubscriberId() {
        return subscriberId;
    }

    /**
     * Get subscription id
     *
     * @return : subscription id
     */
    public int getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Get the upload percentile
     *
     * @return : The upload percentile
     */
    public int[] getUploadPercentile() {
        return uploadPercentile;
    }

    /**
     * Get upload on screen bytes
     *
     * @return : The total upload bytes on screen
     */
    public long getScreenOnUploadedBytesAlias() {
        return screenOnUploadedBytes;
    }

    public int[] getUsagePercentile() {
        return usagePercentile;
    }

    /**
     * Truncates toward zero rather than rounding: 12.349 gives 12.34, and -1.239 gives -1.23.
     */
    private float roundToTwoDecimals(float value) {
        int valueInt = (int) (value * 100);
        return (float) valueInt / 100;
    }

    /**
     * Get volume downloaded
     *
     * @return : The volume downloaded
     */
    public long getVolumeDownloaded() {
        return volumeDownloaded;
    }

    /**
     * Get volume uploaded
     *
     * @return : The volume uploaded
     */
    public long getVolumeUploaded() {
        return volumeUploaded;
    }

    /**
     * Get the download percentile
     *
     * @return : The download percentile
     */
    public int[] getDownloadPercentile() {
        return downloadPercentile;
    }

    /**
     * Get download on screen bytes
     *
     * @return : The total download bytes on screen
     */
    public long getScreenOnDownloadedBytes() {
        return screenOnDownloadedBytes;
    }

    /**
     * Get the end time stamp
     *
     * @return : The end time stamp
     */
    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Get duration
     *
     * @return : duration
     */
    public long getDuration() {
        // The mapper sets endTimestamp to DATE plus MEASURE_TIME, so this returns the stored
        // measure time.
        return endTimestamp - date;
    }

    /**
     * Get the parsing method
     *
     * @return : The parsing method
     */
    public int getParsingMethod() {
        return parsingMethod;
    }

    /**
     * Get application name
     *
     * @return : The application name
     */
    @NonNull
    public String getAppName() {
        return appName;
    }

    /**
     * Get application package name
     *
     * @return : The application package name
     */
    @NonNull
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get application version name
     *
     * @return : The application version name
     */
    @NonNull
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Get data activity time
     *
     * @return : data activity time
     */
    public int getDataActivityTime() {
        return dataActivityTime;
    }

    /**
     * Get the download average throughput
     *
     * @return : The download average throughput
     */
    public float getAverageDownloadThroughputInKbps() {
        // Uses volumeDownloaded and the download activity time, not the background and foreground
        // totals.
        return roundToTwoDecimals(Double.valueOf(DateFormatter.calculateBitrate(Long.valueOf(volumeDownloaded), Long.valueOf(dataActivityTime))).floatValue());
    }
    /**
     * Get the maximum download throughput
     *
     * @return : The maximum download throughput
     */
    public float getMaxDownloadThroughputInKbps() {
        return roundToTwoDecimals((float) maxDownloadThroughputInKbps);
    }

    /**
     * Get total downloaded bytes
     *
     * @return : The total download bytes
     */
    public long getTotalDownloadedBytes() {
        return downloadedBackgroundBytes + downloadedForegroundBytes;
    }

    /**
     * Get downloaded bytes in background
     *
     * @return : The total download bytes in background
     */
    public long getDownloadedBackgroundBytes() {
        return downloadedBackgroundBytes;
    }

    /**
     * Get downloaded bytes in foreground
     *
     * @return : The total download bytes in foreground
     */
    public long getDownloadedForegroundBytes() {
        return downloadedForegroundBytes;
    }

    /**
     * Get download on screen bytes
     *
     * @return : The total download bytes on screen
     */
    public long getScreenOnDownloadedVolume() {
        return screenOnDownloadedBytes;
    }

    /**
     * Get the launches
     *
     * @return : The launches
     */
    public int getLaunches() {
        return launches;
    }

    /**
     * Get the roaming
     *
     * @return : The roaming
     */
    public int getRoaming() {
        return roaming;
    }

    /**
     * Get the generation
     *
     * @return : The generation
     */
    @NonNull
    public EQNetworkGeneration getGeneration() {
        return generation;
    }

    /**
     * Get the usage duration
     *
     * @return : The usage duration
     */
    public long getUsageDuration() {
        return usageDuration;
    }

    /**
     * Get total bytes
     *
     * @return : The total bytes
     */
    public long getTotalBytes() {
        // Adds up all four direction and state volumes; any of them may be zero when the
        // subscription did not match.
        return (uploadedBackgroundBytes + uploadedForegroundBytes) + (downloadedBackgroundBytes + downloadedForegroundBytes);
    }

    /**
     * Get upload data activity time
     *
     * @return : upload data activity time
     */
    public int getUploadDataActivityTime() {
        return uploadDataActivityTime;
    }

    /**
     * Get the upload average throughput
     *
     * @return : The upload average throughput
     */
    public float getAverageUploadThroughputInKbps() {
        return roundToTwoDecimals(Double.valueOf(DateFormatter.calculateBitrate(Long.valueOf(volumeUploaded), Long.valueOf(uploadDataActivityTime))).floatValue());
    }

    /**
     * Get the maximum upload throughput
     *
     * @return : The maximum upload throughput
     */
    public float getMaxUploadThroughputInKbps() {
        return roundToTwoDecimals((float) maxUploadThroughputInKbps);
    }

    /**
     * Get the date
     *
     * @return : The date
     */
    public long getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "ApplicationStatisticsCubeModel{" +
                "mParserMethod=" + parsingMethod +
                ", mPackageName='" + packageName + '\'' +
                ", mAppName='" + appName + '\'' +
                ", mAppVersion='" + appVersion + '\'' +
                ", mRoaming=" + roaming +
                ", mGeneration=" + generation +
                ", mSubscriberId=" + subscriberId +
                ", mSubscriptionId=" + subscriptionId +
                ", mBeginTimeStamp=" + date +
                ", mDownloadedBackgroundBytes=" + downloadedBackgroundBytes +
                ", mUploadedBackgroundBytes=" + uploadedBackgroundBytes +
                ", mDownloadedForegroundBytes=" + downloadedForegroundBytes +
                ", mUploadedForegroundBytes=" + uploadedForegroundBytes +
                ", mUsageDuration=" + usageDuration +
                ", mLaunches=" + launches +
                ", mUsagePercentile=" + Arrays.toString(usagePercentile) +
                ", mMaxThroughputDlInKbps=" + maxDownloadThroughputInKbps +
                ", mMaxThroughputUlInKbps=" + maxUploadThroughputInKbps +
                ", mDownloadPercentile=" + Arrays.toString(downloadPercentile) +
                ", mUploadPercentile=" + Arrays.toString(uploadPercentile) +
                '}';
    }
}
