package com.v3d.equalcore.internal.kpi.part;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Part of the KPIs holding the shooter values, stored in its own table.
 */
@DatabaseTable(tableName = ShooterKpiPart.TABLE_NAME)
public class ShooterKpiPart extends KpiPart {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /** Table of this part */
    public static final String TABLE_NAME = "shooter_kpipart";

    /** (Primary) */
    public static final String FIELD_ID = "shooter_part_id";

    /** Primary key */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int mId;

    /** end id */
    @DatabaseField(columnName = "shooter_end_id")
    private Integer mEndId;

    /** terminaison code */
    @DatabaseField(columnName = "shooter_terminaison_code")
    private String mTerminaisonCode;

    /** size */
    @DatabaseField(columnName = "shooter_size")
    private Long mSize;

    /** number sockets configuration */
    @DatabaseField(columnName = "shooter_number_sockets_configuration")
    private Integer mNumberSocketsConfiguration;

    /** url */
    @DatabaseField(columnName = "shooter_url")
    private String mUrl;

    /** port */
    @DatabaseField(columnName = "shooter_port")
    private Integer mPort;

    /** direction */
    @DatabaseField(columnName = "shooter_direction")
    private Integer mDirection;

    /** date mscore */
    @DatabaseField(columnName = "shooter_date_mscore")
    private String mDateMscore;

    /** sid */
    @DatabaseField(columnName = "shooter_sid")
    private String mSid;

    /** type test */
    @DatabaseField(columnName = "shooter_type_test")
    private String mTypeTest;

    /** volume */
    @DatabaseField(columnName = "shooter_volume")
    private Long mVolume;

    /** ip port destination */
    @DatabaseField(columnName = "shooter_ip_port_destination")
    private String mIpPortDestination;

    /** tcp congestion */
    @DatabaseField(columnName = "shooter_tcp_congestion")
    private String mTcpCongestion;

    /** time elapsed */
    @DatabaseField(columnName = "shooter_time_elapsed")
    private Long mTimeElapsed;

    /** throughput */
    @DatabaseField(columnName = "shooter_throughput")
    private Double mThroughput;

    /** segments out */
    @DatabaseField(columnName = "shooter_segments_out")
    private Integer mSegmentsOut;

    /** acknowledgements in */
    @DatabaseField(columnName = "shooter_acknowledgements_in")
    private Integer mAcknowledgementsIn;

    /** retransmitted */
    @DatabaseField(columnName = "shooter_retransmitted")
    private Integer mRetransmitted;

    /** retransmitted sack */
    @DatabaseField(columnName = "shooter_retransmitted_sack")
    private Integer mRetransmittedSack;

    /** retransmitted rto */
    @DatabaseField(columnName = "shooter_retransmitted_rto")
    private Integer mRetransmittedRto;

    /** user agent */
    @DatabaseField(columnName = "shooter_user_agent")
    private String mUserAgent;

    /** url result */
    @DatabaseField(columnName = "shooter_url_result")
    private String mUrlResult;

    /** tcp options */
    @DatabaseField(columnName = "shooter_tcp_options")
    private String mTcpOptions;

    /** initial receiver window size */
    @DatabaseField(columnName = "shooter_initial_receiver_window_size")
    private Long mInitialReceiverWindowSize;

    /** maximum receiver window size */
    @DatabaseField(columnName = "shooter_maximum_receiver_window_size")
    private Long mMaximumReceiverWindowSize;

    /** number rtt */
    @DatabaseField(columnName = "shooter_number_rtt")
    private Integer mNumberRtt;

    /** rtt minimum */
    @DatabaseField(columnName = "shooter_rtt_minimum")
    private Long mRttMinimum;

    /** rtt average */
    @DatabaseField(columnName = "shooter_rtt_average")
    private Long mRttAverage;

    /** rtt maximum */
    @DatabaseField(columnName = "shooter_rtt_maximum")
    private Long mRttMaximum;

    /** jitter minimum */
    @DatabaseField(columnName = "shooter_jitter_minimum")
    private Long mJitterMinimum;

    /** jitter average */
    @DatabaseField(columnName = "shooter_jitter_average")
    private Long mJitterAverage;

    /** jitter maximum */
    @DatabaseField(columnName = "shooter_jitter_maximum")
    private Long mJitterMaximum;

    /** number syn */
    @DatabaseField(columnName = "shooter_number_syn")
    private Integer mNumberSyn;

    /** number syn ack */
    @DatabaseField(columnName = "shooter_number_syn_ack")
    private Integer mNumberSynAck;

    /** root cause analysis rwin percent */
    @DatabaseField(columnName = "shooter_root_cause_analysis_rwin_percent")
    private Double mRootCauseAnalysisRwinPercent;

    /** root cause analysis congestion percent */
    @DatabaseField(columnName = "shooter_root_cause_analysis_congestion_percent")
    private Double mRootCauseAnalysisCongestionPercent;

    /** root cause analysis stall percent */
    @DatabaseField(columnName = "shooter_root_cause_analysis_stall_percent")
    private Double mRootCauseAnalysisStallPercent;

    /** root cause analysis retrans percent */
    @DatabaseField(columnName = "shooter_root_cause_analysis_retrans_percent")
    private Double mRootCauseAnalysisRetransPercent;

    /** root cause analysis cwnd percent */
    @DatabaseField(columnName = "shooter_root_cause_analysis_cwnd_percent")
    private Double mRootCauseAnalysisCwndPercent;

    /** target rtt */
    @DatabaseField(columnName = "shooter_target_rtt")
    private Long mTargetRtt;

    /** achievable throughput */
    @DatabaseField(columnName = "shooter_achievable_throughput")
    private Double mAchievableThroughput;

    /** percentile10 throughput */
    @DatabaseField(columnName = "shooter_percentile10_throughput")
    private Double mPercentile10Throughput;

    /** percentile50 throughput */
    @DatabaseField(columnName = "shooter_percentile50_throughput")
    private Double mPercentile50Throughput;

    /** percentile90 throughput */
    @DatabaseField(columnName = "shooter_percentile90_throughput")
    private Double mPercentile90Throughput;

    /** percentile10 rtt */
    @DatabaseField(columnName = "shooter_percentile10_rtt")
    private Long mPercentile10Rtt;

    /** percentile50 rtt */
    @DatabaseField(columnName = "shooter_percentile50_rtt")
    private Long mPercentile50Rtt;

    /** percentile90 rtt */
    @DatabaseField(columnName = "shooter_percentile90_rtt")
    private Long mPercentile90Rtt;

    /** percentile10 rwin */
    @DatabaseField(columnName = "shooter_percentile10_rwin")
    private Long mPercentile10Rwin;

    /** percentile50 rwin */
    @DatabaseField(columnName = "shooter_percentile50_rwin")
    private Long mPercentile50Rwin;

    /** percentile90 rwin */
    @DatabaseField(columnName = "shooter_percentile90_rwin")
    private Long mPercentile90Rwin;

    /** percentile10 bif */
    @DatabaseField(columnName = "shooter_percentile10_bif")
    private Long mPercentile10Bif;

    /** percentile50 bif */
    @DatabaseField(columnName = "shooter_percentile50_bif")
    private Long mPercentile50Bif;

    /** percentile90 bif */
    @DatabaseField(columnName = "shooter_percentile90_bif")
    private Long mPercentile90Bif;

    /** percentile10 interack */
    @DatabaseField(columnName = "shooter_percentile10_interack")
    private Long mPercentile10Interack;

    /** percentile50 interack */
    @DatabaseField(columnName = "shooter_percentile50_interack")
    private Long mPercentile50Interack;

    /** percentile90 interack */
    @DatabaseField(columnName = "shooter_percentile90_interack")
    private Long mPercentile90Interack;

    /** threads number */
    @DatabaseField(columnName = "shooter_threads_number")
    private Integer mThreadsNumber;

    /** thread id */
    @DatabaseField(columnName = "shooter_thread_id")
    private Long mThreadId;

    /** memory load percent */
    @DatabaseField(columnName = "shooter_memory_load_percent")
    private Double mMemoryLoadPercent;

    /** cpu load percent */
    @DatabaseField(columnName = "shooter_cpu_load_percent")
    private Double mCpuLoadPercent;

    /** net throughput rx */
    @DatabaseField(columnName = "shooter_net_throughput_rx")
    private Double mNetThroughputRx;

    /** net throughput tx */
    @DatabaseField(columnName = "shooter_net_throughput_tx")
    private Double mNetThroughputTx;

    /** number tests */
    @DatabaseField(columnName = "shooter_number_tests")
    private Integer mNumberTests;

    /** working directory */
    @DatabaseField(columnName = "shooter_working_directory")
    private Double mWorkingDirectory;

    /** var directory */
    @DatabaseField(columnName = "shooter_var_directory")
    private Double mVarDirectory;

    /** mscore version */
    @DatabaseField(columnName = "shooter_mscore_version")
    private Integer mMscoreVersion;

    /** tcp state */
    @DatabaseField(columnName = "shooter_tcp_state")
    private Integer mTcpState;

    /** tcp ca state */
    @DatabaseField(columnName = "shooter_tcp_ca_state")
    private Integer mTcpCaState;

    /** rca cause1 */
    @DatabaseField(columnName = "shooter_rca_cause1")
    private String mRcaCause1;

    /** rca cause2 */
    @DatabaseField(columnName = "shooter_rca_cause2")
    private String mRcaCause2;

    /** rca cause3 */
    @DatabaseField(columnName = "shooter_rca_cause3")
    private String mRcaCause3;

    /** retransmitted percent */
    @DatabaseField(columnName = "shooter_retransmitted_percent")
    private Double mRetransmittedPercent;

    /** percentile10 burst upload sent bytes */
    @DatabaseField(columnName = "shooter_percentile10_burst_upload_sent_bytes")
    private Integer mPercentile10BurstUploadSentBytes;

    /** percentile50 burst upload sent bytes */
    @DatabaseField(columnName = "shooter_percentile50_burst_upload_sent_bytes")
    private Integer mPercentile50BurstUploadSentBytes;

    /** percentile90 burst upload sent bytes */
    @DatabaseField(columnName = "shooter_percentile90_burst_upload_sent_bytes")
    private Integer mPercentile90BurstUploadSentBytes;

    /** percentile10 burst upload received bytes */
    @DatabaseField(columnName = "shooter_percentile10_burst_upload_received_bytes")
    private Integer mPercentile10BurstUploadReceivedBytes;

    /** percentile50 burst upload received bytes */
    @DatabaseField(columnName = "shooter_percentile50_burst_upload_received_bytes")
    private Integer mPercentile50BurstUploadReceivedBytes;

    /** percentile90 burst upload received bytes */
    @DatabaseField(columnName = "shooter_percentile90_burst_upload_received_bytes")
    private Integer mPercentile90BurstUploadReceivedBytes;

    /** percentile10 burst download sent bytes */
    @DatabaseField(columnName = "shooter_percentile10_burst_download_sent_bytes")
    private Integer mPercentile10BurstDownloadSentBytes;

    /** percentile50 burst download sent bytes */
    @DatabaseField(columnName = "shooter_percentile50_burst_download_sent_bytes")
    private Integer mPercentile50BurstDownloadSentBytes;

    /** percentile90 burst download sent bytes */
    @DatabaseField(columnName = "shooter_percentile90_burst_download_sent_bytes")
    private Integer mPercentile90BurstDownloadSentBytes;

    /** jitter buffer underun */
    @DatabaseField(columnName = "shooter_jitter_buffer_underun")
    private Integer mJitterBufferUnderun;

    /** jitter buffer overflow */
    @DatabaseField(columnName = "shooter_jitter_buffer_overflow")
    private Integer mJitterBufferOverflow;

    /** process identifier */
    @DatabaseField(columnName = "shooter_process_identifier")
    private Integer mProcessIdentifier;

    /** mean opinion score */
    @DatabaseField(columnName = "shooter_mean_opinion_score")
    private Float mMeanOpinionScore;

    /** ip port source */
    @DatabaseField(columnName = "shooter_ip_port_source")
    private String mIpPortSource;

    /** geo ip as */
    @DatabaseField(columnName = "shooter_geo_ip_as")
    private String mGeoIpAs;

    /** geo ip country */
    @DatabaseField(columnName = "shooter_geo_ip_country")
    private String mGeoIpCountry;

    /** geo ip city */
    @DatabaseField(columnName = "shooter_geo_ip_city")
    private String mGeoIpCity;

    /** mscore custom string1 */
    @DatabaseField(columnName = "shooter_mscore_custom_string1")
    private String mMscoreCustomString1;

    /** mscore custom string2 */
    @DatabaseField(columnName = "shooter_mscore_custom_string2")
    private String mMscoreCustomString2;

    /** mscore custom string3 */
    @DatabaseField(columnName = "shooter_mscore_custom_string3")
    private String mMscoreCustomString3;

    /** mscore custom string4 */
    @DatabaseField(columnName = "shooter_mscore_custom_string4")
    private String mMscoreCustomString4;

    /** mscore custom string5 */
    @DatabaseField(columnName = "shooter_mscore_custom_string5")
    private String mMscoreCustomString5;

    /** mscore custom string6 */
    @DatabaseField(columnName = "shooter_mscore_custom_string6")
    private String mMscoreCustomString6;

    /** mscore custom string7 */
    @DatabaseField(columnName = "shooter_mscore_custom_string7")
    private String mMscoreCustomString7;

    /** mscore custom string8 */
    @DatabaseField(columnName = "shooter_mscore_custom_string8")
    private String mMscoreCustomString8;

    /** mscore custom string9 */
    @DatabaseField(columnName = "shooter_mscore_custom_string9")
    private String mMscoreCustomString9;

    /** mscore custom string10 */
    @DatabaseField(columnName = "shooter_mscore_custom_string10")
    private String mMscoreCustomString10;

    /** mscore custom string11 */
    @DatabaseField(columnName = "shooter_mscore_custom_string11")
    private String mMscoreCustomString11;

    /** mscore custom string12 */
    @DatabaseField(columnName = "shooter_mscore_custom_string12")
    private String mMscoreCustomString12;

    /** mscore custom string13 */
    @DatabaseField(columnName = "shooter_mscore_custom_string13")
    private String mMscoreCustomString13;

    /** mscore custom string14 */
    @DatabaseField(columnName = "shooter_mscore_custom_string14")
    private String mMscoreCustomString14;

    /** mscore custom string15 */
    @DatabaseField(columnName = "shooter_mscore_custom_string15")
    private String mMscoreCustomString15;

    /** service access */
    @DatabaseField(columnName = "shooter_service_access")
    private Long mServiceAccess;

    /** score module */
    @DatabaseField(columnName = "shooter_score_module")
    private String mScoreModule;

    /** mode */
    @DatabaseField(columnName = "shooter_mode")
    private Integer mMode;

    /** service name */
    @DatabaseField(columnName = "shooter_service_name")
    private String mServiceName;

    /** session time */
    @DatabaseField(columnName = "shooter_session_time")
    private Long mSessionTime;

    /** activity time a */
    @DatabaseField(columnName = "shooter_activity_time_a")
    private Long mActivityTimeA;

    /** wifi info end */
    @DatabaseField(columnName = "shooter_wifi_info_end")
    private Integer mWifiInfoEnd;

    /** wifi info start */
    @DatabaseField(columnName = "shooter_wifi_info_start")
    private Integer mWifiInfoStart;

    public Integer getEndId() {
        return mEndId;
    }

    public String getProtoIpPortSource() {
        return mIpPortSource;
    }

    public String getProtoGeoIpAs() {
        return mGeoIpAs;
    }

    public String getSid() {
        return mSid;
    }

    public Integer getMode() {
        return mMode;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public Long getSessionTime() {
        return mSessionTime;
    }

    public Long getActivityTimeA() {
        return mActivityTimeA;
    }

    public String getProtoTerminaisonCode() {
        return mTerminaisonCode;
    }

    public Double getProtoThroughput() {
        return mThroughput;
    }

    public String getProtoDateMscore() {
        return mDateMscore;
    }

    public Integer getProtoProcessIdentifier() {
        return mProcessIdentifier;
    }

    public String getProtoTcpCongestion() {
        return mTcpCongestion;
    }

    public Integer getProtoJitterBufferOverflow() {
        return mJitterBufferOverflow;
    }

    public Integer getProtoJitterBufferUnderun() {
        return mJitterBufferUnderun;
    }

    public Double getProtoRootCauseAnalysisRwinPercent() {
        return mRootCauseAnalysisRwinPercent;
    }

    public Double getProtoRootCauseAnalysisCongestionPercent() {
        return mRootCauseAnalysisCongestionPercent;
    }

    public Double getProtoRootCauseAnalysisStallPercent() {
        return mRootCauseAnalysisStallPercent;
    }

    public String getProtoScoreModule() {
        return mScoreModule;
    }

    public void setEndId(int pEndId) {
        mEndId = pEndId;
    }

    public void setTerminaisonCode(String pTerminaisonCode) {
        mTerminaisonCode = pTerminaisonCode;
    }

    public void setSize(long pSize) {
        mSize = pSize;
    }

    public void setNumberSocketsConfiguration(int pNumberSocketsConfiguration) {
        mNumberSocketsConfiguration = pNumberSocketsConfiguration;
    }

    public void setUrl(String pUrl) {
        mUrl = pUrl;
    }

    public void setPort(int pPort) {
        mPort = pPort;
    }

    public void setDirection(int pDirection) {
        mDirection = pDirection;
    }

    public void setDateMscore(String pDateMscore) {
        mDateMscore = pDateMscore;
    }

    public void setSid(String pSid) {
        mSid = pSid;
    }

    public void setTypeTest(String pTypeTest) {
        mTypeTest = pTypeTest;
    }

    public void setVolume(Long pVolume) {
        mVolume = pVolume;
    }

    public void setIpPortDestination(String pIpPortDestination) {
        mIpPortDestination = pIpPortDestination;
    }

    public void setTcpCongestion(String pTcpCongestion) {
        mTcpCongestion = pTcpCongestion;
    }

    public void setTimeElapsed(Long pTimeElapsed) {
        mTimeElapsed = pTimeElapsed;
    }

    public void setThroughput(double pThroughput) {
        mThroughput = pThroughput;
    }

    public void setSegmentsOut(Integer pSegmentsOut) {
        mSegmentsOut = pSegmentsOut;
    }

    public void setAcknowledgementsIn(Integer pAcknowledgementsIn) {
        mAcknowledgementsIn = pAcknowledgementsIn;
    }

    public void setRetransmitted(Integer pRetransmitted) {
        mRetransmitted = pRetransmitted;
    }

    public void setRetransmittedSack(Integer pRetransmittedSack) {
        mRetransmittedSack = pRetransmittedSack;
    }

    public void setRetransmittedRto(Integer pRetransmittedRto) {
        mRetransmittedRto = pRetransmittedRto;
    }

    public void setUserAgent(String pUserAgent) {
        mUserAgent = pUserAgent;
    }

    public void setUrlResult(String pUrlResult) {
        mUrlResult = pUrlResult;
    }

    public void setTcpOptions(String pTcpOptions) {
        mTcpOptions = pTcpOptions;
    }

    public void setInitialReceiverWindowSize(Long pInitialReceiverWindowSize) {
        mInitialReceiverWindowSize = pInitialReceiverWindowSize;
    }

    public void setMaximumReceiverWindowSize(Long pMaximumReceiverWindowSize) {
        mMaximumReceiverWindowSize = pMaximumReceiverWindowSize;
    }

    public void setNumberRtt(Integer pNumberRtt) {
        mNumberRtt = pNumberRtt;
    }

    public void setRttMinimum(Long pRttMinimum) {
        mRttMinimum = pRttMinimum;
    }

    public void setRttAverage(Long pRttAverage) {
        mRttAverage = pRttAverage;
    }

    public void setRttMaximum(Long pRttMaximum) {
        mRttMaximum = pRttMaximum;
    }

    public void setJitterMinimum(Long pJitterMinimum) {
        mJitterMinimum = pJitterMinimum;
    }

    public void setJitterAverage(Long pJitterAverage) {
        mJitterAverage = pJitterAverage;
    }

    public void setJitterMaximum(Long pJitterMaximum) {
        mJitterMaximum = pJitterMaximum;
    }

    public void setNumberSyn(Integer pNumberSyn) {
        mNumberSyn = pNumberSyn;
    }

    public void setNumberSynAck(Integer pNumberSynAck) {
        mNumberSynAck = pNumberSynAck;
    }

    public void setRootCauseAnalysisRwinPercent(Double pRootCauseAnalysisRwinPercent) {
        mRootCauseAnalysisRwinPercent = pRootCauseAnalysisRwinPercent;
    }

    public void setRootCauseAnalysisCongestionPercent(Double pRootCauseAnalysisCongestionPercent) {
        mRootCauseAnalysisCongestionPercent = pRootCauseAnalysisCongestionPercent;
    }

    public void setRootCauseAnalysisStallPercent(Double pRootCauseAnalysisStallPercent) {
        mRootCauseAnalysisStallPercent = pRootCauseAnalysisStallPercent;
    }

    public void setRootCauseAnalysisRetransPercent(Double pRootCauseAnalysisRetransPercent) {
        mRootCauseAnalysisRetransPercent = pRootCauseAnalysisRetransPercent;
    }

    public void setRootCauseAnalysisCwndPercent(Double pRootCauseAnalysisCwndPercent) {
        mRootCauseAnalysisCwndPercent = pRootCauseAnalysisCwndPercent;
    }

    public void setTargetRtt(Long pTargetRtt) {
        mTargetRtt = pTargetRtt;
    }

    public void setAchievableThroughput(Double pAchievableThroughput) {
        mAchievableThroughput = pAchievableThroughput;
    }

    public void setPercentile10Throughput(Double pPercentile10Throughput) {
        mPercentile10Throughput = pPercentile10Throughput;
    }

    public void setPercentile50Throughput(Double pPercentile50Throughput) {
        mPercentile50Throughput = pPercentile50Throughput;
    }

    public void setPercentile90Throughput(Double pPercentile90Throughput) {
        mPercentile90Throughput = pPercentile90Throughput;
    }

    public void setPercentile10Rtt(Long pPercentile10Rtt) {
        mPercentile10Rtt = pPercentile10Rtt;
    }

    public void setPercentile50Rtt(Long pPercentile50Rtt) {
        mPercentile50Rtt = pPercentile50Rtt;
    }

    public void setPercentile90Rtt(Long pPercentile90Rtt) {
        mPercentile90Rtt = pPercentile90Rtt;
    }

    public void setPercentile10Rwin(Long pPercentile10Rwin) {
        mPercentile10Rwin = pPercentile10Rwin;
    }

    public void setPercentile50Rwin(Long pPercentile50Rwin) {
        mPercentile50Rwin = pPercentile50Rwin;
    }

    public void setPercentile90Rwin(Long pPercentile90Rwin) {
        mPercentile90Rwin = pPercentile90Rwin;
    }

    public void setPercentile10Bif(Long pPercentile10Bif) {
        mPercentile10Bif = pPercentile10Bif;
    }

    public void setPercentile50Bif(Long pPercentile50Bif) {
        mPercentile50Bif = pPercentile50Bif;
    }

    public void setPercentile90Bif(Long pPercentile90Bif) {
        mPercentile90Bif = pPercentile90Bif;
    }

    public void setPercentile10Interack(Long pPercentile10Interack) {
        mPercentile10Interack = pPercentile10Interack;
    }

    public void setPercentile50Interack(Long pPercentile50Interack) {
        mPercentile50Interack = pPercentile50Interack;
    }

    public void setPercentile90Interack(Long pPercentile90Interack) {
        mPercentile90Interack = pPercentile90Interack;
    }

    public void setThreadsNumber(Integer pThreadsNumber) {
        mThreadsNumber = pThreadsNumber;
    }

    public void setThreadId(Long pThreadId) {
        mThreadId = pThreadId;
    }

    public void setMemoryLoadPercent(Double pMemoryLoadPercent) {
        mMemoryLoadPercent = pMemoryLoadPercent;
    }

    public void setCpuLoadPercent(Double pCpuLoadPercent) {
        mCpuLoadPercent = pCpuLoadPercent;
    }

    public void setNetThroughputRx(Double pNetThroughputRx) {
        mNetThroughputRx = pNetThroughputRx;
    }

    public void setNetThroughputTx(Double pNetThroughputTx) {
        mNetThroughputTx = pNetThroughputTx;
    }

    public void setNumberTests(Integer pNumberTests) {
        mNumberTests = pNumberTests;
    }

    public void setWorkingDirectory(Double pWorkingDirectory) {
        mWorkingDirectory = pWorkingDirectory;
    }

    public void setVarDirectory(Double pVarDirectory) {
        mVarDirectory = pVarDirectory;
    }

    public void setMscoreVersion(Integer pMscoreVersion) {
        mMscoreVersion = pMscoreVersion;
    }

    public void setTcpState(Integer pTcpState) {
        mTcpState = pTcpState;
    }

    public void setTcpCaState(Integer pTcpCaState) {
        mTcpCaState = pTcpCaState;
    }

    public void setRcaCause1(String pRcaCause1) {
        mRcaCause1 = pRcaCause1;
    }

    public void setRcaCause2(String pRcaCause2) {
        mRcaCause2 = pRcaCause2;
    }

    public void setRcaCause3(String pRcaCause3) {
        mRcaCause3 = pRcaCause3;
    }

    public void setRetransmittedPercent(Double pRetransmittedPercent) {
        mRetransmittedPercent = pRetransmittedPercent;
    }

    public void setPercentile10BurstUploadSentBytes(Integer pPercentile10BurstUploadSentBytes) {
        mPercentile10BurstUploadSentBytes = pPercentile10BurstUploadSentBytes;
    }

    public void setPercentile50BurstUploadSentBytes(Integer pPercentile50BurstUploadSentBytes) {
        mPercentile50BurstUploadSentBytes = pPercentile50BurstUploadSentBytes;
    }

    public void setPercentile90BurstUploadSentBytes(Integer pPercentile90BurstUploadSentBytes) {
        mPercentile90BurstUploadSentBytes = pPercentile90BurstUploadSentBytes;
    }

    public void setPercentile10BurstUploadReceivedBytes(Integer pPercentile10BurstUploadReceivedBytes) {
        mPercentile10BurstUploadReceivedBytes = pPercentile10BurstUploadReceivedBytes;
    }

    public void setPercentile50BurstUploadReceivedBytes(Integer pPercentile50BurstUploadReceivedBytes) {
        mPercentile50BurstUploadReceivedBytes = pPercentile50BurstUploadReceivedBytes;
    }

    public void setPercentile90BurstUploadReceivedBytes(Integer pPercentile90BurstUploadReceivedBytes) {
        mPercentile90BurstUploadReceivedBytes = pPercentile90BurstUploadReceivedBytes;
    }

    public void setPercentile10BurstDownloadSentBytes(Integer pPercentile10BurstDownloadSentBytes) {
        mPercentile10BurstDownloadSentBytes = pPercentile10BurstDownloadSentBytes;
    }

    public void setPercentile50BurstDownloadSentBytes(Integer pPercentile50BurstDownloadSentBytes) {
        mPercentile50BurstDownloadSentBytes = pPercentile50BurstDownloadSentBytes;
    }

    public void setPercentile90BurstDownloadSentBytes(Integer pPercentile90BurstDownloadSentBytes) {
        mPercentile90BurstDownloadSentBytes = pPercentile90BurstDownloadSentBytes;
    }

    public void setJitterBufferUnderun(Integer pJitterBufferUnderun) {
        mJitterBufferUnderun = pJitterBufferUnderun;
    }

    public void setJitterBufferOverflow(Integer pJitterBufferOverflow) {
        mJitterBufferOverflow = pJitterBufferOverflow;
    }

    public void setProcessIdentifier(Integer pProcessIdentifier) {
        mProcessIdentifier = pProcessIdentifier;
    }

    public void setMeanOpinionScore(Float pMeanOpinionScore) {
        mMeanOpinionScore = pMeanOpinionScore;
    }

    public void setIpPortSource(String pIpPortSource) {
        mIpPortSource = pIpPortSource;
    }

    public void setGeoIpAs(String pGeoIpAs) {
        mGeoIpAs = pGeoIpAs;
    }

    public void setGeoIpCountry(String pGeoIpCountry) {
        mGeoIpCountry = pGeoIpCountry;
    }

    public void setGeoIpCity(String pGeoIpCity) {
        mGeoIpCity = pGeoIpCity;
    }

    public void setMscoreCustomString1(String pMscoreCustomString1) {
        mMscoreCustomString1 = pMscoreCustomString1;
    }

    public void setMscoreCustomString2(String pMscoreCustomString2) {
        mMscoreCustomString2 = pMscoreCustomString2;
    }

    public void setMscoreCustomString3(String pMscoreCustomString3) {
        mMscoreCustomString3 = pMscoreCustomString3;
    }

    public void setMscoreCustomString4(String pMscoreCustomString4) {
        mMscoreCustomString4 = pMscoreCustomString4;
    }

    public void setMscoreCustomString5(String pMscoreCustomString5) {
        mMscoreCustomString5 = pMscoreCustomString5;
    }

    public void setMscoreCustomString6(String pMscoreCustomString6) {
        mMscoreCustomString6 = pMscoreCustomString6;
    }

    public void setMscoreCustomString7(String pMscoreCustomString7) {
        mMscoreCustomString7 = pMscoreCustomString7;
    }

    public void setMscoreCustomString8(String pMscoreCustomString8) {
        mMscoreCustomString8 = pMscoreCustomString8;
    }

    public void setMscoreCustomString9(String pMscoreCustomString9) {
        mMscoreCustomString9 = pMscoreCustomString9;
    }

    public void setMscoreCustomString10(String pMscoreCustomString10) {
        mMscoreCustomString10 = pMscoreCustomString10;
    }

    public void setMscoreCustomString11(String pMscoreCustomString11) {
        mMscoreCustomString11 = pMscoreCustomString11;
    }

    public void setMscoreCustomString12(String pMscoreCustomString12) {
        mMscoreCustomString12 = pMscoreCustomString12;
    }

    public void setMscoreCustomString13(String pMscoreCustomString13) {
        mMscoreCustomString13 = pMscoreCustomString13;
    }

    public void setMscoreCustomString14(String pMscoreCustomString14) {
        mMscoreCustomString14 = pMscoreCustomString14;
    }

    public void setMscoreCustomString15(String pMscoreCustomString15) {
        mMscoreCustomString15 = pMscoreCustomString15;
    }

    public void setServiceAccess(long pServiceAccess) {
        mServiceAccess = pServiceAccess;
    }

    public void setScoreModule(String pScoreModule) {
        mScoreModule = pScoreModule;
    }

    /**
     * Default constructor
     */
    public ShooterKpiPart() {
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
        return toDbString(mEndId) + ";" + toDbString(mTerminaisonCode) + ";" + toDbString(mSize) + ";" + toDbString(mNumberSocketsConfiguration) + ";" + toDbString(mUrl) + ";" + toDbString(mPort) + ";" + toDbString(mDirection) + ";" + toDbString(mDateMscore) + ";" + toDbString(mSid) + ";" + toDbString(mTypeTest) + ";" + toDbString(mVolume) + ";" + toDbString(mIpPortDestination) + ";" + toDbString(mTcpCongestion) + ";" + toDbString(mTimeElapsed) + ";" + toDbString(mThroughput) + ";" + toDbString(mSegmentsOut) + ";" + toDbString(mAcknowledgementsIn) + ";" + toDbString(mRetransmitted) + ";" + toDbString(mRetransmittedSack) + ";" + toDbString(mRetransmittedRto) + ";" + toDbString(mUserAgent) + ";" + toDbString(mUrlResult) + ";" + toDbString(mTcpOptions) + ";" + toDbString(mInitialReceiverWindowSize) + ";" + toDbString(mMaximumReceiverWindowSize) + ";" + toDbString(mNumberRtt) + ";" + toDbString(mRttMinimum) + ";" + toDbString(mRttAverage) + ";" + toDbString(mRttMaximum) + ";" + toDbString(mJitterMinimum) + ";" + toDbString(mJitterAverage) + ";" + toDbString(mJitterMaximum) + ";" + toDbString(mNumberSyn) + ";" + toDbString(mNumberSynAck) + ";" + toDbString(mRootCauseAnalysisRwinPercent) + ";" + toDbString(mRootCauseAnalysisCongestionPercent) + ";" + toDbString(mRootCauseAnalysisStallPercent) + ";" + toDbString(mRootCauseAnalysisRetransPercent) + ";" + toDbString(mRootCauseAnalysisCwndPercent) + ";" + toDbString(mTargetRtt) + ";" + toDbString(mAchievableThroughput) + ";" + toDbString(mPercentile10Throughput) + ";" + toDbString(mPercentile50Throughput) + ";" + toDbString(mPercentile90Throughput) + ";" + toDbString(mPercentile10Rtt) + ";" + toDbString(mPercentile50Rtt) + ";" + toDbString(mPercentile90Rtt) + ";" + toDbString(mPercentile10Rwin) + ";" + toDbString(mPercentile50Rwin) + ";" + toDbString(mPercentile90Rwin) + ";" + toDbString(mPercentile10Bif) + ";" + toDbString(mPercentile50Bif) + ";" + toDbString(mPercentile90Bif) + ";" + toDbString(mPercentile10Interack) + ";" + toDbString(mPercentile50Interack) + ";" + toDbString(mPercentile90Interack) + ";" + toDbString(mThreadsNumber) + ";" + toDbString(mThreadId) + ";" + toDbString(mMemoryLoadPercent) + ";" + toDbString(mCpuLoadPercent) + ";" + toDbString(mNetThroughputRx) + ";" + toDbString(mNetThroughputTx) + ";" + toDbString(mNumberTests) + ";" + toDbString(mWorkingDirectory) + ";" + toDbString(mVarDirectory) + ";" + toDbString(mMscoreVersion) + ";" + toDbString(mTcpState) + ";" + toDbString(mTcpCaState) + ";" + toDbString(mRcaCause1) + ";" + toDbString(mRcaCause2) + ";" + toDbString(mRcaCause3) + ";" + toDbString(mRetransmittedPercent) + ";" + toDbString(mPercentile10BurstUploadSentBytes) + ";" + toDbString(mPercentile50BurstUploadSentBytes) + ";" + toDbString(mPercentile90BurstUploadSentBytes) + ";" + toDbString(mPercentile10BurstUploadReceivedBytes) + ";" + toDbString(mPercentile50BurstUploadReceivedBytes) + ";" + toDbString(mPercentile90BurstUploadReceivedBytes) + ";" + toDbString(mPercentile10BurstDownloadSentBytes) + ";" + toDbString(mPercentile50BurstDownloadSentBytes) + ";" + toDbString(mPercentile90BurstDownloadSentBytes) + ";" + toDbString(mJitterBufferUnderun) + ";" + toDbString(mJitterBufferOverflow) + ";" + toDbString(mProcessIdentifier) + ";" + toDbString(mMeanOpinionScore) + ";" + toDbString(mIpPortSource) + ";" + toDbString(mGeoIpAs) + ";" + toDbString(mGeoIpCountry) + ";" + toDbString(mGeoIpCity) + ";" + toDbString(mMscoreCustomString1) + ";" + toDbString(mMscoreCustomString2) + ";" + toDbString(mMscoreCustomString3) + ";" + toDbString(mMscoreCustomString4) + ";" + toDbString(mMscoreCustomString5) + ";" + toDbString(mMscoreCustomString6) + ";" + toDbString(mMscoreCustomString7) + ";" + toDbString(mMscoreCustomString8) + ";" + toDbString(mMscoreCustomString9) + ";" + toDbString(mMscoreCustomString10) + ";" + toDbString(mMscoreCustomString11) + ";" + toDbString(mMscoreCustomString12) + ";" + toDbString(mMscoreCustomString13) + ";" + toDbString(mMscoreCustomString14) + ";" + toDbString(mMscoreCustomString15) + ";" + toDbString(mServiceAccess) + ";" + toDbString(mScoreModule) + ";" + toDbString(mMode) + ";" + toDbString(mServiceName) + ";" + toDbString(mSessionTime) + ";" + toDbString(mActivityTimeA) + ";" + toDbString(mWifiInfoEnd) + ";" + toDbString(mWifiInfoStart);
    }

    @Override
    public String toString() {
        return "ShooterKpiPart{" + "mEndId=" + mEndId + ", " + "mTerminaisonCode=" + mTerminaisonCode + ", " + "mSize=" + mSize + ", " + "mNumberSocketsConfiguration=" + mNumberSocketsConfiguration + ", " + "mUrl=" + mUrl + ", " + "mPort=" + mPort + ", " + "mDirection=" + mDirection + ", " + "mDateMscore=" + mDateMscore + ", " + "mSid=" + mSid + ", " + "mTypeTest=" + mTypeTest + ", " + "mVolume=" + mVolume + ", " + "mIpPortDestination=" + mIpPortDestination + ", " + "mTcpCongestion=" + mTcpCongestion + ", " + "mTimeElapsed=" + mTimeElapsed + ", " + "mThroughput=" + mThroughput + ", " + "mSegmentsOut=" + mSegmentsOut + ", " + "mAcknowledgementsIn=" + mAcknowledgementsIn + ", " + "mRetransmitted=" + mRetransmitted + ", " + "mRetransmittedSack=" + mRetransmittedSack + ", " + "mRetransmittedRto=" + mRetransmittedRto + ", " + "mUserAgent=" + mUserAgent + ", " + "mUrlResult=" + mUrlResult + ", " + "mTcpOptions=" + mTcpOptions + ", " + "mInitialReceiverWindowSize=" + mInitialReceiverWindowSize + ", " + "mMaximumReceiverWindowSize=" + mMaximumReceiverWindowSize + ", " + "mNumberRtt=" + mNumberRtt + ", " + "mRttMinimum=" + mRttMinimum + ", " + "mRttAverage=" + mRttAverage + ", " + "mRttMaximum=" + mRttMaximum + ", " + "mJitterMinimum=" + mJitterMinimum + ", " + "mJitterAverage=" + mJitterAverage + ", " + "mJitterMaximum=" + mJitterMaximum + ", " + "mNumberSyn=" + mNumberSyn + ", " + "mNumberSynAck=" + mNumberSynAck + ", " + "mRootCauseAnalysisRwinPercent=" + mRootCauseAnalysisRwinPercent + ", " + "mRootCauseAnalysisCongestionPercent=" + mRootCauseAnalysisCongestionPercent + ", " + "mRootCauseAnalysisStallPercent=" + mRootCauseAnalysisStallPercent + ", " + "mRootCauseAnalysisRetransPercent=" + mRootCauseAnalysisRetransPercent + ", " + "mRootCauseAnalysisCwndPercent=" + mRootCauseAnalysisCwndPercent + ", " + "mTargetRtt=" + mTargetRtt + ", " + "mAchievableThroughput=" + mAchievableThroughput + ", " + "mPercentile10Throughput=" + mPercentile10Throughput + ", " + "mPercentile50Throughput=" + mPercentile50Throughput + ", " + "mPercentile90Throughput=" + mPercentile90Throughput + ", " + "mPercentile10Rtt=" + mPercentile10Rtt + ", " + "mPercentile50Rtt=" + mPercentile50Rtt + ", " + "mPercentile90Rtt=" + mPercentile90Rtt + ", " + "mPercentile10Rwin=" + mPercentile10Rwin + ", " + "mPercentile50Rwin=" + mPercentile50Rwin + ", " + "mPercentile90Rwin=" + mPercentile90Rwin + ", " + "mPercentile10Bif=" + mPercentile10Bif + ", " + "mPercentile50Bif=" + mPercentile50Bif + ", " + "mPercentile90Bif=" + mPercentile90Bif + ", " + "mPercentile10Interack=" + mPercentile10Interack + ", " + "mPercentile50Interack=" + mPercentile50Interack + ", " + "mPercentile90Interack=" + mPercentile90Interack + ", " + "mThreadsNumber=" + mThreadsNumber + ", " + "mThreadId=" + mThreadId + ", " + "mMemoryLoadPercent=" + mMemoryLoadPercent + ", " + "mCpuLoadPercent=" + mCpuLoadPercent + ", " + "mNetThroughputRx=" + mNetThroughputRx + ", " + "mNetThroughputTx=" + mNetThroughputTx + ", " + "mNumberTests=" + mNumberTests + ", " + "mWorkingDirectory=" + mWorkingDirectory + ", " + "mVarDirectory=" + mVarDirectory + ", " + "mMscoreVersion=" + mMscoreVersion + ", " + "mTcpState=" + mTcpState + ", " + "mTcpCaState=" + mTcpCaState + ", " + "mRcaCause1=" + mRcaCause1 + ", " + "mRcaCause2=" + mRcaCause2 + ", " + "mRcaCause3=" + mRcaCause3 + ", " + "mRetransmittedPercent=" + mRetransmittedPercent + ", " + "mPercentile10BurstUploadSentBytes=" + mPercentile10BurstUploadSentBytes + ", " + "mPercentile50BurstUploadSentBytes=" + mPercentile50BurstUploadSentBytes + ", " + "mPercentile90BurstUploadSentBytes=" + mPercentile90BurstUploadSentBytes + ", " + "mPercentile10BurstUploadReceivedBytes=" + mPercentile10BurstUploadReceivedBytes + ", " + "mPercentile50BurstUploadReceivedBytes=" + mPercentile50BurstUploadReceivedBytes + ", " + "mPercentile90BurstUploadReceivedBytes=" + mPercentile90BurstUploadReceivedBytes + ", " + "mPercentile10BurstDownloadSentBytes=" + mPercentile10BurstDownloadSentBytes + ", " + "mPercentile50BurstDownloadSentBytes=" + mPercentile50BurstDownloadSentBytes + ", " + "mPercentile90BurstDownloadSentBytes=" + mPercentile90BurstDownloadSentBytes + ", " + "mJitterBufferUnderun=" + mJitterBufferUnderun + ", " + "mJitterBufferOverflow=" + mJitterBufferOverflow + ", " + "mProcessIdentifier=" + mProcessIdentifier + ", " + "mMeanOpinionScore=" + mMeanOpinionScore + ", " + "mIpPortSource=" + mIpPortSource + ", " + "mGeoIpAs=" + mGeoIpAs + ", " + "mGeoIpCountry=" + mGeoIpCountry + ", " + "mGeoIpCity=" + mGeoIpCity + ", " + "mMscoreCustomString1=" + mMscoreCustomString1 + ", " + "mMscoreCustomString2=" + mMscoreCustomString2 + ", " + "mMscoreCustomString3=" + mMscoreCustomString3 + ", " + "mMscoreCustomString4=" + mMscoreCustomString4 + ", " + "mMscoreCustomString5=" + mMscoreCustomString5 + ", " + "mMscoreCustomString6=" + mMscoreCustomString6 + ", " + "mMscoreCustomString7=" + mMscoreCustomString7 + ", " + "mMscoreCustomString8=" + mMscoreCustomString8 + ", " + "mMscoreCustomString9=" + mMscoreCustomString9 + ", " + "mMscoreCustomString10=" + mMscoreCustomString10 + ", " + "mMscoreCustomString11=" + mMscoreCustomString11 + ", " + "mMscoreCustomString12=" + mMscoreCustomString12 + ", " + "mMscoreCustomString13=" + mMscoreCustomString13 + ", " + "mMscoreCustomString14=" + mMscoreCustomString14 + ", " + "mMscoreCustomString15=" + mMscoreCustomString15 + ", " + "mServiceAccess=" + mServiceAccess + ", " + "mScoreModule=" + mScoreModule + ", " + "mMode=" + mMode + ", " + "mServiceName=" + mServiceName + ", " + "mSessionTime=" + mSessionTime + ", " + "mActivityTimeA=" + mActivityTimeA + ", " + "mWifiInfoEnd=" + mWifiInfoEnd + ", " + "mWifiInfoStart=" + mWifiInfoStart + "}";
    }
}
