package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the application statistics values, stored in its own table.
 */
@DatabaseTable(tableName = EQApplicationStatisticsKpiPart.TABLE_NAME)
public class EQApplicationStatisticsKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "application_statistics_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "application_statistics_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** application name */
    @DatabaseField(columnName = "application_statistics_application_name")
    private String mApplicationName;

    /** application version */
    @DatabaseField(columnName = "application_statistics_application_version")
    private String mApplicationVersion;

    /** package name */
    @DatabaseField(columnName = "application_statistics_package_name")
    private String mPackageName;

    /** free field info */
    @DatabaseField(columnName = "application_statistics_free_field_info")
    private Integer mFreeFieldInfo;

    /** download volume */
    @DatabaseField(columnName = "application_statistics_download_volume")
    private Long mDownloadVolume;

    /** upload volume */
    @DatabaseField(columnName = "application_statistics_upload_volume")
    private Long mUploadVolume;

    /** duration */
    @DatabaseField(columnName = "application_statistics_duration")
    private Long mDuration;

    /** total volume */
    @DatabaseField(columnName = "application_statistics_total_volume")
    private Long mTotalVolume;

    /** volume download background */
    @DatabaseField(columnName = "application_statistics_volume_download_background")
    private Long mVolumeDownloadBackground;

    /** volume download foreground */
    @DatabaseField(columnName = "application_statistics_volume_download_foreground")
    private Long mVolumeDownloadForeground;

    /** volume upload background */
    @DatabaseField(columnName = "application_statistics_volume_upload_background")
    private Long mVolumeUploadBackground;

    /** volume upload foreground */
    @DatabaseField(columnName = "application_statistics_volume_upload_foreground")
    private Long mVolumeUploadForeground;

    /** launches */
    @DatabaseField(columnName = "application_statistics_launches")
    private Integer mLaunches;

    /** total use duration */
    @DatabaseField(columnName = "application_statistics_total_use_duration")
    private Long mTotalUseDuration;

    /** usage percentiles */
    @DatabaseField(columnName = "application_statistics_usage_percentiles", dataType = DataType.SERIALIZABLE)
    private int[] mUsagePercentiles;

    /** maximum throughput upload */
    @DatabaseField(columnName = "application_statistics_maximum_throughput_upload")
    private Float mMaximumThroughputUpload;

    /** maximum throughput download */
    @DatabaseField(columnName = "application_statistics_maximum_throughput_download")
    private Float mMaximumThroughputDownload;

    /** throughput percentiles download */
    @DatabaseField(columnName = "application_statistics_throughput_percentiles_download", dataType = DataType.SERIALIZABLE)
    private int[] mThroughputPercentilesDownload;

    /** throughput percentiles upload */
    @DatabaseField(columnName = "application_statistics_throughput_percentiles_upload", dataType = DataType.SERIALIZABLE)
    private int[] mThroughputPercentilesUpload;

    /** activity time download */
    @DatabaseField(columnName = "application_statistics_activity_time_download")
    private Integer mActivityTimeDownload;

    /** activity time upload */
    @DatabaseField(columnName = "application_statistics_activity_time_upload")
    private Integer mActivityTimeUpload;

    /** average throughput download */
    @DatabaseField(columnName = "application_statistics_average_throughput_download")
    private Float mAverageThroughputDownload;

    /** average throughput upload */
    @DatabaseField(columnName = "application_statistics_average_throughput_upload")
    private Float mAverageThroughputUpload;

    /** volume upload screen on */
    @DatabaseField(columnName = "application_statistics_volume_upload_screen_on")
    private Long mVolumeUploadScreenOn;

    /** volume download screen on */
    @DatabaseField(columnName = "application_statistics_volume_download_screen_on")
    private Long mVolumeDownloadScreenOn;

    public void setApplicationName(String pApplicationName) {
        mApplicationName = pApplicationName;
    }

    public void setApplicationVersion(String pApplicationVersion) {
        mApplicationVersion = pApplicationVersion;
    }

    public void setPackageName(String pPackageName) {
        mPackageName = pPackageName;
    }

    public void setFreeFieldInfo(int pFreeFieldInfo) {
        mFreeFieldInfo = pFreeFieldInfo;
    }

    public void setDownloadVolume(long pDownloadVolume) {
        mDownloadVolume = pDownloadVolume;
    }

    public void setUploadVolume(long pUploadVolume) {
        mUploadVolume = pUploadVolume;
    }

    public void setDuration(long pDuration) {
        mDuration = pDuration;
    }

    public void setTotalVolume(long pTotalVolume) {
        mTotalVolume = pTotalVolume;
    }

    public void setVolumeDownloadBackground(long pVolumeDownloadBackground) {
        mVolumeDownloadBackground = pVolumeDownloadBackground;
    }

    public void setVolumeDownloadForeground(long pVolumeDownloadForeground) {
        mVolumeDownloadForeground = pVolumeDownloadForeground;
    }

    public void setVolumeUploadBackground(long pVolumeUploadBackground) {
        mVolumeUploadBackground = pVolumeUploadBackground;
    }

    public void setVolumeUploadForeground(long pVolumeUploadForeground) {
        mVolumeUploadForeground = pVolumeUploadForeground;
    }

    public void setLaunches(int pLaunches) {
        mLaunches = pLaunches;
    }

    public void setTotalUseDuration(long pTotalUseDuration) {
        mTotalUseDuration = pTotalUseDuration;
    }

    public void setUsagePercentiles(int[] pUsagePercentiles) {
        mUsagePercentiles = pUsagePercentiles;
    }

    public void setMaximumThroughputUpload(float pMaximumThroughputUpload) {
        mMaximumThroughputUpload = pMaximumThroughputUpload;
    }

    public void setMaximumThroughputDownload(float pMaximumThroughputDownload) {
        mMaximumThroughputDownload = pMaximumThroughputDownload;
    }

    public void setThroughputPercentilesDownload(int[] pThroughputPercentilesDownload) {
        mThroughputPercentilesDownload = pThroughputPercentilesDownload;
    }

    public void setThroughputPercentilesUpload(int[] pThroughputPercentilesUpload) {
        mThroughputPercentilesUpload = pThroughputPercentilesUpload;
    }

    public void setActivityTimeDownload(int pActivityTimeDownload) {
        mActivityTimeDownload = pActivityTimeDownload;
    }

    public void setActivityTimeUpload(int pActivityTimeUpload) {
        mActivityTimeUpload = pActivityTimeUpload;
    }

    public void setAverageThroughputDownload(float pAverageThroughputDownload) {
        mAverageThroughputDownload = pAverageThroughputDownload;
    }

    public void setAverageThroughputUpload(float pAverageThroughputUpload) {
        mAverageThroughputUpload = pAverageThroughputUpload;
    }

    public void setVolumeUploadScreenOn(long pVolumeUploadScreenOn) {
        mVolumeUploadScreenOn = pVolumeUploadScreenOn;
    }

    public void setVolumeDownloadScreenOn(long pVolumeDownloadScreenOn) {
        mVolumeDownloadScreenOn = pVolumeDownloadScreenOn;
    }

    /**
     * Default constructor
     */
    public EQApplicationStatisticsKpiPart() {
    }

    @Override
    public int getId() {
        return mId;
    }

    /**
     * @return the fields of this part, ';'-separated, \\N for a missing value
     */
    @Override
    public String formatKpi() {
        return toDbString(mApplicationName) + ";" + toDbString(mApplicationVersion) + ";" + toDbString(mPackageName) + ";" + toDbString(mFreeFieldInfo) + ";" + toDbString(mDownloadVolume) + ";" + toDbString(mUploadVolume) + ";" + toDbString(mDuration) + ";" + toDbString(mTotalVolume) + ";" + toDbString(mVolumeDownloadBackground) + ";" + toDbString(mVolumeDownloadForeground) + ";" + toDbString(mVolumeUploadBackground) + ";" + toDbString(mVolumeUploadForeground) + ";" + toDbString(mLaunches) + ";" + toDbString(mTotalUseDuration) + ";" + toDbString(mUsagePercentiles) + ";" + toDbString(mMaximumThroughputUpload) + ";" + toDbString(mMaximumThroughputDownload) + ";" + toDbString(mThroughputPercentilesDownload) + ";" + toDbString(mThroughputPercentilesUpload) + ";" + toDbString(mActivityTimeDownload) + ";" + toDbString(mActivityTimeUpload) + ";" + toDbString(mAverageThroughputDownload) + ";" + toDbString(mAverageThroughputUpload) + ";" + toDbString(mVolumeUploadScreenOn) + ";" + toDbString(mVolumeDownloadScreenOn);
    }

    @Override
    public String toString() {
        return "EQApplicationStatisticsKpiPart{" + "mApplicationName=" + mApplicationName + ", " + "mApplicationVersion=" + mApplicationVersion + ", " + "mPackageName=" + mPackageName + ", " + "mFreeFieldInfo=" + mFreeFieldInfo + ", " + "mDownloadVolume=" + mDownloadVolume + ", " + "mUploadVolume=" + mUploadVolume + ", " + "mDuration=" + mDuration + ", " + "mTotalVolume=" + mTotalVolume + ", " + "mVolumeDownloadBackground=" + mVolumeDownloadBackground + ", " + "mVolumeDownloadForeground=" + mVolumeDownloadForeground + ", " + "mVolumeUploadBackground=" + mVolumeUploadBackground + ", " + "mVolumeUploadForeground=" + mVolumeUploadForeground + ", " + "mLaunches=" + mLaunches + ", " + "mTotalUseDuration=" + mTotalUseDuration + ", " + "mUsagePercentiles=" + mUsagePercentiles + ", " + "mMaximumThroughputUpload=" + mMaximumThroughputUpload + ", " + "mMaximumThroughputDownload=" + mMaximumThroughputDownload + ", " + "mThroughputPercentilesDownload=" + mThroughputPercentilesDownload + ", " + "mThroughputPercentilesUpload=" + mThroughputPercentilesUpload + ", " + "mActivityTimeDownload=" + mActivityTimeDownload + ", " + "mActivityTimeUpload=" + mActivityTimeUpload + ", " + "mAverageThroughputDownload=" + mAverageThroughputDownload + ", " + "mAverageThroughputUpload=" + mAverageThroughputUpload + ", " + "mVolumeUploadScreenOn=" + mVolumeUploadScreenOn + ", " + "mVolumeDownloadScreenOn=" + mVolumeDownloadScreenOn + "}";
    }
}
