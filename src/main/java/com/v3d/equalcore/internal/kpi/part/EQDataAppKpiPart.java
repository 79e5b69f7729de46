package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the data app values, stored in its own table.
 */
@DatabaseTable(tableName = EQDataAppKpiPart.TABLE_NAME)
public class EQDataAppKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "data_app_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "data_app_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** extended code */
    @DatabaseField(columnName = "data_app_extended_code")
    private Integer mExtendedCode;

    /** is foreground */
    @DatabaseField(columnName = "data_app_is_foreground")
    private Boolean mIsForeground;

    /** end id */
    @DatabaseField(columnName = "data_app_end_id")
    private Integer mEndId;

    /** terminaison code */
    @DatabaseField(columnName = "data_app_terminaison_code")
    private Integer mTerminaisonCode;

    /** downloaded size */
    @DatabaseField(columnName = "data_app_downloaded_size")
    private Long mDownloadedSize;

    /** upload size */
    @DatabaseField(columnName = "data_app_upload_size")
    private Long mUploadSize;

    /** min dl throughput */
    @DatabaseField(columnName = "data_app_min_dl_throughput")
    private Double mMinDlThroughput;

    /** min ul throughput */
    @DatabaseField(columnName = "data_app_min_ul_throughput")
    private Double mMinUlThroughput;

    /** dl throughput */
    @DatabaseField(columnName = "data_app_dl_throughput")
    private Double mDlThroughput;

    /** ul throughput */
    @DatabaseField(columnName = "data_app_ul_throughput")
    private Double mUlThroughput;

    /** max dl throughput */
    @DatabaseField(columnName = "data_app_max_dl_throughput")
    private Double mMaxDlThroughput;

    /** max ul throughput */
    @DatabaseField(columnName = "data_app_max_ul_throughput")
    private Double mMaxUlThroughput;

    /** battery used */
    @DatabaseField(columnName = "data_app_battery_used")
    private Integer mBatteryUsed;

    /** application name */
    @DatabaseField(columnName = "data_app_application_name")
    private String mApplicationName;

    /** package name */
    @DatabaseField(columnName = "data_app_package_name")
    private String mPackageName;

    /** application version */
    @DatabaseField(columnName = "data_app_application_version")
    private String mApplicationVersion;

    /** foregroung time */
    @DatabaseField(columnName = "data_app_foregroung_time")
    private Long mForegroungTime;

    /** running time */
    @DatabaseField(columnName = "data_app_running_time")
    private Long mRunningTime;

    /** dl activity time */
    @DatabaseField(columnName = "data_app_dl_activity_time")
    private Long mDlActivityTime;

    /** ul activity time */
    @DatabaseField(columnName = "data_app_ul_activity_time")
    private Long mUlActivityTime;

    /** dl percentile */
    @DatabaseField(columnName = "data_app_dl_percentile", dataType = DataType.SERIALIZABLE)
    private EQPercentile mDlPercentile;

    /** ul percentile */
    @DatabaseField(columnName = "data_app_ul_percentile", dataType = DataType.SERIALIZABLE)
    private EQPercentile mUlPercentile;

    public Integer getProtoEndId() {
        return mEndId;
    }

    public Integer getProtoTerminaisonCode() {
        return mTerminaisonCode;
    }

    public Integer getProtoExtendedCode() {
        return mExtendedCode;
    }

    public Long getProtoDownloadedSize() {
        return mDownloadedSize;
    }

    public Long getProtoUploadSize() {
        return mUploadSize;
    }

    public Double getProtoMinDlThroughput() {
        return mMinDlThroughput;
    }

    public Double getProtoDlThroughput() {
        return mDlThroughput;
    }

    public Double getProtoMaxDlThroughput() {
        return mMaxDlThroughput;
    }

    public Double getProtoMinUlThroughput() {
        return mMinUlThroughput;
    }

    public Double getProtoUlThroughput() {
        return mUlThroughput;
    }

    public Double getProtoMaxUlThroughput() {
        return mMaxUlThroughput;
    }

    public Integer getProtoBatteryUsed() {
        return mBatteryUsed;
    }

    public String getProtoApplicationName() {
        return mApplicationName;
    }

    public String getProtoPackageName() {
        return mPackageName;
    }

    public String getProtoApplicationVersion() {
        return mApplicationVersion;
    }

    /**
     * @return whether the application was in the foreground, as set through
     * {@link #setIsForeground(boolean)}: 1 in the foreground, 0 otherwise, null when not set
     */
    public Integer isProtoForeground() {
        return mIsForeground != null ? (mIsForeground ? 1 : 0) : null;
    }

    public EQPercentile getProtoDlPercentile() {
        return mDlPercentile;
    }

    public EQPercentile getProtoUlPercentile() {
        return mUlPercentile;
    }

    /**
     * @return the foreground time as the 32-bit value that the message carries, null when not set
     */
    public Integer getProtoForegroungTime() {
        return mForegroungTime != null ? mForegroungTime.intValue() : null;
    }

    public Integer getProtoRunningTime() {
        return mRunningTime != null ? mRunningTime.intValue() : null;
    }

    public Integer getProtoDlActivityTime() {
        return mDlActivityTime != null ? mDlActivityTime.intValue() : null;
    }

    public Integer getProtoUlActivityTime() {
        return mUlActivityTime != null ? mUlActivityTime.intValue() : null;
    }

    public void setExtendedCode(Integer pExtendedCode) {
        mExtendedCode = pExtendedCode;
    }

    public void setIsForeground(boolean pIsForeground) {
        mIsForeground = pIsForeground;
    }

    public void setEndId(Integer pEndId) {
        mEndId = pEndId;
    }

    public void setTerminaisonCode(Integer pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setDownloadedSize(Long pDownloadedSize) {
        mDownloadedSize = pDownloadedSize;
    }

    public void setUploadSize(Long pUploadSize) {
        mUploadSize = pUploadSize;
    }

    public void setMinDlThroughput(Double pMinDlThroughput) {
        mMinDlThroughput = pMinDlThroughput;
    }

    public void setMinUlThroughput(Double pMinUlThroughput) {
        mMinUlThroughput = pMinUlThroughput;
    }

    public void setDlThroughput(Double pDlThroughput) {
        mDlThroughput = pDlThroughput;
    }

    public void setUlThroughput(Double pUlThroughput) {
        mUlThroughput = pUlThroughput;
    }

    public void setMaxDlThroughput(Double pMaxDlThroughput) {
        mMaxDlThroughput = pMaxDlThroughput;
    }

    public void setMaxUlThroughput(Double pMaxUlThroughput) {
        mMaxUlThroughput = pMaxUlThroughput;
    }

    public void setBatteryUsed(Integer pBatteryUsed) {
        mBatteryUsed = pBatteryUsed;
    }

    public void setApplicationName(String pApplicationName) {
        mApplicationName = pApplicationName;
    }

    public void setPackageName(String pPackageName) {
        mPackageName = pPackageName;
    }

    public void setApplicationVersion(String pApplicationVersion) {
        mApplicationVersion = pApplicationVersion;
    }

    public void setForegroungTime(Long pForegroungTime) {
        mForegroungTime = pForegroungTime;
    }

    public void setRunningTime(Long pRunningTime) {
        mRunningTime = pRunningTime;
    }

    public void setDlActivityTime(Long pDlActivityTime) {
        mDlActivityTime = pDlActivityTime;
    }

    public void setUlActivityTime(Long pUlActivityTime) {
        mUlActivityTime = pUlActivityTime;
    }

    public void setDlPercentile(EQPercentile pDlPercentile) {
        mDlPercentile = pDlPercentile;
    }

    public void setUlPercentile(EQPercentile pUlPercentile) {
        mUlPercentile = pUlPercentile;
    }

    /**
     * Default constructor
     */
    public EQDataAppKpiPart() {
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
        return toDbString(mExtendedCode) + ";" + toDbString(mIsForeground) + ";" + toDbString(mEndId) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mDownloadedSize) + ";" + toDbString(mUploadSize) + ";" + toDbString(mMinDlThroughput) + ";" + toDbString(mMinUlThroughput) + ";" + toDbString(mDlThroughput) + ";" + toDbString(mUlThroughput) + ";" + toDbString(mMaxDlThroughput) + ";" + toDbString(mMaxUlThroughput) + ";" + toDbString(mBatteryUsed) + ";" + toDbString(mApplicationName) + ";" + toDbString(mPackageName) + ";" + toDbString(mApplicationVersion) + ";" + toDbString(mForegroungTime) + ";" + toDbString(mRunningTime) + ";" + toDbString(mDlActivityTime) + ";" + toDbString(mUlActivityTime) + ";" + toDbString(mDlPercentile) + ";" + toDbString(mUlPercentile);
    }

    @Override
    public String toString() {
        return "EQDataAppKpiPart{" + "mExtendedCode=" + mExtendedCode + ", " + "mIsForeground=" + mIsForeground + ", " + "mEndId=" + mEndId + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mDownloadedSize=" + mDownloadedSize + ", " + "mUploadSize=" + mUploadSize + ", " + "mMinDlThroughput=" + mMinDlThroughput + ", " + "mMinUlThroughput=" + mMinUlThroughput + ", " + "mDlThroughput=" + mDlThroughput + ", " + "mUlThroughput=" + mUlThroughput + ", " + "mMaxDlThroughput=" + mMaxDlThroughput + ", " + "mMaxUlThroughput=" + mMaxUlThroughput + ", " + "mBatteryUsed=" + mBatteryUsed + ", " + "mApplicationName=" + mApplicationName + ", " + "mPackageName=" + mPackageName + ", " + "mApplicationVersion=" + mApplicationVersion + ", " + "mForegroungTime=" + mForegroungTime + ", " + "mRunningTime=" + mRunningTime + ", " + "mDlActivityTime=" + mDlActivityTime + ", " + "mUlActivityTime=" + mUlActivityTime + ", " + "mDlPercentile=" + mDlPercentile + ", " + "mUlPercentile=" + mUlPercentile + "}";
    }
}
