/*
 * Runs the mScore scoring of a KPI held in a post-processing tracker file and writes the resulting
 * shooter data back. The task reads the tracker's MScoreConfiguration and parses its JSON step
 * configuration into ScoringParameters. It feeds those, together with the tracker's mscore, to a
 * ShooterResultProcessor, and the returned shooter replaces the mscore's shooter through update.
 * internalUpdate builds the replacement tracker carrying the new mscore. The task reads
 * configuration and KPI from the tracker file, while the timeout comes from the
 * MSCoreKpiPostProcessorConfiguration.
 */
package com.v3d.equalcore.internal.kpi.postprocessing.scoring;

import androidx.core.util.Pair;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessor;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorCallback;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorResult;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.ShooterPartPojoAdapter;
import com.v3d.equalcore.internal.scenario.shooter.PostProcessingKpi;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.shooter.ShooterResultProcessor;
import com.v3d.equalcore.internal.scenario.mscore.termination.ResultTerminationResolver;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultClient;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultDispatcher;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultAggregator;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultsSource;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.Kpi;
import fr.v3d.model.proto.Mscore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task executed by Post processing runnable to perform Scoring calculation.
 */
class ScoringPostProcessor extends KpiPostProcessor<MSCoreKpiPostProcessorConfiguration, Mscore> {


    private String TAG = "V3D-KPI-POSTPROCESSING";

    private KpiPostProcessingFileUtils mKpiPostProcessingFileUtils;

    /**
     * Passed to the ShooterResultAggregator built in the task.
     */
    private AnonymousFilterSet mKpiAnonymousFilter;

    /**
     * Only chains to super; the package constructor then sets the file utils and the anonymous
     * filter.
     */
    private ScoringPostProcessor(KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, MSCoreKpiPostProcessorConfiguration pConfiguration, KpiPostProcessorCallback pCallback) {
        super(pKpiPostProcessingTrackerFile, pConfiguration, pCallback);
    }

    ScoringPostProcessor(KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, MSCoreKpiPostProcessorConfiguration pConfiguration, KpiPostProcessorCallback pCallback,
                         KpiPostProcessingFileUtils pKpiPostProcessingFileUtils, AnonymousFilterSet pKpiAnonymousFilter) {
        this(pKpiPostProcessingTrackerFile, pConfiguration, pCallback);
        mKpiPostProcessingFileUtils = pKpiPostProcessingFileUtils;
        mKpiAnonymousFilter = pKpiAnonymousFilter;
    }

    @Override
    protected Callable<KpiPostProcessorResult> getCallable() {        
        return new ScoringPostProcessorTask();
        
    }

    /**
     * Replaces the whole kpi.mscore message with pData on every call, with no emptiness check;
     * current.kpi must be non-null.
     */
    @Override
    protected PostProcessingTracker internalUpdate(Mscore pData) {

        LogUtil.verbose(TAG, "updateInternal() with mscore infos : " + pData);

        final PostProcessingTracker current = mKpiPostProcessingTrackerFile.getPostProcessingTracker();

        final PostProcessingTracker.Builder builder = current.newBuilder();
        builder.kpi = current.kpi.newBuilder().mscore(pData).build();
        final PostProcessingTracker ppt = builder.build();

        LogUtil.verbose(TAG, "Will return post processing tracker :" + ppt);

        return ppt;
    }

    /**
     * This class executes a task to update postprocessing tracker file with Mscore results
     */

    class ScoringPostProcessorTask implements Callable<KpiPostProcessorResult> {


        @Override
        public KpiPostProcessorResult call() throws Exception {

            // Name the thread executing the calculation
            Thread.currentThread().setName("Scoring_post_processor_thread_" + Thread.currentThread().getId());

            LogUtil.verbose(TAG, "Scoring task will execute");

            //  get mscore configuration to shoot
            MScoreConfiguration mScoreConfiguration = mKpiPostProcessingTrackerFile.getPostProcessingTracker().mscore_configuration;

            String ssmStepConfig = mScoreConfiguration.mscore_step_config.value;

            // Parse the mscore step configuration, null when it can't be read
            ScoringParameters scoringParameters;
            // Expected shape: a scenario_server array of URL strings, a parameters array of
            // {"parameter": {parameter_key, parameter_value}}, an integer service, a portal_url,
            // and optional test_url and module. A missing required key or a malformed portal_url
            // makes scoringParameters null, and scoring still continues with that null.
            try {
                JSONObject stepConfig = new JSONObject(ssmStepConfig);
                ArrayList<URL> scenarioServers = new ArrayList<>();
                JSONArray serversArray = stepConfig.getJSONArray("scenario_server");
                for (int i = 0; i < serversArray.length(); i++) {
                    try {
                        String server = serversArray.getString(i);
                        scenarioServers.add(new URL(server));
                    } catch (JSONException e) {
                        LogUtil.error("SsmStepEntitySerializer", e.getLocalizedMessage());
                    } catch (MalformedURLException e) {
                        LogUtil.error("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }

                HashMap<String, String> parameters = new HashMap<>();
                JSONArray parametersArray = stepConfig.getJSONArray("parameters");
                // An entry lacking the parameter object, key or value is skipped. When a key
                // repeats, the later value wins through HashMap.put.
                for (int i = 0; i < parametersArray.length(); i++) {
                    try {
                        JSONObject parameter = parametersArray.getJSONObject(i).getJSONObject("parameter");
                        Pair<String, String> entry;
                        try {
                            String key = parameter.getString("parameter_key");
                            String value = parameter.getString("parameter_value");
                            entry = new Pair<>(key, value);
                        } catch (JSONException e) {
                            LogUtil.error("SsmStepEntitySerializer", e.getMessage());
                            entry = null;
                        }
                        if (entry != null) {
                            parameters.put(entry.first, entry.second);
                        }
                    } catch (JSONException e) {
                        LogUtil.error("SsmStepEntitySerializer", e.getLocalizedMessage());
                    }
                }

                int serviceIndex = stepConfig.getInt("service");
                EQService[] services = EQService.values();
                // Looks up the EQService by ordinal; an index of 27 or above gives a null service.
                EQService service = 27 > serviceIndex ? services[serviceIndex] : null;
                // optString yields "" when test_url is absent, and module defaults to 0.
                String testUrl = stepConfig.optString("test_url");
                URL portalUrl = new URL(stepConfig.getString("portal_url"));
                Integer module = stepConfig.optInt("module", 0);
                scoringParameters = new ScoringParameters(testUrl, portalUrl, scenarioServers, module, service, parameters);
            } catch (JSONException e) {
                LogUtil.error("MScoreStepConfigSerializer", e.getMessage());
                scoringParameters = null;
            } catch (MalformedURLException e) {
                LogUtil.error("MScoreStepConfigSerializer", e.getMessage());
                scoringParameters = null;
            }
            
            //results source
            ShooterResultsSource resultsSource = new ShooterResultsSource(scoringParameters);
            //result processor to send scoring parameters
            ShooterResultProcessor shooterResultProcessor = new ShooterResultProcessor(resultsSource);


            // Get Kpi mScore
            Kpi kpi = mKpiPostProcessingTrackerFile.getPostProcessingTracker().kpi;
            // A missing kpi or mscore skips scoring and update, but a result is still returned.
            Mscore mscore = (kpi != null) ? kpi.mscore : null;

            if (mscore != null) {
                // With a null protobuf timeout this is 5000 ms.
                long timeOut = mConfiguration.getTimeOutMillis();

                // Tells the mappers whether the step collected locations; fails when gps_enabled
                // or its value is null.
                boolean geoLocActivated = mScoreConfiguration.gps_enabled.value.booleanValue();

                PostProcessingKpi mScoreKpiResult = shooterResultProcessor.getMScoreResult(timeOut,
                        new ShooterResultClient(),
                        new ShooterResultAggregator(scoringParameters, null, null, mKpiAnonymousFilter, geoLocActivated),
                        new ShooterResultDispatcher(),
                        mScoreConfiguration.url.value,
                        mScoreConfiguration,
                        mscore,
                        new ResultTerminationResolver()
                );


                // Only the shooter field is replaced; other mscore fields keep their tracker
                // values.
                mscore = mscore.newBuilder().
                        shooter(new ShooterPartPojoAdapter().generateProtocolBufferFromKpi(mScoreKpiResult
                                .getKpi())).build();

                update(mscore);
            } else {
                LogUtil.verbose(TAG, "Failed to get mscore kpi from Post processing tracker file");
            }

            // kpi was read before the update, so this logs the values from before scoring.
            LogUtil.verbose(TAG, "Updated MScore kpi : " + kpi);

            // Returned on both paths, whether or not scoring ran.
            return new KpiPostProcessorResult(mKpiPostProcessingTrackerFile, ScoringPostProcessor.this, mConfiguration);

        }



    }

}
