/*
 * Configuration for the mScore scoring post-processor, wrapping an MScoreConfiguration protobuf.
 * shouldPostProcessKpi selects KPIs whose mscore or shooter is absent, or whose shooter status is
 * invalid with either no module or no computed results. updateKpi stamps the shooter with
 * termination id 5 and the maximum-attempts message, then delegates to the base class.
 * getPostProcessor builds the ScoringPostProcessor, which takes its timeout from getTimeOutMillis
 * here. Null retry, max-retries and timeout values fall back to defaults.
 */
package com.v3d.equalcore.internal.kpi.postprocessing.scoring;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorCallback;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorConfiguration;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;

import fr.v3d.model.proto.Int32Value;
import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.Mscore;
import fr.v3d.model.proto.Shooter;
import fr.v3d.model.proto.StringValue;

import java.util.List;

import k.e.b.a.log.LogUtil;

public class MSCoreKpiPostProcessorConfiguration extends KpiPostProcessorConfiguration<ScoringPostProcessor> {

    public static final int DEFAULT_MAX_RETRIES = 5;

    public static final int DEFAULT_TIMEOUT_IN_MS = 10000;

    private final MScoreConfiguration mMscoreConfiguration;

    public MSCoreKpiPostProcessorConfiguration(int pRetry, int pMaxRetries, List<KpiPostProcessorConfiguration<?>> pChildren, MScoreConfiguration pMScoreConfiguration) {
        super(pRetry, pMaxRetries, pChildren);
        // The protobuf must be non-null, since it is dereferenced for logging before being stored.
        LogUtil.debug("V3D-KPI-POSTPROCESSING", "init mscore post process config with retry count : " +pMScoreConfiguration.retry);
        mMscoreConfiguration = pMScoreConfiguration;
    }

    public MSCoreKpiPostProcessorConfiguration(final MScoreConfiguration pMScoreConfiguration) {
        // As for the reverse geocoding configuration, null protobuf fields fall back to 0 retries
        // done and DEFAULT_MAX_RETRIES allowed.
        this(pMScoreConfiguration.retry != null ? pMScoreConfiguration.retry : 0, pMScoreConfiguration.max_retries != null ? pMScoreConfiguration.max_retries : DEFAULT_MAX_RETRIES, null, pMScoreConfiguration);
    }

    @Override
    protected boolean shouldPostProcessKpi(final Kpi pKpi) {
        final Mscore mScore = pKpi.mscore;

        // shooter is null whenever mScore is null, so the last clause only dereferences a non-null
        // mScore.
        final Shooter shooter = mScore != null ? mScore.shooter : null;

        // Example: a shooter with termination id 3 and a null mscore_module gives true. Id 5 with
        // the message "Data computation failed (no results found)" counts as a valid status and
        // gives false, whatever results are present. Any other non-null id, such as 1, also gives
        // false.
        return mScore == null
            || shooter == null
            || (isKpiStatusInvalid(shooter) && (mScore.mscore_module == null || areMscoreComputedResultsEmpty(shooter)));
    }



    /**
     * Uses the tracker file's kpi when pKpi is null. It writes nothing if there is still no kpi or
     * no mscore, and it creates a new Shooter when none exists.
     */
    @Override
    public void updateKpi(final KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, final Kpi pKpi) {

        Kpi currentKpi = pKpi;

        //If no kpi provided, read from tracker file
        if(currentKpi == null){
            currentKpi = pKpiPostProcessingTrackerFile.getPostProcessingTracker().kpi;
        }

        if(currentKpi == null){
            return;
        }

        final Mscore currentMscore = currentKpi.mscore;

        if(currentMscore == null){
            return;
        }

        // The message built below is one of the three isCodeMessageInValid accepts. After this
        // update the shooter has id 5 with an accepted message, so shouldPostProcessKpi returns
        // false for this KPI.
        final Int32Value terminationIdOnError = new Int32Value.Builder().value(5).build();

        final StringValue terminationMessageOnError = new StringValue.Builder().value("Data computation failed maximum attempts number reached").build();

        //Set the error termination id and termination message on the shooter kpi in order to reflect it in postprocessing tracker file.
        final Kpi updatedKpi = currentKpi.newBuilder()
                .mscore(currentMscore.newBuilder()
                    .shooter((currentMscore.shooter != null ? currentMscore.shooter.newBuilder() : new Shooter.Builder())
                        .terminaison_id(terminationIdOnError)
                        .terminaison_codemsg(terminationMessageOnError)
                    .build())
                .build())
            .build();

        super.updateKpi(pKpiPostProcessingTrackerFile, updatedKpi);

    }

    @Override
    protected ScoringPostProcessor getPostProcessor(Context pContext, KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, KpiPostProcessorCallback pCallback,
                                                    AnonymousFilterSet pAnonymousFilter) {
        // File utils are passed as null, so the processor's mKpiPostProcessingFileUtils stays
        // null.
        return new ScoringPostProcessor(pKpiPostProcessingTrackerFile, this, pCallback, null, pAnonymousFilter);
    }

    /**
     * A null shooter counts as invalid. Otherwise a null termination id, id 3, or id 5 with a
     * message outside the accepted three counts as invalid.
     */
    private boolean isKpiStatusInvalid(final Shooter pShooter) {
        boolean lIsInvalid = true;
        if (pShooter != null) {
            final Integer lTermination = ProtocolBufferWrapper.getValue(pShooter.terminaison_id);

            final String lTerminationCode = ProtocolBufferWrapper.getValue(pShooter.terminaison_codemsg);
            lIsInvalid = lTermination == null
                    || (lTermination == 3 || (lTermination == 5 && isCodeMessageInValid(lTerminationCode)));
        }
        return lIsInvalid;
    }

    /**
     * True for any message other than the three listed, including null, because equals(null) is
     * false.
     */
    private boolean isCodeMessageInValid(final String pTerminationCode) {
        return !"Data computation failed (no results found)".equals(pTerminationCode)
                && !"Data computation failed failed to parse sample results".equals(pTerminationCode)
                && !"Data computation failed maximum attempts number reached".equals(pTerminationCode);
    }

    /**
     * Results count as empty only when all nine listed fields are null; any one set field means
     * results exist.
     */
    private boolean areMscoreComputedResultsEmpty(final Shooter pShooter) {
        return  pShooter.date_iso8601_with_timezone == null
            && pShooter.process_identifier == null
            && pShooter.tcp_congestion_control_machine == null
            && pShooter.jitter_buffer_overflow == null
            && pShooter.jitter_buffer_underrun == null
            && pShooter.root_cause_analysis_1 == null
            && pShooter.root_cause_analysis_2 == null
            && pShooter.root_cause_analysis_3 == null
            && pShooter.th == null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MSCoreKpiPostProcessorConfiguration{");
        sb.append("url=").append(mMscoreConfiguration.url);
        sb.append("expiration=").append(mMscoreConfiguration.expiration);
        sb.append("retry=").append(mMscoreConfiguration.retry);
        sb.append("gps enabled=").append(mMscoreConfiguration.gps_enabled);
        sb.append("sid=").append(mMscoreConfiguration.sid);
        sb.append("timeout=").append(mMscoreConfiguration.timeout);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Same defaulting as the protobuf constructor.
     */
    public int getMaxRetries() {
        return mMscoreConfiguration.max_retries != null ? mMscoreConfiguration.max_retries : DEFAULT_MAX_RETRIES;
    }

    long getExpiration() {
        return mMscoreConfiguration.expiration;
    }

    String getUrl() {
        return mMscoreConfiguration.url.value;
    }

    String getSamples() {
        return mMscoreConfiguration.samples.value;
    }

    /**
     * A null protobuf timeout gives 5000 ms.
     */
    @Override
    public int getTimeOutMillis() {
        final Integer timeout = mMscoreConfiguration.timeout;
        if (timeout != null) {
            return timeout;
        } else {
            return 5000;
        }
    }

    public MScoreConfiguration getMscoreConfiguration() {
        return mMscoreConfiguration;
    }
}
