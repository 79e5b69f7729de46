package com.v3d.equalcore.internal.kpi.part;

import java.util.List;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the http values, stored in its own table.
 */
@DatabaseTable(tableName = EQHttpKpiPart.TABLE_NAME)
public class EQHttpKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "http_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "http_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** ip service access a */
    @DatabaseField(columnName = "http_ip_service_access_a")
    private Long mIpServiceAccessA;

    /** sample */
    @DatabaseField(columnName = "http_sample")
    private Integer mSample;

    /** volume */
    @DatabaseField(columnName = "http_volume")
    private Long mVolume;

    /** transfer time b */
    @DatabaseField(columnName = "http_transfer_time_b")
    private Long mTransferTimeB;

    /** abstract size */
    @DatabaseField(columnName = "http_abstract_size")
    private Integer mAbstractSize;

    /** end id */
    @DatabaseField(columnName = "http_end_id")
    private Integer mEndId;

    /** url */
    @DatabaseField(columnName = "http_url")
    private String mUrl;

    /** timeout */
    @DatabaseField(columnName = "http_timeout")
    private Integer mTimeout;

    /** type */
    @DatabaseField(columnName = "http_type")
    private Integer mType;

    /** rtt type */
    @DatabaseField(columnName = "http_rtt_type")
    private Integer mRttType;

    /** nb sockets */
    @DatabaseField(columnName = "http_nb_sockets")
    private Integer mNbSockets;

    /** nb active sockets */
    @DatabaseField(columnName = "http_nb_active_sockets")
    private Integer mNbActiveSockets;

    /** nb drop sockets */
    @DatabaseField(columnName = "http_nb_drop_sockets")
    private Integer mNbDropSockets;

    /** nb fail sockets */
    @DatabaseField(columnName = "http_nb_fail_sockets")
    private Integer mNbFailSockets;

    /** nb inactive sockets */
    @DatabaseField(columnName = "http_nb_inactive_sockets")
    private Integer mNbInactiveSockets;

    /** min latency */
    @DatabaseField(columnName = "http_min_latency")
    private Long mMinLatency;

    /** max latency */
    @DatabaseField(columnName = "http_max_latency")
    private Long mMaxLatency;

    /** avg latency */
    @DatabaseField(columnName = "http_avg_latency")
    private Long mAvgLatency;

    /** min th */
    @DatabaseField(columnName = "http_min_th")
    private Float mMinTh;

    /** max th */
    @DatabaseField(columnName = "http_max_th")
    private Float mMaxTh;

    /** avg th a */
    @DatabaseField(columnName = "http_avg_th_a")
    private Float mAvgThA;

    /** avg th b */
    @DatabaseField(columnName = "http_avg_th_b")
    private Float mAvgThB;

    /** session time */
    @DatabaseField(columnName = "http_session_time")
    private Long mSessionTime;

    /** terminaison code */
    @DatabaseField(columnName = "http_terminaison_code")
    private String mTerminaisonCode;

    /** service access b */
    @DatabaseField(columnName = "http_service_access_b")
    private Long mServiceAccessB;

    /** release time */
    @DatabaseField(columnName = "http_release_time")
    private Long mReleaseTime;

    /** ip setup time */
    @DatabaseField(columnName = "http_ip_setup_time")
    private Long mIpSetupTime;

    /** http setup time */
    @DatabaseField(columnName = "http_http_setup_time")
    private Long mHttpSetupTime;

    /** transfer time */
    @DatabaseField(columnName = "http_transfer_time")
    private Long mTransferTime;

    /** http response time */
    @DatabaseField(columnName = "http_http_response_time")
    private Long mHttpResponseTime;

    /** extended code */
    @DatabaseField(columnName = "http_extended_code")
    private Integer mExtendedCode;

    /** direction */
    @DatabaseField(columnName = "http_direction")
    private Integer mDirection;

    /** pdp setup time */
    @DatabaseField(columnName = "http_pdp_setup_time")
    private Long mPdpSetupTime;

    /** dns resolve time */
    @DatabaseField(columnName = "http_dns_resolve_time")
    private Long mDnsResolveTime;

    /** pdp release time */
    @DatabaseField(columnName = "http_pdp_release_time")
    private Long mPdpReleaseTime;

    /** percentile */
    @DatabaseField(columnName = "http_percentile", dataType = DataType.SERIALIZABLE)
    private EQPercentile mPercentile = new EQPercentile();

    /** service access a */
    @DatabaseField(columnName = "http_service_access_a")
    private Integer mServiceAccessA;

    /** rtt size */
    @DatabaseField(columnName = "http_rtt_size")
    private Long mRttSize;

    /** activity time a */
    @DatabaseField(columnName = "http_activity_time_a")
    private Long mActivityTimeA;

    public EQPercentile getPercentile() {
        return mPercentile;
    }

    public Long getVolume() {
        return mVolume;
    }

    public Long getTransferTime() {
        return mTransferTime;
    }

    public Long getTransferTimeB() {
        return mTransferTimeB;
    }

    public Integer getEndId() {
        return mEndId;
    }

    public String getTerminaisonCode() {
        return mTerminaisonCode;
    }

    public Long getDnsResolveTime() {
        return mDnsResolveTime;
    }

    public Long getIpSetupTime() {
        return mIpSetupTime;
    }

    public Long getReleaseTime() {
        return mReleaseTime;
    }

    public Integer getAbstractSize() {
        return mAbstractSize;
    }

    public Integer getProtoEndId() {
        return mEndId;
    }

    public String getProtoTerminaisonCode() {
        return mTerminaisonCode;
    }

    public Integer getProtoExtendedCode() {
        return mExtendedCode;
    }

    public Integer getProtoDirection() {
        return mDirection;
    }

    public Integer getProtoType() {
        return mType;
    }

    public Long getProtoVolume() {
        return mVolume;
    }

    public Float getProtoMinTh() {
        return mMinTh;
    }

    public Float getProtoAvgThA() {
        return mAvgThA;
    }

    public Float getProtoAvgThB() {
        return mAvgThB;
    }

    public Float getProtoMaxTh() {
        return mMaxTh;
    }

    public Long getProtoMinLatency() {
        return mMinLatency;
    }

    public Long getProtoAvgLatency() {
        return mAvgLatency;
    }

    public Long getProtoMaxLatency() {
        return mMaxLatency;
    }

    public EQPercentile getProtoPercentile() {
        return mPercentile;
    }

    public Integer getProtoAbstractSize() {
        return mAbstractSize;
    }

    public String getProtoUrl() {
        return mUrl;
    }

    public Integer getProtoTimeout() {
        return mTimeout;
    }

    public Long getProtoPdpSetupTime() {
        return mPdpSetupTime;
    }

    public Long getProtoDnsResolveTime() {
        return mDnsResolveTime;
    }

    public Long getProtoIpSetupTime() {
        return mIpSetupTime;
    }

    public Long getProtoHttpSetupTime() {
        return mHttpSetupTime;
    }

    public Long getProtoTransferTime() {
        return mTransferTime;
    }

    public Long getProtoHttpResponseTime() {
        return mHttpResponseTime;
    }

    public Long getProtoReleaseTime() {
        return mReleaseTime;
    }

    public Long getProtoPdpReleaseTime() {
        return mPdpReleaseTime;
    }

    public Long getProtoIpServiceAccessA() {
        return mIpServiceAccessA;
    }

    public Integer getProtoServiceAccessA() {
        return mServiceAccessA;
    }

    public Long getProtoServiceAccessB() {
        return mServiceAccessB;
    }

    public Long getProtoTransferTimeB() {
        return mTransferTimeB;
    }

    public Long getProtoSessionTime() {
        return mSessionTime;
    }

    public Integer getProtoRttType() {
        return mRttType;
    }

    public Long getProtoRttSize() {
        return mRttSize;
    }

    public Integer getNbSockets() {
        return mNbSockets;
    }

    public Integer getProtoNbActiveSockets() {
        return mNbActiveSockets;
    }

    public Integer getProtoNbInactiveSockets() {
        return mNbInactiveSockets;
    }

    public Integer getProtoNbFailSockets() {
        return mNbFailSockets;
    }

    public Integer getProtoNbDropSockets() {
        return mNbDropSockets;
    }

    public Integer getProtoSample() {
        return mSample;
    }

    public Long getSessionTime() {
        return mSessionTime;
    }

    public Long getActivityTimeA() {
        return mActivityTimeA;
    }

    public void setIpServiceAccessA(long pIpServiceAccessA) {
        mIpServiceAccessA = pIpServiceAccessA;
    }

    public void setSample(int pSample) {
        mSample = pSample;
    }

    public void setVolume(long pVolume) {
        mVolume = pVolume;
    }

    public void setTransferTimeB(long pTransferTimeB) {
        mTransferTimeB = pTransferTimeB;
    }

    public void setAbstractSize(int pAbstractSize) {
        mAbstractSize = pAbstractSize;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }

    public void setTimeout(int pTimeout) {
        mTimeout = pTimeout;
    }

    public void setType(int pType) {
        mType = pType;
    }

    public void setRttSize(Long pRttSize) {
        mRttSize = pRttSize;
    }

    public void setRttType(int pRttType) {
        mRttType = pRttType;
    }

    public void setNbSockets(int pNbSockets) {
        mNbSockets = pNbSockets;
    }

    public void setNbActiveSockets(int pNbActiveSockets) {
        mNbActiveSockets = pNbActiveSockets;
    }

    public void setNbDropSockets(int pNbDropSockets) {
        mNbDropSockets = pNbDropSockets;
    }

    public void setNbFailSockets(int pNbFailSockets) {
        mNbFailSockets = pNbFailSockets;
    }

    public void setNbInactiveSockets(int pNbInactiveSockets) {
        mNbInactiveSockets = pNbInactiveSockets;
    }

    public void setMinLatency(Long pMinLatency) {
        mMinLatency = pMinLatency;
    }

    public void setMaxLatency(Long pMaxLatency) {
        mMaxLatency = pMaxLatency;
    }

    public void setAvgLatency(long pAvgLatency) {
        mAvgLatency = pAvgLatency;
    }

    public void setMinTh(Float pMinTh) {
        mMinTh = pMinTh;
    }

    public void setMaxTh(Float pMaxTh) {
        mMaxTh = pMaxTh;
    }

    public void setAvgThA(float pAvgThA) {
        mAvgThA = pAvgThA;
    }

    public void setAvgThB(float pAvgThB) {
        mAvgThB = pAvgThB;
    }

    public void setSessionTime(long pSessionTime) {
        mSessionTime = pSessionTime;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setServiceAccessB(long pServiceAccessB) {
        mServiceAccessB = pServiceAccessB;
    }

    public void setReleaseTime(long pReleaseTime) {
        mReleaseTime = pReleaseTime;
    }

    public void setIpSetupTime(long pIpSetupTime) {
        mIpSetupTime = pIpSetupTime;
    }

    public void setHttpSetupTime(long pHttpSetupTime) {
        mHttpSetupTime = pHttpSetupTime;
    }

    public void setTransferTime(long pTransferTime) {
        mTransferTime = pTransferTime;
    }

    public void setHttpResponseTime(long pHttpResponseTime) {
        mHttpResponseTime = pHttpResponseTime;
    }

    public void setExtendedCode(int pExtendedCode) {
        mExtendedCode = pExtendedCode;
    }

    public void setDirection(int pDirection) {
        mDirection = pDirection;
    }

    public void setPdpSetupTime(Long pPdpSetupTime) {
        mPdpSetupTime = pPdpSetupTime;
    }

    public void setDnsResolveTime(Long pDnsResolveTime) {
        mDnsResolveTime = pDnsResolveTime;
    }

    public void setPdpReleaseTime(Long pPdpReleaseTime) {
        mPdpReleaseTime = pPdpReleaseTime;
    }

    public void setPercentile(EQPercentile pPercentile) {
        mPercentile = pPercentile;
    }

    /**
     * Default constructor
     */
    public EQHttpKpiPart() {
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
        return toDbString(mIpServiceAccessA) + ";" + toDbString(mSample) + ";" + toDbString(mVolume) + ";" + toDbString(mTransferTimeB) + ";" + toDbString(mAbstractSize) + ";" + toDbString(mEndId) + ";" + toDbString(mUrl) + ";" + toDbString(mTimeout) + ";" + toDbString(mType) + ";" + toDbString(mRttType) + ";" + toDbString(mNbSockets) + ";" + toDbString(mNbActiveSockets) + ";" + toDbString(mNbDropSockets) + ";" + toDbString(mNbFailSockets) + ";" + toDbString(mNbInactiveSockets) + ";" + toDbString(mMinLatency) + ";" + toDbString(mMaxLatency) + ";" + toDbString(mAvgLatency) + ";" + toDbString(mMinTh) + ";" + toDbString(mMaxTh) + ";" + toDbString(mAvgThA) + ";" + toDbString(mAvgThB) + ";" + toDbString(mSessionTime) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mServiceAccessB) + ";" + toDbString(mReleaseTime) + ";" + toDbString(mIpSetupTime) + ";" + toDbString(mHttpSetupTime) + ";" + toDbString(mTransferTime) + ";" + toDbString(mHttpResponseTime) + ";" + toDbString(mExtendedCode) + ";" + toDbString(mDirection) + ";" + toDbString(mPdpSetupTime) + ";" + toDbString(mDnsResolveTime) + ";" + toDbString(mPdpReleaseTime) + ";" + toDbString(mPercentile) + ";" + toDbString(mServiceAccessA) + ";" + toDbString(mRttSize) + ";" + toDbString(mActivityTimeA);
    }

    @Override
    public String toString() {
        return "EQHttpKpiPart{" + "mIpServiceAccessA=" + mIpServiceAccessA + ", " + "mSample=" + mSample + ", " + "mVolume=" + mVolume + ", " + "mTransferTimeB=" + mTransferTimeB + ", " + "mAbstractSize=" + mAbstractSize + ", " + "mEndId=" + mEndId + ", " + "mUrl=" + mUrl + ", " + "mTimeout=" + mTimeout + ", " + "mType=" + mType + ", " + "mRttType=" + mRttType + ", " + "mNbSockets=" + mNbSockets + ", " + "mNbActiveSockets=" + mNbActiveSockets + ", " + "mNbDropSockets=" + mNbDropSockets + ", " + "mNbFailSockets=" + mNbFailSockets + ", " + "mNbInactiveSockets=" + mNbInactiveSockets + ", " + "mMinLatency=" + mMinLatency + ", " + "mMaxLatency=" + mMaxLatency + ", " + "mAvgLatency=" + mAvgLatency + ", " + "mMinTh=" + mMinTh + ", " + "mMaxTh=" + mMaxTh + ", " + "mAvgThA=" + mAvgThA + ", " + "mAvgThB=" + mAvgThB + ", " + "mSessionTime=" + mSessionTime + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mServiceAccessB=" + mServiceAccessB + ", " + "mReleaseTime=" + mReleaseTime + ", " + "mIpSetupTime=" + mIpSetupTime + ", " + "mHttpSetupTime=" + mHttpSetupTime + ", " + "mTransferTime=" + mTransferTime + ", " + "mHttpResponseTime=" + mHttpResponseTime + ", " + "mExtendedCode=" + mExtendedCode + ", " + "mDirection=" + mDirection + ", " + "mPdpSetupTime=" + mPdpSetupTime + ", " + "mDnsResolveTime=" + mDnsResolveTime + ", " + "mPdpReleaseTime=" + mPdpReleaseTime + ", " + "mPercentile=" + mPercentile + ", " + "mServiceAccessA=" + mServiceAccessA + ", " + "mRttSize=" + mRttSize + ", " + "mActivityTimeA=" + mActivityTimeA + "}";
    }

    /**
     * Completes this part with the parts of the single sockets: with one socket its volume and
     * transfer time are taken; latency and throughput extremes and means are taken over all of
     * them.
     */
    public void merge(List<EQHttpKpiPart> pParts) {
        if (pParts.size() == 1) {
            mVolume = pParts.get(0).mVolume;
            mTransferTimeB = pParts.get(0).mTransferTimeB;
            mTransferTime = pParts.get(0).mTransferTime;
        }
        long lLatencySum = 0;
        int lLatencyCount = 0;
        for (EQHttpKpiPart lPart : pParts) {
            if (lPart.mMinLatency != null && (mMinLatency == null || lPart.mMinLatency < mMinLatency)) {
                mMinLatency = lPart.mMinLatency;
            }
            if (lPart.mMaxLatency != null && (mMaxLatency == null || lPart.mMaxLatency > mMaxLatency)) {
                mMaxLatency = lPart.mMaxLatency;
            }
            if (lPart.mAvgLatency != null) {
                lLatencySum += lPart.mAvgLatency;
                lLatencyCount++;
            }
            if (lPart.mMinTh != null && (mMinTh == null || lPart.mMinTh < mMinTh)) {
                mMinTh = lPart.mMinTh;
            }
            if (lPart.mMaxTh != null && (mMaxTh == null || lPart.mMaxTh > mMaxTh)) {
                mMaxTh = lPart.mMaxTh;
            }
        }
        if (lLatencyCount > 0) {
            mAvgLatency = lLatencySum / lLatencyCount;
        }
    }
}
