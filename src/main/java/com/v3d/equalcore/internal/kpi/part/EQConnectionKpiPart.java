package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the connection values, stored in its own table.
 */
@DatabaseTable(tableName = EQConnectionKpiPart.TABLE_NAME)
public class EQConnectionKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "connection_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "connection_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** volume downloaded */
    @DatabaseField(columnName = "connection_volume_downloaded")
    private Long mVolumeDownloaded;

    /** volume uploaded */
    @DatabaseField(columnName = "connection_volume_uploaded")
    private Long mVolumeUploaded;

    /** p d p context activation time */
    @DatabaseField(columnName = "connection_p_d_p_context_activation_time")
    private Long mPDPContextActivationTime;

    /** session time */
    @DatabaseField(columnName = "connection_session_time")
    private Long mSessionTime;

    /** end timestamp */
    @DatabaseField(columnName = "connection_end_timestamp")
    private Long mEndTimestamp;

    /** end id */
    @DatabaseField(columnName = "connection_end_id")
    private Integer mEndId;

    /** extended code */
    @DatabaseField(columnName = "connection_extended_code")
    private Integer mExtendedCode;

    /** terminaison code */
    @DatabaseField(columnName = "connection_terminaison_code")
    private Integer mTerminaisonCode;

    /** apn */
    @DatabaseField(columnName = "connection_apn")
    private String mApn;

    /** gateway */
    @DatabaseField(columnName = "connection_gateway")
    private Integer mGateway;

    /** dns */
    @DatabaseField(columnName = "connection_dns")
    private Integer mDns;

    /** gprs attach time */
    @DatabaseField(columnName = "connection_gprs_attach_time")
    private Long mGprsAttachTime;

    /** setup time */
    @DatabaseField(columnName = "connection_setup_time")
    private Long mSetupTime;

    /** release time */
    @DatabaseField(columnName = "connection_release_time")
    private Long mReleaseTime;

    /** fast dormancy time */
    @DatabaseField(columnName = "connection_fast_dormancy_time")
    private Long mFastDormancyTime;

    /** activity time */
    @DatabaseField(columnName = "connection_activity_time")
    private Long mActivityTime;

    /** chipset */
    @DatabaseField(columnName = "connection_chipset")
    private Integer mChipset;

    /** ip address kpi part */
    @DatabaseField(columnName = "connection_ip_address_kpi_part", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart;

    public EQIpAddressKpiPart getIpAddressKpiPart() {
        return mIpAddressKpiPart;
    }

    public Integer getProtoEndId() {
        return mEndId;
    }

    public Integer getProtoTerminaisonCode() {
        return mTerminaisonCode;
    }

    public Integer getProtoExtendedCode() {
        return mExtendedCode;
    }

    /**
     * @return the end time stamp as the 32-bit value of the message, null when unset
     */
    public Integer getProtoEndTimestamp() {
        return mEndTimestamp != null ? Integer.valueOf(mEndTimestamp.intValue()) : null;
    }

    public Long getProtoVolumeDownloaded() {
        return mVolumeDownloaded;
    }

    public Long getProtoVolumeUploaded() {
        return mVolumeUploaded;
    }

    public String getProtoApn() {
        return mApn;
    }

    public Integer getProtoGateway() {
        return mGateway;
    }

    public Integer getProtoDns() {
        return mDns;
    }

    /**
     * @return the attach time as the 32-bit value of the message, null when unset
     */
    public Integer getProtoGprsAttachTime() {
        return mGprsAttachTime != null ? Integer.valueOf(mGprsAttachTime.intValue()) : null;
    }

    /**
     * @return the value as the 32-bit value of the message, null when unset
     */
    public Integer getProtoPDPContextActivationTime() {
        return mPDPContextActivationTime != null ? Integer.valueOf(mPDPContextActivationTime.intValue()) : null;
    }

    /**
     * @return the value as the 32-bit value of the message, null when unset
     */
    public Integer getProtoSetupTime() {
        return mSetupTime != null ? Integer.valueOf(mSetupTime.intValue()) : null;
    }

    /**
     * @return the value as the 32-bit value of the message, null when unset
     */
    public Integer getProtoReleaseTime() {
        return mReleaseTime != null ? Integer.valueOf(mReleaseTime.intValue()) : null;
    }

    /**
     * @return the value as the 32-bit value of the message, null when unset
     */
    public Integer getProtoSessionTime() {
        return mSessionTime != null ? Integer.valueOf(mSessionTime.intValue()) : null;
    }

    /**
     * @return the value as the 32-bit value of the message, null when unset
     */
    public Integer getProtoFastDormancyTime() {
        return mFastDormancyTime != null ? Integer.valueOf(mFastDormancyTime.intValue()) : null;
    }

    /**
     * @return the value as the 32-bit value of the message, null when unset
     */
    public Integer getProtoActivityTime() {
        return mActivityTime != null ? Integer.valueOf(mActivityTime.intValue()) : null;
    }

    public Integer getProtoChipset() {
        return mChipset;
    }

    public void setVolumeDownloaded(Long pVolumeDownloaded) {
        mVolumeDownloaded = pVolumeDownloaded;
    }

    public void setVolumeUploaded(Long pVolumeUploaded) {
        mVolumeUploaded = pVolumeUploaded;
    }

    public void setPDPContextActivationTime(Long pPDPContextActivationTime) {
        mPDPContextActivationTime = pPDPContextActivationTime;
    }

    public void setSessionTime(Long pSessionTime) {
        mSessionTime = pSessionTime;
    }

    public void setEndTimestamp(long pEndTimestamp) {
        mEndTimestamp = pEndTimestamp;
    }

    public void setEndId(Integer pEndId) {
        mEndId = pEndId;
    }

    public void setExtendedCode(Integer pExtendedCode) {
        mExtendedCode = pExtendedCode;
    }

    public void setTerminaisonCode(Integer pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setApn(String pApn) {
        mApn = pApn;
    }

    public void setGateway(Integer pGateway) {
        mGateway = pGateway;
    }

    public void setDns(Integer pDns) {
        mDns = pDns;
    }

    public void setGprsAttachTime(Long pGprsAttachTime) {
        mGprsAttachTime = pGprsAttachTime;
    }

    public void setSetupTime(Long pSetupTime) {
        mSetupTime = pSetupTime;
    }

    public void setReleaseTime(Long pReleaseTime) {
        mReleaseTime = pReleaseTime;
    }

    public void setFastDormancyTime(Long pFastDormancyTime) {
        mFastDormancyTime = pFastDormancyTime;
    }

    public void setActivityTime(Long pActivityTime) {
        mActivityTime = pActivityTime;
    }

    public void setChipset(Integer pChipset) {
        mChipset = pChipset;
    }

    /**
     * Default constructor
     */
    public EQConnectionKpiPart() {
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
        return toDbString(mVolumeDownloaded) + ";" + toDbString(mVolumeUploaded) + ";" + toDbString(mPDPContextActivationTime) + ";" + toDbString(mSessionTime) + ";" + toDbString(mEndTimestamp) + ";" + toDbString(mEndId) + ";" + toDbString(mExtendedCode) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mApn) + ";" + toDbString(mGateway) + ";" + toDbString(mDns) + ";" + toDbString(mGprsAttachTime) + ";" + toDbString(mSetupTime) + ";" + toDbString(mReleaseTime) + ";" + toDbString(mFastDormancyTime) + ";" + toDbString(mActivityTime) + ";" + toDbString(mChipset) + ";" + toDbString(mIpAddressKpiPart);
    }

    @Override
    public String toString() {
        return "EQConnectionKpiPart{" + "mVolumeDownloaded=" + mVolumeDownloaded + ", " + "mVolumeUploaded=" + mVolumeUploaded + ", " + "mPDPContextActivationTime=" + mPDPContextActivationTime + ", " + "mSessionTime=" + mSessionTime + ", " + "mEndTimestamp=" + mEndTimestamp + ", " + "mEndId=" + mEndId + ", " + "mExtendedCode=" + mExtendedCode + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mApn=" + mApn + ", " + "mGateway=" + mGateway + ", " + "mDns=" + mDns + ", " + "mGprsAttachTime=" + mGprsAttachTime + ", " + "mSetupTime=" + mSetupTime + ", " + "mReleaseTime=" + mReleaseTime + ", " + "mFastDormancyTime=" + mFastDormancyTime + ", " + "mActivityTime=" + mActivityTime + ", " + "mChipset=" + mChipset + ", " + "mIpAddressKpiPart=" + mIpAddressKpiPart + "}";
    }
}
