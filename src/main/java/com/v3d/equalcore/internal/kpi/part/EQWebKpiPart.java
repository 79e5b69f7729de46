package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the web values, stored in its own table.
 */
@DatabaseTable(tableName = EQWebKpiPart.TABLE_NAME)
public class EQWebKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "web_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "web_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** timeout */
    @DatabaseField(columnName = "web_timeout")
    private Integer mTimeout;

    /** http url */
    @DatabaseField(columnName = "web_http_url")
    private String mHttpUrl;

    /** end id */
    @DatabaseField(columnName = "web_end_id")
    private Integer mEndId;

    /** termination code */
    @DatabaseField(columnName = "web_termination_code")
    private String mTerminationCode;

    /** session time */
    @DatabaseField(columnName = "web_session_time")
    private Long mSessionTime;

    /** end timestamp */
    @DatabaseField(columnName = "web_end_timestamp")
    private Long mEndTimestamp;

    /** content size */
    @DatabaseField(columnName = "web_content_size")
    private Integer mContentSize;

    /** downloaded size */
    @DatabaseField(columnName = "web_downloaded_size")
    private Long mDownloadedSize;

    /** uploaded size */
    @DatabaseField(columnName = "web_uploaded_size")
    private Long mUploadedSize;

    /** mean data rate a */
    @DatabaseField(columnName = "web_mean_data_rate_a")
    private Float mMeanDataRateA;

    /** element number */
    @DatabaseField(columnName = "web_element_number")
    private Integer mElementNumber;

    /** element number error */
    @DatabaseField(columnName = "web_element_number_error")
    private Integer mElementNumberError;

    public Long getEndTimestamp() {
        return mEndTimestamp;
    }

    public Long getSessionTime() {
        return mSessionTime;
    }

    public String getTerminationCode() {
        return mTerminationCode;
    }

    public Integer getEndId() {
        return mEndId;
    }

    public void setTimeout(int pTimeout) {
        mTimeout = pTimeout;
    }

    public void setHttpUrl(String pHttpUrl) {
        mHttpUrl = pHttpUrl;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setTerminationCode(String pTerminationCode) {
        mTerminationCode = pTerminationCode;
    }

    public void setSessionTime(long pSessionTime) {
        mSessionTime = pSessionTime;
    }

    public void setEndTimestamp(long pEndTimestamp) {
        mEndTimestamp = pEndTimestamp;
    }

    public void setContentSize(int pContentSize) {
        mContentSize = pContentSize;
    }

    public void setDownloadedSize(long pDownloadedSize) {
        mDownloadedSize = pDownloadedSize;
    }

    public void setUploadedSize(long pUploadedSize) {
        mUploadedSize = pUploadedSize;
    }

    public void setMeanDataRateA(float pMeanDataRateA) {
        mMeanDataRateA = pMeanDataRateA;
    }

    public void setElementNumber(int pElementNumber) {
        mElementNumber = pElementNumber;
    }

    public void setElementNumberError(int pElementNumberError) {
        mElementNumberError = pElementNumberError;
    }

    /**
     * Default constructor
     */
    public EQWebKpiPart() {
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
        return toDbString(mTimeout) + ";" + toDbString(mHttpUrl) + ";" + toDbString(mEndId) + ";" + toDbString(mTerminationCode) + ";" + toDbString(mSessionTime) + ";" + toDbString(mEndTimestamp) + ";" + toDbString(mContentSize) + ";" + toDbString(mDownloadedSize) + ";" + toDbString(mUploadedSize) + ";" + toDbString(mMeanDataRateA) + ";" + toDbString(mElementNumber) + ";" + toDbString(mElementNumberError);
    }

    @Override
    public String toString() {
        return "EQWebKpiPart{" + "mTimeout=" + mTimeout + ", " + "mHttpUrl=" + mHttpUrl + ", " + "mEndId=" + mEndId + ", " + "mTerminationCode=" + mTerminationCode + ", " + "mSessionTime=" + mSessionTime + ", " + "mEndTimestamp=" + mEndTimestamp + ", " + "mContentSize=" + mContentSize + ", " + "mDownloadedSize=" + mDownloadedSize + ", " + "mUploadedSize=" + mUploadedSize + ", " + "mMeanDataRateA=" + mMeanDataRateA + ", " + "mElementNumber=" + mElementNumber + ", " + "mElementNumberError=" + mElementNumberError + "}";
    }
}
