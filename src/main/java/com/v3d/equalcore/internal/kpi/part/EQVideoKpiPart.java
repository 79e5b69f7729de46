package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the video values, stored in its own table.
 */
@DatabaseTable(tableName = EQVideoKpiPart.TABLE_NAME)
public class EQVideoKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "video_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "video_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** protocol */
    @DatabaseField(columnName = "video_protocol")
    private String mProtocol;

    /** duration */
    @DatabaseField(columnName = "video_duration")
    private Integer mDuration;

    /** extended code */
    @DatabaseField(columnName = "video_extended_code")
    private Integer mExtendedCode;

    /** end id */
    @DatabaseField(columnName = "video_end_id")
    private Integer mEndId;

    /** quality end */
    @DatabaseField(columnName = "video_quality_end")
    private Integer mQualityEnd;

    /** quality change number */
    @DatabaseField(columnName = "video_quality_change_number")
    private Integer mQualityChangeNumber;

    /** video quality percentile */
    @DatabaseField(columnName = "video_video_quality_percentile", dataType = DataType.SERIALIZABLE)
    private VideoQualityPercentile mVideoQualityPercentile;

    /** terminaison code */
    @DatabaseField(columnName = "video_terminaison_code")
    private String mTerminaisonCode;

    /** video id */
    @DatabaseField(columnName = "video_video_id")
    private String mVideoId;

    /** buffering count */
    @DatabaseField(columnName = "video_buffering_count")
    private Integer mBufferingCount;

    /** init buffering time */
    @DatabaseField(columnName = "video_init_buffering_time")
    private Long mInitBufferingTime;

    /** activity time buffering */
    @DatabaseField(columnName = "video_activity_time_buffering")
    private Long mActivityTimeBuffering;

    /** rebuffering time */
    @DatabaseField(columnName = "video_rebuffering_time")
    private Long mRebufferingTime;

    /** volume buffering */
    @DatabaseField(columnName = "video_volume_buffering")
    private Long mVolumeBuffering;

    /** activity time reproduction */
    @DatabaseField(columnName = "video_activity_time_reproduction")
    private Long mActivityTimeReproduction;

    /** volume reproduction */
    @DatabaseField(columnName = "video_volume_reproduction")
    private Long mVolumeReproduction;

    /** rtt average buffering */
    @DatabaseField(columnName = "video_rtt_average_buffering")
    private Long mRttAverageBuffering;

    /** rtt average reproduction */
    @DatabaseField(columnName = "video_rtt_average_reproduction")
    private Long mRttAverageReproduction;

    /** rtt max reproduction */
    @DatabaseField(columnName = "video_rtt_max_reproduction")
    private Long mRttMaxReproduction;

    /** rtt min reproduction */
    @DatabaseField(columnName = "video_rtt_min_reproduction")
    private Long mRttMinReproduction;

    /** activity time max reproduction */
    @DatabaseField(columnName = "video_activity_time_max_reproduction")
    private Long mActivityTimeMaxReproduction;

    /** activity time min reproduction */
    @DatabaseField(columnName = "video_activity_time_min_reproduction")
    private Long mActivityTimeMinReproduction;

    /** volume max reproduction */
    @DatabaseField(columnName = "video_volume_max_reproduction")
    private Long mVolumeMaxReproduction;

    /** volume min reproduction */
    @DatabaseField(columnName = "video_volume_min_reproduction")
    private Long mVolumeMinReproduction;

    /** rtt max buffering */
    @DatabaseField(columnName = "video_rtt_max_buffering")
    private Long mRttMaxBuffering;

    /** rtt min buffering */
    @DatabaseField(columnName = "video_rtt_min_buffering")
    private Long mRttMinBuffering;

    /** activity time max buffering */
    @DatabaseField(columnName = "video_activity_time_max_buffering")
    private Long mActivityTimeMaxBuffering;

    /** activity time min buffering */
    @DatabaseField(columnName = "video_activity_time_min_buffering")
    private Long mActivityTimeMinBuffering;

    /** volume max buffering */
    @DatabaseField(columnName = "video_volume_max_buffering")
    private Long mVolumeMaxBuffering;

    /** volume min buffering */
    @DatabaseField(columnName = "video_volume_min_buffering")
    private Long mVolumeMinBuffering;

    /** service access time */
    @DatabaseField(columnName = "video_service_access_time")
    private Long mServiceAccessTime;

    /** reproduction time */
    @DatabaseField(columnName = "video_reproduction_time")
    private Long mReproductionTime;

    /** tiredown time */
    @DatabaseField(columnName = "video_tiredown_time")
    private Long mTiredownTime;

    /** activity time */
    @DatabaseField(columnName = "video_activity_time")
    private Long mActivityTime;

    /** volume */
    @DatabaseField(columnName = "video_volume")
    private Long mVolume;

    /** session time */
    @DatabaseField(columnName = "video_session_time")
    private Long mSessionTime;

    /** percentile buffering */
    @DatabaseField(columnName = "video_percentile_buffering", dataType = DataType.SERIALIZABLE)
    private EQPercentile mPercentileBuffering;

    /** percentile reproduction */
    @DatabaseField(columnName = "video_percentile_reproduction", dataType = DataType.SERIALIZABLE)
    private EQPercentile mPercentileReproduction;

    /** service */
    @DatabaseField(columnName = "video_service")
    private String mService;

    /** quality start */
    @DatabaseField(columnName = "video_quality_start")
    private Integer mQualityStart;

    public Integer getProtoQualityStart() {
        return mQualityStart;
    }

    public Integer getProtoQualityEnd() {
        return mQualityEnd;
    }

    public Integer getProtoQualityChangeNumber() {
        return mQualityChangeNumber;
    }

    public VideoQualityPercentile getProtoVideoQualityPercentile() {
        return mVideoQualityPercentile;
    }

    public Integer getEndId() {
        return mEndId;
    }

    public void setProtocol(String pProtocol) {
        mProtocol = pProtocol;
    }

    public void setDuration(int pDuration) {
        mDuration = pDuration;
    }

    public void setExtendedCode(int pExtendedCode) {
        mExtendedCode = pExtendedCode;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setQualityEnd(int pQualityEnd) {
        mQualityEnd = pQualityEnd;
    }

    public void setQualityChangeNumber(int pQualityChangeNumber) {
        mQualityChangeNumber = pQualityChangeNumber;
    }

    public void setVideoQualityPercentile(VideoQualityPercentile pVideoQualityPercentile) {
        mVideoQualityPercentile = pVideoQualityPercentile;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setVideoId(String pVideoId) {
        mVideoId = pVideoId;
    }

    public void setBufferingCount(int pBufferingCount) {
        mBufferingCount = pBufferingCount;
    }

    public void setInitBufferingTime(long pInitBufferingTime) {
        mInitBufferingTime = pInitBufferingTime;
    }

    public void setActivityTimeBuffering(long pActivityTimeBuffering) {
        mActivityTimeBuffering = pActivityTimeBuffering;
    }

    public void setRebufferingTime(long pRebufferingTime) {
        mRebufferingTime = pRebufferingTime;
    }

    public void setVolumeBuffering(long pVolumeBuffering) {
        mVolumeBuffering = pVolumeBuffering;
    }

    public void setActivityTimeReproduction(long pActivityTimeReproduction) {
        mActivityTimeReproduction = pActivityTimeReproduction;
    }

    public void setVolumeReproduction(long pVolumeReproduction) {
        mVolumeReproduction = pVolumeReproduction;
    }

    public void setRttAverageBuffering(long pRttAverageBuffering) {
        mRttAverageBuffering = pRttAverageBuffering;
    }

    public void setRttAverageReproduction(long pRttAverageReproduction) {
        mRttAverageReproduction = pRttAverageReproduction;
    }

    public void setRttMaxReproduction(long pRttMaxReproduction) {
        mRttMaxReproduction = pRttMaxReproduction;
    }

    public void setRttMinReproduction(long pRttMinReproduction) {
        mRttMinReproduction = pRttMinReproduction;
    }

    public void setActivityTimeMaxReproduction(long pActivityTimeMaxReproduction) {
        mActivityTimeMaxReproduction = pActivityTimeMaxReproduction;
    }

    public void setActivityTimeMinReproduction(long pActivityTimeMinReproduction) {
        mActivityTimeMinReproduction = pActivityTimeMinReproduction;
    }

    public void setVolumeMaxReproduction(long pVolumeMaxReproduction) {
        mVolumeMaxReproduction = pVolumeMaxReproduction;
    }

    public void setVolumeMinReproduction(long pVolumeMinReproduction) {
        mVolumeMinReproduction = pVolumeMinReproduction;
    }

    public void setRttMaxBuffering(long pRttMaxBuffering) {
        mRttMaxBuffering = pRttMaxBuffering;
    }

    public void setRttMinBuffering(long pRttMinBuffering) {
        mRttMinBuffering = pRttMinBuffering;
    }

    public void setActivityTimeMaxBuffering(long pActivityTimeMaxBuffering) {
        mActivityTimeMaxBuffering = pActivityTimeMaxBuffering;
    }

    public void setActivityTimeMinBuffering(long pActivityTimeMinBuffering) {
        mActivityTimeMinBuffering = pActivityTimeMinBuffering;
    }

    public void setVolumeMaxBuffering(long pVolumeMaxBuffering) {
        mVolumeMaxBuffering = pVolumeMaxBuffering;
    }

    public void setVolumeMinBuffering(long pVolumeMinBuffering) {
        mVolumeMinBuffering = pVolumeMinBuffering;
    }

    public void setServiceAccessTime(long pServiceAccessTime) {
        mServiceAccessTime = pServiceAccessTime;
    }

    public void setReproductionTime(Long pReproductionTime) {
        mReproductionTime = pReproductionTime;
    }

    public void setTiredownTime(long pTiredownTime) {
        mTiredownTime = pTiredownTime;
    }

    public void setActivityTime(long pActivityTime) {
        mActivityTime = pActivityTime;
    }

    public void setVolume(long pVolume) {
        mVolume = pVolume;
    }

    public void setSessionTime(long pSessionTime) {
        mSessionTime = pSessionTime;
    }

    public void setPercentileBuffering(EQPercentile pPercentileBuffering) {
        mPercentileBuffering = pPercentileBuffering;
    }

    public void setPercentileReproduction(EQPercentile pPercentileReproduction) {
        mPercentileReproduction = pPercentileReproduction;
    }

    public void setService(String pService) {
        mService = pService;
    }

    /**
     * Default constructor
     */
    public EQVideoKpiPart() {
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
        return toDbString(mProtocol) + ";" + toDbString(mDuration) + ";" + toDbString(mExtendedCode) + ";" + toDbString(mEndId) + ";" + toDbString(mQualityEnd) + ";" + toDbString(mQualityChangeNumber) + ";" + toDbString(mVideoQualityPercentile) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mVideoId) + ";" + toDbString(mBufferingCount) + ";" + toDbString(mInitBufferingTime) + ";" + toDbString(mActivityTimeBuffering) + ";" + toDbString(mRebufferingTime) + ";" + toDbString(mVolumeBuffering) + ";" + toDbString(mActivityTimeReproduction) + ";" + toDbString(mVolumeReproduction) + ";" + toDbString(mRttAverageBuffering) + ";" + toDbString(mRttAverageReproduction) + ";" + toDbString(mRttMaxReproduction) + ";" + toDbString(mRttMinReproduction) + ";" + toDbString(mActivityTimeMaxReproduction) + ";" + toDbString(mActivityTimeMinReproduction) + ";" + toDbString(mVolumeMaxReproduction) + ";" + toDbString(mVolumeMinReproduction) + ";" + toDbString(mRttMaxBuffering) + ";" + toDbString(mRttMinBuffering) + ";" + toDbString(mActivityTimeMaxBuffering) + ";" + toDbString(mActivityTimeMinBuffering) + ";" + toDbString(mVolumeMaxBuffering) + ";" + toDbString(mVolumeMinBuffering) + ";" + toDbString(mServiceAccessTime) + ";" + toDbString(mReproductionTime) + ";" + toDbString(mTiredownTime) + ";" + toDbString(mActivityTime) + ";" + toDbString(mVolume) + ";" + toDbString(mSessionTime) + ";" + toDbString(mPercentileBuffering) + ";" + toDbString(mPercentileReproduction) + ";" + toDbString(mService) + ";" + toDbString(mQualityStart);
    }

    @Override
    public String toString() {
        return "EQVideoKpiPart{" + "mProtocol=" + mProtocol + ", " + "mDuration=" + mDuration + ", " + "mExtendedCode=" + mExtendedCode + ", " + "mEndId=" + mEndId + ", " + "mQualityEnd=" + mQualityEnd + ", " + "mQualityChangeNumber=" + mQualityChangeNumber + ", " + "mVideoQualityPercentile=" + mVideoQualityPercentile + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mVideoId=" + mVideoId + ", " + "mBufferingCount=" + mBufferingCount + ", " + "mInitBufferingTime=" + mInitBufferingTime + ", " + "mActivityTimeBuffering=" + mActivityTimeBuffering + ", " + "mRebufferingTime=" + mRebufferingTime + ", " + "mVolumeBuffering=" + mVolumeBuffering + ", " + "mActivityTimeReproduction=" + mActivityTimeReproduction + ", " + "mVolumeReproduction=" + mVolumeReproduction + ", " + "mRttAverageBuffering=" + mRttAverageBuffering + ", " + "mRttAverageReproduction=" + mRttAverageReproduction + ", " + "mRttMaxReproduction=" + mRttMaxReproduction + ", " + "mRttMinReproduction=" + mRttMinReproduction + ", " + "mActivityTimeMaxReproduction=" + mActivityTimeMaxReproduction + ", " + "mActivityTimeMinReproduction=" + mActivityTimeMinReproduction + ", " + "mVolumeMaxReproduction=" + mVolumeMaxReproduction + ", " + "mVolumeMinReproduction=" + mVolumeMinReproduction + ", " + "mRttMaxBuffering=" + mRttMaxBuffering + ", " + "mRttMinBuffering=" + mRttMinBuffering + ", " + "mActivityTimeMaxBuffering=" + mActivityTimeMaxBuffering + ", " + "mActivityTimeMinBuffering=" + mActivityTimeMinBuffering + ", " + "mVolumeMaxBuffering=" + mVolumeMaxBuffering + ", " + "mVolumeMinBuffering=" + mVolumeMinBuffering + ", " + "mServiceAccessTime=" + mServiceAccessTime + ", " + "mReproductionTime=" + mReproductionTime + ", " + "mTiredownTime=" + mTiredownTime + ", " + "mActivityTime=" + mActivityTime + ", " + "mVolume=" + mVolume + ", " + "mSessionTime=" + mSessionTime + ", " + "mPercentileBuffering=" + mPercentileBuffering + ", " + "mPercentileReproduction=" + mPercentileReproduction + ", " + "mService=" + mService + ", " + "mQualityStart=" + mQualityStart + "}";
    }
}
