/*
 * Copies one MScore V2 result row onto a ShooterKpiPart. The row arrives as a ShooterResultMap
 * that MscoreV2RowParser builds from the extended CSV columns and the HOST query. fillKpi fills
 * the same setters as the V1 mapper but reads different keys for the session id (DA_SID), the
 * segment and acknowledgement counts (#SEG, #ACK) and the score (SCORE). It also resolves the
 * fifteen custom strings last, after the privacy and geolocation steps rather than before them.
 * Values pass from typed getters into setters, with throughput set only when present, the score
 * scaled and rounded, the retransmission percentage rounded, and a chart URL built from sid, test
 * type and scoring parameters.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.results.mscore.v2;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.step.shooter.constants.ShooterExtendedResultColumns;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultMap;
import com.v3d.equalcore.internal.scenario.step.shooter.results.parser.abstracts.ShooterResultMapper;

public class MscoreV2ResultMapper extends ShooterResultMapper implements ShooterExtendedResultColumns {

    /**
     * Receives the map the V2 row parser built, and its only output is the setters called on part.
     * Order matters only where a local (sid, testType, throughput, mscore) must be read before it
     * is used.
     */
    @Override
    public void fillKpi(ShooterKpiPart part, ShooterResultMap map, ScoringParameters scoringParameters, AnonymousFilterSet filterSet, boolean geoLocIsActivated) {

        // The session id comes from DA_SID here, not SID as in V1. It is both stored and passed to
        // buildChartUrl, so a missing DA_SID affects both the sid field and the chart URL.
        String sid = map.getString("DA_SID");
        String testType = map.getString("TEST");

        part.setDateMscore(map.getString("DATE"));
        part.setSid(sid);
        part.setTypeTest(testType);
        part.setVolume(map.getLong("VOLUME_B"));
        part.setIpPortDestination(map.getString("IP_DST:PORT_DST"));
        part.setTcpCongestion(map.getString("TCP_CONG"));
        part.setTimeElapsed(map.getLong("TIME_ELAPSED_MS"));

        /**
         * Throughput is only set when THROUGHPUT_KBPS is present
         */
        Integer throughput = map.getInteger("THROUGHPUT_KBPS");
        // Widening with doubleValue would throw a NullPointerException on an absent value, hence
        // the guard. For example, 2048 is stored as 2048.0.
        if (throughput != null) {
            part.setThroughput(throughput.doubleValue());
        }

        // V2 names the segment and acknowledgement counters #SEG and #ACK, where the V1 mapper
        // uses #SEG_OUT and #ACK_IN.
        part.setSegmentsOut(map.getInteger("#SEG"));
        part.setAcknowledgementsIn(map.getInteger("#ACK"));
        part.setRetransmitted(map.getInteger("#RETRANS"));
        part.setRetransmittedSack(map.getInteger("#RETRANS_SACK"));
        part.setRetransmittedRto(map.getInteger("#RETRANS_RTO"));
        part.setUserAgent(map.getString("USER_AGENT"));

        // The chart URL is built only from the sid and testType read above plus the scoring
        // parameters, so those two reads must come first.
        String url = buildChartUrl(sid, testType, scoringParameters);
        part.setUrlResult(url);

        part.setTcpOptions(map.getString("TCP_OPTIONS"));
        part.setInitialReceiverWindowSize(map.getLong("INIT_RWIN_B"));
        part.setMaximumReceiverWindowSize(map.getLong("MAX_RWIN_B"));
        part.setNumberRtt(map.getInteger("NB_RTT"));
        part.setRttMinimum(map.getLong("RTT_MIN_MS"));
        part.setRttAverage(map.getLong("RTT_AVG_MS"));
        part.setRttMaximum(map.getLong("RTT_MAX_MS"));
        part.setJitterMinimum(map.getLong("JITTER_MIN_MS"));
        part.setJitterAverage(map.getLong("JITTER_AVG_MS"));
        part.setJitterMaximum(map.getLong("JITTER_MAX_MS"));
        part.setNumberSyn(map.getInteger("NB_SYN"));
        part.setNumberSynAck(map.getInteger("NB_SYNACK"));
        part.setRootCauseAnalysisRwinPercent(map.getDouble("RCA_RWIN_PERCENT"));
        part.setRootCauseAnalysisCongestionPercent(map.getDouble("RCA_CONGESTION_PERCENT"));
        part.setRootCauseAnalysisStallPercent(map.getDouble("RCA_STALL_PERCENT"));
        part.setRootCauseAnalysisRetransPercent(map.getDouble("RCA_RETRANS_PERCENT"));
        part.setRootCauseAnalysisCwndPercent(map.getDouble("RCA_CWND_PERCENT"));
        part.setTargetRtt(map.getLong("TARGET_RTT_MS"));
        part.setAchievableThroughput(map.getDouble("ACHIEVABLE_THROUGHPUT_KBPS"));
        part.setPercentile10Throughput(map.getDouble("PERCENTILE10_THROUGHPUT_KBPS"));
        part.setPercentile50Throughput(map.getDouble("PERCENTILE50_THROUGHPUT_KBPS"));
        part.setPercentile90Throughput(map.getDouble("PERCENTILE90_THROUGHPUT_KBPS"));
        part.setPercentile10Rtt(map.getLong("PERCENTILE10_RTT_MS"));
        part.setPercentile50Rtt(map.getLong("PERCENTILE50_RTT_MS"));
        part.setPercentile90Rtt(map.getLong("PERCENTILE90_RTT_MS"));
        part.setPercentile10Rwin(map.getLong("PERCENTILE10_RWIN_B"));
        part.setPercentile50Rwin(map.getLong("PERCENTILE50_RWIN_B"));
        part.setPercentile90Rwin(map.getLong("PERCENTILE90_RWIN_B"));
        part.setPercentile10Bif(map.getLong("PERCENTILE10_BIF_B"));
        part.setPercentile50Bif(map.getLong("PERCENTILE50_BIF_B"));
        part.setPercentile90Bif(map.getLong("PERCENTILE90_BIF_B"));
        part.setPercentile10Interack(map.getLong("PERCENTILE10_INTERACK_MS"));
        part.setPercentile50Interack(map.getLong("PERCENTILE50_INTERACK_MS"));
        part.setPercentile90Interack(map.getLong("PERCENTILE90_INTERACK_MS"));
        part.setThreadsNumber(map.getInteger("#THREADS"));
        part.setThreadId(map.getLong("TID"));
        part.setMemoryLoadPercent(map.getDouble("MEM_PERCENT"));
        part.setCpuLoadPercent(map.getDouble("CPU_PERCENT"));
        part.setNetThroughputRx(map.getDouble("NET_THROUGHPUT_RX_KBPS"));
        part.setNetThroughputTx(map.getDouble("NET_THROUGHPUT_TX_KBPS"));
        part.setNumberTests(map.getInteger("#TESTS"));
        part.setWorkingDirectory(map.getDouble("WD_PERCENT"));
        part.setVarDirectory(map.getDouble("VAR_PERCENT"));
        // MscoreV2RowParser fills MSCORE_VERSION from the second-to-last CSV cell rather than a
        // named column, and this reads it back as an Integer.
        part.setMscoreVersion(map.getInteger("MSCORE_VERSION"));
        part.setTcpState(map.getInteger("TCP_STATE"));
        part.setTcpCaState(map.getInteger("TCP_CA_STATE"));
        part.setRcaCause1(map.getString("RCA_CAUSE_1"));
        part.setRcaCause2(map.getString("RCA_CAUSE_2"));
        part.setRcaCause3(map.getString("RCA_CAUSE_3"));
        // Only this double goes through roundDouble, with 5 as its second argument. Every other
        // double is stored as read.
        part.setRetransmittedPercent(roundDouble(map.getDouble("RETRANS_PERCENT"), 5));

        part.setPercentile10BurstUploadSentBytes(map.getInteger("PERCENTILE10_BURSTUL_SNT_B"));
        part.setPercentile50BurstUploadSentBytes(map.getInteger("PERCENTILE50_BURSTUL_SNT_B"));
        part.setPercentile90BurstUploadSentBytes(map.getInteger("PERCENTILE90_BURSTUL_SNT_B"));
        part.setPercentile10BurstUploadReceivedBytes(map.getInteger("PERCENTILE10_BURSTUL_RCV_B"));
        part.setPercentile50BurstUploadReceivedBytes(map.getInteger("PERCENTILE50_BURSTUL_RCV_B"));
        part.setPercentile90BurstUploadReceivedBytes(map.getInteger("PERCENTILE90_BURSTUL_RCV_B"));
        part.setPercentile10BurstDownloadSentBytes(map.getInteger("PERCENTILE10_BURSTDL_SNT_B"));
        part.setPercentile50BurstDownloadSentBytes(map.getInteger("PERCENTILE50_BURSTDL_SNT_B"));
        part.setPercentile90BurstDownloadSentBytes(map.getInteger("PERCENTILE90_BURSTDL_SNT_B"));

        part.setJitterBufferUnderun(map.getInteger("#JITTER_BUFFER_UNDERRUN"));
        part.setJitterBufferOverflow(map.getInteger("#JITTER_BUFFER_OVERFLOW"));
        part.setProcessIdentifier(map.getInteger("PID"));


        // V2 reads the score from SCORE instead of MOS. The null check keeps scaleToRange and
        // roundFloat (second argument 2) from being called without a value, and null is stored in
        // that case.
        Float mscore = map.getFloat("SCORE");
        part.setMeanOpinionScore((mscore != null) ? roundFloat(scaleToRange(mscore), 2) : null);

        // IP source, filtered according to session privacy
        if (!filterSet.isAllowed(EQAnonymousFilter.IP_PUBLIC)) {
            // The source address is copied only when isAllowed returns false for IP_PUBLIC.
            // Otherwise the field keeps its previous value.
            part.setIpPortSource(map.getString("IP_SRC:PORT_SRC"));
        }

        // GeoIP fields, only added when geolocation is activated
        if (geoLocIsActivated) {
            part.setGeoIpAs(map.getString("GEOIP_AS"));
            part.setGeoIpCountry(map.getString("GEOIP_COUNTRY"));
            part.setGeoIpCity(map.getString("GEOIP_CITY"));
        }

        // Here the custom strings are resolved after the privacy and GeoIP steps, whereas V1
        // resolves them before. Each takes its DA_CUSTOM_FIELD_n key with the map and scoring
        // parameters, and the stored value is whatever resolveCustomField returns.
        part.setMscoreCustomString1(resolveCustomField("DA_CUSTOM_FIELD_1", map, scoringParameters));
        part.setMscoreCustomString2(resolveCustomField("DA_CUSTOM_FIELD_2", map, scoringParameters));
        part.setMscoreCustomString3(resolveCustomField("DA_CUSTOM_FIELD_3", map, scoringParameters));
        part.setMscoreCustomString4(resolveCustomField("DA_CUSTOM_FIELD_4", map, scoringParameters));
        part.setMscoreCustomString5(resolveCustomField("DA_CUSTOM_FIELD_5", map, scoringParameters));
        part.setMscoreCustomString6(resolveCustomField("DA_CUSTOM_FIELD_6", map, scoringParameters));
        part.setMscoreCustomString7(resolveCustomField("DA_CUSTOM_FIELD_7", map, scoringParameters));
        part.setMscoreCustomString8(resolveCustomField("DA_CUSTOM_FIELD_8", map, scoringParameters));
        part.setMscoreCustomString9(resolveCustomField("DA_CUSTOM_FIELD_9", map, scoringParameters));
        part.setMscoreCustomString10(resolveCustomField("DA_CUSTOM_FIELD_10", map, scoringParameters));
        part.setMscoreCustomString11(resolveCustomField("DA_CUSTOM_FIELD_11", map, scoringParameters));
        part.setMscoreCustomString12(resolveCustomField("DA_CUSTOM_FIELD_12", map, scoringParameters));
        part.setMscoreCustomString13(resolveCustomField("DA_CUSTOM_FIELD_13", map, scoringParameters));
        part.setMscoreCustomString14(resolveCustomField("DA_CUSTOM_FIELD_14", map, scoringParameters));
        part.setMscoreCustomString15(resolveCustomField("DA_CUSTOM_FIELD_15", map, scoringParameters));
    }

}
