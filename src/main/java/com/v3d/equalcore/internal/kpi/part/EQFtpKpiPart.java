package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the ftp values, stored in its own table.
 */
@DatabaseTable(tableName = EQFtpKpiPart.TABLE_NAME)
public class EQFtpKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "ftp_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "ftp_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** volume */
    @DatabaseField(columnName = "ftp_volume")
    private Long mVolume;

    /** extended code */
    @DatabaseField(columnName = "ftp_extended_code")
    private Integer mExtendedCode;

    /** end id */
    @DatabaseField(columnName = "ftp_end_id")
    private Integer mEndId;

    /** terminaison code */
    @DatabaseField(columnName = "ftp_terminaison_code")
    private String mTerminaisonCode;

    /** d n s resolve time */
    @DatabaseField(columnName = "ftp_d_n_s_resolve_time")
    private Long mDNSResolveTime;

    /** login time */
    @DatabaseField(columnName = "ftp_login_time")
    private Long mLoginTime;

    /** i p service access a */
    @DatabaseField(columnName = "ftp_i_p_service_access_a")
    private Long mIPServiceAccessA;

    /** i p setup time */
    @DatabaseField(columnName = "ftp_i_p_setup_time")
    private Long mIPSetupTime;

    /** transfert time */
    @DatabaseField(columnName = "ftp_transfert_time")
    private Long mTransfertTime;

    /** transfer time b */
    @DatabaseField(columnName = "ftp_transfer_time_b")
    private Long mTransferTimeB;

    /** release time */
    @DatabaseField(columnName = "ftp_release_time")
    private Long mReleaseTime;

    /** server */
    @DatabaseField(columnName = "ftp_server")
    private String mServer;

    /** timeout */
    @DatabaseField(columnName = "ftp_timeout")
    private Integer mTimeout;

    /** size */
    @DatabaseField(columnName = "ftp_size")
    private Integer mSize;

    /** direction */
    @DatabaseField(columnName = "ftp_direction")
    private Integer mDirection;

    /** percentile */
    @DatabaseField(columnName = "ftp_percentile", dataType = DataType.SERIALIZABLE)
    private EQPercentile mPercentile;

    /** session time */
    @DatabaseField(columnName = "ftp_session_time")
    private Long mSessionTime;

    /** mean throughput a */
    @DatabaseField(columnName = "ftp_mean_throughput_a")
    private Integer mMeanThroughputA;

    /** latency */
    @DatabaseField(columnName = "ftp_latency")
    private Long mLatency;

    /** session id */
    @DatabaseField(columnName = "ftp_session_id")
    private Integer mSessionId;

    public EQPercentile getPercentile() {
        return mPercentile;
    }

    public Integer getSize() {
        return mSize;
    }

    public Long getVolume() {
        return mVolume;
    }

    public Integer getTimeout() {
        return mTimeout;
    }

    public Integer getEndId() {
        return mEndId;
    }

    public String getTerminaisonCode() {
        return mTerminaisonCode;
    }

    public Long getDNSResolveTime() {
        return mDNSResolveTime;
    }

    public Long getIPSetupTime() {
        return mIPSetupTime;
    }

    public Long getTransfertTime() {
        return mTransfertTime;
    }

    public Long getReleaseTime() {
        return mReleaseTime;
    }

    public Long getSessionTime() {
        return mSessionTime;
    }

    public Integer getMeanThroughputA() {
        return mMeanThroughputA;
    }

    public String getServer() {
        return mServer;
    }

    public Integer getSessionId() {
        return mSessionId;
    }

    public void setVolume(long pVolume) {
        mVolume = pVolume;
    }

    public void setExtendedCode(int pExtendedCode) {
        mExtendedCode = pExtendedCode;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setDNSResolveTime(long pDNSResolveTime) {
        mDNSResolveTime = pDNSResolveTime;
    }

    public void setLoginTime(long pLoginTime) {
        mLoginTime = pLoginTime;
    }

    public void setIPServiceAccessA(long pIPServiceAccessA) {
        mIPServiceAccessA = pIPServiceAccessA;
    }

    public void setIPSetupTime(long pIPSetupTime) {
        mIPSetupTime = pIPSetupTime;
    }

    public void setTransfertTime(long pTransfertTime) {
        mTransfertTime = pTransfertTime;
    }

    public void setTransferTimeB(long pTransferTimeB) {
        mTransferTimeB = pTransferTimeB;
    }

    public void setReleaseTime(long pReleaseTime) {
        mReleaseTime = pReleaseTime;
    }

    public void setServer(String pServer) {
        mServer = pServer;
    }

    public void setTimeout(int pTimeout) {
        mTimeout = pTimeout;
    }

    public void setSize(int pSize) {
        mSize = pSize;
    }

    public void setDirection(int pDirection) {
        mDirection = pDirection;
    }

    public void setPercentile(EQPercentile pPercentile) {
        mPercentile = pPercentile;
    }

    public void setSessionTime(long pSessionTime) {
        mSessionTime = pSessionTime;
    }

    public void setMeanThroughputA(Integer pMeanThroughputA) {
        mMeanThroughputA = pMeanThroughputA;
    }

    public void setLatency(Long pLatency) {
        mLatency = pLatency;
    }

    /**
     * Default constructor
     */
    public EQFtpKpiPart() {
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
        return toDbString(mVolume) + ";" + toDbString(mExtendedCode) + ";" + toDbString(mEndId) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mDNSResolveTime) + ";" + toDbString(mLoginTime) + ";" + toDbString(mIPServiceAccessA) + ";" + toDbString(mIPSetupTime) + ";" + toDbString(mTransfertTime) + ";" + toDbString(mTransferTimeB) + ";" + toDbString(mReleaseTime) + ";" + toDbString(mServer) + ";" + toDbString(mTimeout) + ";" + toDbString(mSize) + ";" + toDbString(mDirection) + ";" + toDbString(mPercentile) + ";" + toDbString(mSessionTime) + ";" + toDbString(mMeanThroughputA) + ";" + toDbString(mLatency) + ";" + toDbString(mSessionId);
    }

    @Override
    public String toString() {
        return "EQFtpKpiPart{" + "mVolume=" + mVolume + ", " + "mExtendedCode=" + mExtendedCode + ", " + "mEndId=" + mEndId + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mDNSResolveTime=" + mDNSResolveTime + ", " + "mLoginTime=" + mLoginTime + ", " + "mIPServiceAccessA=" + mIPServiceAccessA + ", " + "mIPSetupTime=" + mIPSetupTime + ", " + "mTransfertTime=" + mTransfertTime + ", " + "mTransferTimeB=" + mTransferTimeB + ", " + "mReleaseTime=" + mReleaseTime + ", " + "mServer=" + mServer + ", " + "mTimeout=" + mTimeout + ", " + "mSize=" + mSize + ", " + "mDirection=" + mDirection + ", " + "mPercentile=" + mPercentile + ", " + "mSessionTime=" + mSessionTime + ", " + "mMeanThroughputA=" + mMeanThroughputA + ", " + "mLatency=" + mLatency + ", " + "mSessionId=" + mSessionId + "}";
    }
}
