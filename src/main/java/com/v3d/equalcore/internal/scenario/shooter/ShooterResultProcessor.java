/*
 * Turns shooter measurements into a PostProcessingKpi by posting data to a result server and
 * mapping the reply to a ShooterKpiPart and a termination result. computeData runs after a live
 * test: it serializes the samples, asks the socket resolver for a termination code, and posts the
 * measurements and parses the reply only when that code is 1. getMScoreResult replays a stored
 * Mscore: it rebuilds the KPI part from its protocol buffer, posts the stored sample string and
 * reports the outcome into that part through the aggregator. Both paths build the result map
 * through the injected ShooterResultsSource, and a null map is recorded as termination code 3.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.ShooterPartPojoAdapter;
import com.v3d.equalcore.internal.scenario.ifs.IfsSampleCodec;
import com.v3d.equalcore.internal.scenario.ifs.KpiSnapshot;
import com.v3d.equalcore.internal.scenario.mscore.termination.ResultTerminationResolver;
import com.v3d.equalcore.internal.scenario.mscore.termination.SocketTerminationResolver;
import com.v3d.equalcore.internal.scenario.mscore.termination.TerminationResult;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ResultResponse;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultAggregator;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultClient;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultDispatcher;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultMap;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultsSource;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketSummary;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;
import fr.v3d.model.proto.Mscore;
import fr.v3d.model.proto.Shooter;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShooterResultProcessor {
    /**
     * Combines the line parsed from the server reply with the local samples into a result map; a
     * null return is treated as unknown content by both paths.
     */
    private final ShooterResultsSource shooterResultFactory;

    public ShooterResultProcessor(ShooterResultsSource shooterResultFactory) {
        this.shooterResultFactory = shooterResultFactory;
    }

    /**
     * Get MScore result from the server
     *
     * @param resultId            Measure ID
     * @param resultHolder        Result Holder
     * @param resultAggregator    Result Aggregator
     * @param stateEvaluator      result parser
     * @param url                 result fetch url
     * @param mScoreConfiguration MScore Configuration
     * @param mScore              Mscore object
     * @param samplesCollector    Samples Collector
     * @return post processing kpi
     */
    public PostProcessingKpi getMScoreResult(
            long resultId,
            ShooterResultClient resultHolder,
            ShooterResultAggregator resultAggregator,
            ShooterResultDispatcher stateEvaluator,
            String url,
            MScoreConfiguration mScoreConfiguration,
            Mscore mScore,
            ResultTerminationResolver samplesCollector
    ) {
        LogUtil.verbose("V3D-KPI-POSTPROCESSING", "attempt to get MScore Result from url : " + url);
        PostProcessingKpi.Builder builder = new PostProcessingKpi.Builder();
        // With a null Mscore, the builder keeps its empty default part and no response, so the
        // result's shouldKeepKpi returns true.
        if (mScore != null) {
            Shooter shooter = mScore.shooter;
            // The KPI part is rebuilt from the stored Shooter protocol buffer, and the score
            // module is copied from the Mscore.
            ShooterKpiPart shooterKpiPart = new ShooterPartPojoAdapter().generateKpiFromProtocolBuffer(shooter);
            shooterKpiPart.setScoreModule(ProtocolBufferWrapper.getValue(mScore.mscore_module));
            builder.setKpi(shooterKpiPart);
            // Without stored samples nothing is posted; the rebuilt part is returned with no
            // response and no result map, so shouldKeepKpi returns true.
            if (mScoreConfiguration.samples != null) {
                String samplesToSend = ProtocolBufferWrapper.getValue(mScoreConfiguration.samples);
                // The response is stored on the builder before the samples are parsed, so it is
                // kept even when the sample parsing below fails.
                ResultResponse resultResponse = resultHolder.postRequest(url, samplesToSend, resultId);
                builder.setResultResponse(resultResponse);
                // The same string that was posted is decoded locally into KpiSnapshot samples,
                // which the result map is built from.
                IfsSampleCodec.ParseResult parseResult = new IfsSampleCodec().parse(samplesToSend);
                LogUtil.verbose("V3D-KPI-POSTPROCESSING","getResult() response = " + resultResponse.getState());
                if (parseResult.isSuccess()) {
                    ArrayList<KpiSnapshot> samples = parseResult.getSamples();

                    // Only OK is parsed on this path, whereas computeData also parses
                    // NO_RESULTS_FOUND.
                    if (resultResponse.getState() == ResultResponse.State.OK) {
                        ShooterResultMap parsedResult = stateEvaluator.parseLine(resultResponse.getData());
                        ShooterResultMap result = shooterResultFactory.buildResultMap(parsedResult, samples);
                        builder.setShooterResult(result);
                        // Add an error if there was a problem while parsing the data
                        if (result == null) {
                            // A result map that could not be built is reported with termination
                            // code 3 and no result; a built map is reported with code 1 and no
                            // message.
                            resultAggregator.reportResult(shooterKpiPart, null, new TerminationResult(3, "Data computation failed (unknown content)"));
                        } else {
                            resultAggregator.reportResult(shooterKpiPart, result, new TerminationResult(1, null));
                        }
                    } else {
                        // Any non-OK state is mapped to a termination result by
                        // ResultTerminationResolver, with false passed as the interrupted flag.
                        resultAggregator.reportResult(shooterKpiPart, null, samplesCollector.compute(false,resultResponse));
                    }
                } else {
                    LogUtil.warning("V3D-KPI-POSTPROCESSING", "Failed to parse samples for reason : " + parseResult.getError());
                    // Unparseable samples give termination code 5 with no result, even though the
                    // server response is already recorded.
                    resultAggregator.reportResult(shooterKpiPart, null, new TerminationResult(5, "Data computation failed failed to parse sample results"));
                }
                builder.setKpi(shooterKpiPart);
            }
        }
        return builder.build();
    }

    /**
     * Compute Shooter info
     *
     * @param summary         socket summary
     * @param samples         input samples
     * @param resultId        requested result id
     * @param postTimeout     post timeout
     * @param interruptedTest true if the test has been interrupted
     * @param resultHolder    result holder
     * @param modeHelper      mode helper
     * @param resultAggregator    result aggregator
     * @param stateEvaluator  state evaluator
     * @param sessionInfo     Session info
     * @param samplesCollector samples collector
     * @return Post Processing KPI
     */
    PostProcessingKpi computeData(
            ShooterSocketSummary summary,
            ArrayList<KpiSnapshot> samples,
            long resultId,
            long postTimeout,
            AtomicBoolean interruptedTest,
            ShooterResultClient resultHolder,
            SocketTerminationResolver modeHelper,
            ShooterResultAggregator resultAggregator,
            ShooterResultDispatcher stateEvaluator,
            ShooterUrlBuilder sessionInfo,
            ResultTerminationResolver samplesCollector) {

        LogUtil.verbose("V3D-KPI-POSTPROCESSING", "computeData()");
        // resultId serves as the start timestamp in milliseconds; for example a resultId of
        // 1000000 and a current time of 1004500 give a duration of 4500.
        long duration = System.currentTimeMillis() - resultId;
        PostProcessingKpi.Builder builder = new PostProcessingKpi.Builder();

        // The serialized samples go into the result's sessionId, and the update URL into its url,
        // on every path, including failures.
        builder.setSessionId(new IfsSampleCodec().serialize(samples));
        String resultFetchUrl = sessionInfo.buildUpdateResultUrl();
        builder.setUrl(resultFetchUrl);

        // The socket summary and the current interrupted flag are resolved first; any code other
        // than 1 skips the server post entirely.
        TerminationResult finalCode = modeHelper.compute(summary, interruptedTest.get());
        if (finalCode.getCode() == 1) {
            // The measurements are posted to the same update URL stored on the result, with
            // postTimeout handed to the client.
            final ResultResponse resultResponse = resultHolder.postMeasurements(resultFetchUrl, samples, postTimeout);
            builder.setResultResponse(resultResponse);
            // Both OK and NO_RESULTS_FOUND replies go through parsing; any other state is mapped
            // by ResultTerminationResolver using the interrupted flag read at this moment.
            if (resultResponse.getState() == ResultResponse.State.OK || resultResponse.getState() == ResultResponse.State.NO_RESULTS_FOUND) {
                // Parse result
                ShooterResultMap parsedResult = stateEvaluator.parseLine(resultResponse.getData());
                ShooterResultMap result = shooterResultFactory.buildResultMap(parsedResult, samples);
                builder.setShooterResult(result);
                // Add an error if there was a problem while parsing the data
                if (result == null) {
                    // The KPI is built with termination code 3 and no result map; the response is
                    // still OK or NO_RESULTS_FOUND, so shouldKeepKpi returns false.
                    builder.setKpi(resultAggregator.buildKpi(resultId, duration, summary, new TerminationResult(3, "Data computation failed (unknown content)"), null));
                } else {
                    builder.setKpi(resultAggregator.buildKpi(resultId, duration, summary, new TerminationResult(1, null), result));
                }
            } else {
                // The response is kept on the builder, so shouldKeepKpi decides by its state.
                builder.setKpi(resultAggregator.buildKpi(resultId, duration, summary, samplesCollector.compute(interruptedTest.get(), resultResponse), null));
            }
        } else {
            // No response and no result map are set on this path, so the built result's
            // shouldKeepKpi returns true.
            builder.setKpi(resultAggregator.buildKpi(resultId, duration, summary, finalCode, null));
        }
        return builder.build();
    }

}
