package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the sms values, stored in its own table.
 */
@DatabaseTable(tableName = EQSmsKpiPart.TABLE_NAME)
public class EQSmsKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "sms_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "sms_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** transfer time */
    @DatabaseField(columnName = "sms_transfer_time")
    private Long mTransferTime;

    /** end id */
    @DatabaseField(columnName = "sms_end_id")
    private Integer mEndId;

    /** phone number */
    @DatabaseField(columnName = "sms_phone_number")
    private String mPhoneNumber;

    /** short code */
    @DatabaseField(columnName = "sms_short_code")
    private Integer mShortCode;

    /** size */
    @DatabaseField(columnName = "sms_size")
    private Long mSize;

    /** parts success */
    @DatabaseField(columnName = "sms_parts_success")
    private Integer mPartsSuccess;

    /** network retries */
    @DatabaseField(columnName = "sms_network_retries")
    private Integer mNetworkRetries;

    /** retries */
    @DatabaseField(columnName = "sms_retries")
    private Integer mRetries;

    /** e2e time */
    @DatabaseField(columnName = "sms_e2e_time")
    private Long mE2eTime;

    /** device connection time */
    @DatabaseField(columnName = "sms_device_connection_time")
    private Long mDeviceConnectionTime;

    /** terminaison code */
    @DatabaseField(columnName = "sms_terminaison_code")
    private String mTerminaisonCode;

    /** direction */
    @DatabaseField(columnName = "sms_direction")
    private Integer mDirection;

    public Integer getDirection() {
        return mDirection;
    }

    public Long getE2eTime() {
        return mE2eTime;
    }

    public void setTransferTime(Long pTransferTime) {
        mTransferTime = pTransferTime;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setPhoneNumber(String pPhoneNumber) {
        mPhoneNumber = pPhoneNumber;
    }

    public void setShortCode(int pShortCode) {
        mShortCode = pShortCode;
    }

    public void setSize(long pSize) {
        mSize = pSize;
    }

    public void setPartsSuccess(int pPartsSuccess) {
        mPartsSuccess = pPartsSuccess;
    }

    public void setNetworkRetries(int pNetworkRetries) {
        mNetworkRetries = pNetworkRetries;
    }

    public void setRetries(int pRetries) {
        mRetries = pRetries;
    }

    public void setE2eTime(Long pE2eTime) {
        mE2eTime = pE2eTime;
    }

    public void setDeviceConnectionTime(long pDeviceConnectionTime) {
        mDeviceConnectionTime = pDeviceConnectionTime;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setDirection(int pDirection) {
        mDirection = pDirection;
    }

    /**
     * Default constructor
     */
    public EQSmsKpiPart() {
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
        return toDbString(mTransferTime) + ";" + toDbString(mEndId) + ";" + toDbString(mPhoneNumber) + ";" + toDbString(mShortCode) + ";" + toDbString(mSize) + ";" + toDbString(mPartsSuccess) + ";" + toDbString(mNetworkRetries) + ";" + toDbString(mRetries) + ";" + toDbString(mE2eTime) + ";" + toDbString(mDeviceConnectionTime) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mDirection);
    }

    @Override
    public String toString() {
        return "EQSmsKpiPart{" + "mTransferTime=" + mTransferTime + ", " + "mEndId=" + mEndId + ", " + "mPhoneNumber=" + mPhoneNumber + ", " + "mShortCode=" + mShortCode + ", " + "mSize=" + mSize + ", " + "mPartsSuccess=" + mPartsSuccess + ", " + "mNetworkRetries=" + mNetworkRetries + ", " + "mRetries=" + mRetries + ", " + "mE2eTime=" + mE2eTime + ", " + "mDeviceConnectionTime=" + mDeviceConnectionTime + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mDirection=" + mDirection + "}";
    }

    /**
     * Counts one more retry of the message
     */
    public void incRetries() {
        mRetries = mRetries == null ? 1 : mRetries + 1;
    }

    /**
     * Counts one more retry caused by the network
     */
    public void incNetworkRetries() {
        mNetworkRetries = mNetworkRetries == null ? 1 : mNetworkRetries + 1;
    }
}
