package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** SKELETON */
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

    /** ip address kpi part */
    @DatabaseField(columnName = "connection_ip_address_kpi_part", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private EQIpAddressKpiPart mIpAddressKpiPart;

    /** end id */
    @DatabaseField(columnName = "connection_end_id")
    private Integer mEndId;

    /** terminaison code */
    @DatabaseField(columnName = "connection_terminaison_code")
    private Integer mTerminaisonCode;

    /** extended code */
    @DatabaseField(columnName = "connection_extended_code")
    private Integer mExtendedCode;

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

    public Long getProtoEndTimestamp() {
        return mEndTimestamp;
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

    public Long getProtoGprsAttachTime() {
        return mGprsAttachTime;
    }

    public Long getProtoPDPContextActivationTime() {
        return mPDPContextActivationTime;
    }

    public Long getProtoSetupTime() {
        return mSetupTime;
    }

    public Long getProtoReleaseTime() {
        return mReleaseTime;
    }

    public Long getProtoSessionTime() {
        return mSessionTime;
    }

    public Long getProtoFastDormancyTime() {
        return mFastDormancyTime;
    }

    public Long getProtoActivityTime() {
        return mActivityTime;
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
        return toDbString(mVolumeDownloaded) + ";" + toDbString(mVolumeUploaded) + ";" + toDbString(mPDPContextActivationTime) + ";" + toDbString(mSessionTime) + ";" + toDbString(mEndTimestamp) + ";" + toDbString(mIpAddressKpiPart) + ";" + toDbString(mEndId) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mExtendedCode) + ";" + toDbString(mApn) + ";" + toDbString(mGateway) + ";" + toDbString(mDns) + ";" + toDbString(mGprsAttachTime) + ";" + toDbString(mSetupTime) + ";" + toDbString(mReleaseTime) + ";" + toDbString(mFastDormancyTime) + ";" + toDbString(mActivityTime) + ";" + toDbString(mChipset);
    }

    @Override
    public String toString() {
        return "EQConnectionKpiPart{" + "mVolumeDownloaded=" + mVolumeDownloaded + ", " + "mVolumeUploaded=" + mVolumeUploaded + ", " + "mPDPContextActivationTime=" + mPDPContextActivationTime + ", " + "mSessionTime=" + mSessionTime + ", " + "mEndTimestamp=" + mEndTimestamp + ", " + "mIpAddressKpiPart=" + mIpAddressKpiPart + ", " + "mEndId=" + mEndId + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mExtendedCode=" + mExtendedCode + ", " + "mApn=" + mApn + ", " + "mGateway=" + mGateway + ", " + "mDns=" + mDns + ", " + "mGprsAttachTime=" + mGprsAttachTime + ", " + "mSetupTime=" + mSetupTime + ", " + "mReleaseTime=" + mReleaseTime + ", " + "mFastDormancyTime=" + mFastDormancyTime + ", " + "mActivityTime=" + mActivityTime + ", " + "mChipset=" + mChipset + "}";
    }
}
