package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the application values, stored in its own table.
 */
@DatabaseTable(tableName = EQApplicationKpiPart.TABLE_NAME)
public class EQApplicationKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "application_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "application_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** app package */
    @DatabaseField(columnName = "application_app_package")
    private String mAppPackage;

    /** app name */
    @DatabaseField(columnName = "application_app_name")
    private String mAppName;

    /** app version */
    @DatabaseField(columnName = "application_app_version")
    private String mAppVersion;

    /** activity time do */
    @DatabaseField(columnName = "application_activity_time_do")
    private Long mActivityTimeDo;

    /** activity time up */
    @DatabaseField(columnName = "application_activity_time_up")
    private Long mActivityTimeUp;

    /** percentile dl */
    @DatabaseField(columnName = "application_percentile_dl", dataType = DataType.SERIALIZABLE)
    private EQPercentile mPercentileDl;

    /** percentile ul */
    @DatabaseField(columnName = "application_percentile_ul", dataType = DataType.SERIALIZABLE)
    private EQPercentile mPercentileUl;

    /** do th */
    @DatabaseField(columnName = "application_do_th")
    private Float mDoTh;

    /** min do th */
    @DatabaseField(columnName = "application_min_do_th")
    private Float mMinDoTh;

    /** max do th */
    @DatabaseField(columnName = "application_max_do_th")
    private Float mMaxDoTh;

    /** up th */
    @DatabaseField(columnName = "application_up_th")
    private Float mUpTh;

    /** min up th */
    @DatabaseField(columnName = "application_min_up_th")
    private Float mMinUpTh;

    /** max up th */
    @DatabaseField(columnName = "application_max_up_th")
    private Float mMaxUpTh;

    /** vol do */
    @DatabaseField(columnName = "application_vol_do")
    private Long mVolDo;

    /** vol up */
    @DatabaseField(columnName = "application_vol_up")
    private Long mVolUp;

    /** fg time */
    @DatabaseField(columnName = "application_fg_time")
    private Long mFgTime;

    /** foreground */
    @DatabaseField(columnName = "application_foreground")
    private Boolean mForeground;

    /** run time */
    @DatabaseField(columnName = "application_run_time")
    private Long mRunTime;

    public String getAppName() {
        return mAppName;
    }

    public String getAppPackage() {
        return mAppPackage;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public Long getRunTime() {
        return mRunTime;
    }

    public Long getActivityTimeDo() {
        return mActivityTimeDo;
    }

    public Long getFgTime() {
        return mFgTime;
    }

    public Long getActivityTimeUp() {
        return mActivityTimeUp;
    }

    public Long getVolDo() {
        return mVolDo;
    }

    public Long getVolUp() {
        return mVolUp;
    }

    public boolean isForeground() {
        return mForeground != null ? mForeground : false;
    }

    public void setAppPackage(String pAppPackage) {
        mAppPackage = pAppPackage;
    }

    public void setAppName(String pAppName) {
        mAppName = pAppName;
    }

    public void setAppVersion(String pAppVersion) {
        mAppVersion = pAppVersion;
    }

    public void setActivityTimeDo(long pActivityTimeDo) {
        mActivityTimeDo = pActivityTimeDo;
    }

    public void setActivityTimeUp(long pActivityTimeUp) {
        mActivityTimeUp = pActivityTimeUp;
    }

    public void setPercentileDl(EQPercentile pPercentileDl) {
        mPercentileDl = pPercentileDl;
    }

    public void setPercentileUl(EQPercentile pPercentileUl) {
        mPercentileUl = pPercentileUl;
    }

    public void setDoTh(float pDoTh) {
        mDoTh = pDoTh;
    }

    public void setMinDoTh(Float pMinDoTh) {
        mMinDoTh = pMinDoTh;
    }

    public void setMaxDoTh(Float pMaxDoTh) {
        mMaxDoTh = pMaxDoTh;
    }

    public void setUpTh(float pUpTh) {
        mUpTh = pUpTh;
    }

    public void setMinUpTh(Float pMinUpTh) {
        mMinUpTh = pMinUpTh;
    }

    public void setMaxUpTh(Float pMaxUpTh) {
        mMaxUpTh = pMaxUpTh;
    }

    public void setVolDo(long pVolDo) {
        mVolDo = pVolDo;
    }

    public void setVolUp(long pVolUp) {
        mVolUp = pVolUp;
    }

    public void setFgTime(long pFgTime) {
        mFgTime = pFgTime;
    }

    public void setForeground(boolean pForeground) {
        mForeground = pForeground;
    }

    /**
     * Default constructor
     */
    public EQApplicationKpiPart() {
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
        return toDbString(mAppPackage) + ";" + toDbString(mAppName) + ";" + toDbString(mAppVersion) + ";" + toDbString(mActivityTimeDo) + ";" + toDbString(mActivityTimeUp) + ";" + toDbString(mPercentileDl) + ";" + toDbString(mPercentileUl) + ";" + toDbString(mDoTh) + ";" + toDbString(mMinDoTh) + ";" + toDbString(mMaxDoTh) + ";" + toDbString(mUpTh) + ";" + toDbString(mMinUpTh) + ";" + toDbString(mMaxUpTh) + ";" + toDbString(mVolDo) + ";" + toDbString(mVolUp) + ";" + toDbString(mFgTime) + ";" + toDbString(mForeground) + ";" + toDbString(mRunTime);
    }

    @Override
    public String toString() {
        return "EQApplicationKpiPart{" + "mAppPackage=" + mAppPackage + ", " + "mAppName=" + mAppName + ", " + "mAppVersion=" + mAppVersion + ", " + "mActivityTimeDo=" + mActivityTimeDo + ", " + "mActivityTimeUp=" + mActivityTimeUp + ", " + "mPercentileDl=" + mPercentileDl + ", " + "mPercentileUl=" + mPercentileUl + ", " + "mDoTh=" + mDoTh + ", " + "mMinDoTh=" + mMinDoTh + ", " + "mMaxDoTh=" + mMaxDoTh + ", " + "mUpTh=" + mUpTh + ", " + "mMinUpTh=" + mMinUpTh + ", " + "mMaxUpTh=" + mMaxUpTh + ", " + "mVolDo=" + mVolDo + ", " + "mVolUp=" + mVolUp + ", " + "mFgTime=" + mFgTime + ", " + "mForeground=" + mForeground + ", " + "mRunTime=" + mRunTime + "}";
    }
}
