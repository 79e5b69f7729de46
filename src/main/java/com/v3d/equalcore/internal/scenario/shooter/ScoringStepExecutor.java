/*
 * Runs one scoring step. executeTest creates the ScoringKpi, may start gateway selection, and asks
 * the best-server selector for a server. On success, startScoring builds the parameters and
 * operation url and launches a ShooterTestThread. On failure, the mapped error code decides
 * between a not-started KPI, a rejected KPI or nothing. Raw data samples and finished KPIs go as
 * messages to ScoringHandler on the given looper, which calls onRawData and finishKpi; scoringKpi
 * and scoringParams are the state shared between these stages.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.kpi.proto.adapter.base.ScoringKpiPojoAdapter;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.kpi.rawdata.ScoringRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayPartMapper;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiAccessPointScanner;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanFilter;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.RetryCountProvider;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.BestServerSelector;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.ProbeConfig;
import com.v3d.equalcore.internal.scenario.bestserver.listener.StringSetupListener;
import com.v3d.equalcore.internal.serialization.task.SsmStepSerializer;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultsSource;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.BoolValue;
import fr.v3d.model.proto.StringValue;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

public class ScoringStepExecutor extends EQBaseStepExecutor<ScoringStepConfig> implements RetryCountProvider {
    private final ResultCodeMapper resultMapper;
    private final ShooterKpiPartFactory shooterPartFactory;
    /**
     * Captured at construction and handed to ShooterTestThread.
     */
    final long creationTime = System.currentTimeMillis();
    final GatewayPartMapper gatewayProvider;
    final ScoringHandler handler;
    KpiPostProcessorEngine postProcessor;
    /**
     * Created in executeTest. doCancel checks it for null, but sendRawData with tag 200,
     * startScoring and the failure callback dereference it directly, so they need executeTest to
     * have run first.
     */
    ScoringKpi scoringKpi;
    /**
     * Set only by startScoring and read by buildPostProcessingTracker; it stays null if server
     * selection failed.
     */
    private ScoringParameters scoringParams;
    private final BestServerSelector dataFetcher;
    private final AnonymousFilterSet anonymousFilterSet;
    private final WifiAccessPointScanner wifiScanProvider;
    private ShooterTestThread shooterTestThread;
    /**
     * Start timestamp passed to fillFull when executeTest begins.
     */
    long startTime3;

    /**
     * Passes each message back to the executor given at construction, on the looper's thread.
     * Message 1 carries a raw data sample with arg1 as download time and arg2 as tag; message 2
     * carries a finished KPI with arg1 set to 1 when WiFi was on.
     */
    static class ScoringHandler extends WeakReferenceHandler {
        ScoringHandler(ScoringStepExecutor owner, Looper looper) {
            super(owner, looper);
        }

        @Override
        protected void onMessage(Object owner, Message msg) {
            ScoringStepExecutor enclosingExecutor = (ScoringStepExecutor) owner;
            boolean wifiWasOn = true;
            switch (msg.what) {
                case 1:
                    enclosingExecutor.onRawData(msg.arg1, msg.arg2, (MScoreRawData) msg.obj);
                    return;
                case 2:
                    EQKpiInterface kpi = (EQKpiInterface) msg.obj;
                    // Any arg1 other than 1 is read as WiFi off; sendKpi only sends 1 or 0.
                    if (msg.arg1 != 1) {
                        wifiWasOn = false;
                    }
                    // The finish time is taken when the message is handled, not when sendKpi was
                    // called.
                    enclosingExecutor.finishKpi(kpi, wifiWasOn, System.currentTimeMillis());
                    return;
                default:
                    return;
            }
        }

        /**
         * Queues the KPI instead of finishing it directly, so finishKpi runs on the handler's
         * looper; arg2 is set to -1.
         */
        void sendKpi(EQKpiInterface kpi, boolean wifiWasOn) {
            sendMessage(obtainMessage(2, wifiWasOn ? 1 : 0, -1, kpi));
        }
    }

    public ScoringStepExecutor(Context context,
                               ScoringStepConfig scoringStepConfig,
                               AnonymousFilterSet anonymousFilterSet,
                               ScenarioKpiChecker scenarioKpiChecker,
                               ManagerRegistry managerRegistry,
                               KpiProviderService kpiProviderService,
                               Looper looper,
                               BestServerSelector bestServerSelector,
                               ResultCodeMapper resultMapper,
                               ShooterKpiPartFactory shooterPartFactory,
                               WifiAccessPointScanner wifiScanProvider,
                               KpiPostProcessorEngine kpiPostProcessorEngine,
                               GatewayPartMapper gatewayProvider) {
        super(context, scoringStepConfig, scenarioKpiChecker, managerRegistry, kpiProviderService, anonymousFilterSet, looper);
        this.handler = new ScoringHandler(this, looper);
        this.dataFetcher = bestServerSelector;
        this.resultMapper = resultMapper;
        this.shooterPartFactory = shooterPartFactory;
        this.anonymousFilterSet = anonymousFilterSet;
        this.wifiScanProvider = wifiScanProvider;
        this.postProcessor = kpiPostProcessorEngine;
        this.gatewayProvider = gatewayProvider;
    }

    /**
     * Casts rawData, so callers must pass a ScoringRawData or this throws ClassCastException. The
     * sample is posted with downloadTime in arg1 and the tag in arg2; executeTest sends tag 50 and
     * startScoring sends tag 100.
     */
    final void sendRawData(int downloadTime, int rawDataTag, MScoreRawData rawData) {
        ScoringRawData scoringRawData = (ScoringRawData) rawData;
        // tag 200 replaces the sample with an empty one for the current bearer
        if (rawDataTag == 200) {
            // Reads scoringKpi, so tag 200 needs it non-null.
            scoringRawData = new ScoringRawData(0, 0.0d, 0, 0, 0, this.scoringKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, 0);
        }
        this.handler.sendMessage(this.handler.obtainMessage(1, downloadTime, rawDataTag, scoringRawData));
    }

    /**
     * Builds the KPI for a step that ends without a test. It reuses scoringKpi when executeTest
     * already made one, and otherwise creates and fills a new one. It then attaches a shooter part
     * with a null url and the given end action: 2 from createNotStartedKpi, 5 from
     * createRejectedKpi. When the bearer is WiFi and scanning is configured, it also fills access
     * point data for the configured channels and interference thresholds.
     */
    private EQKpiBase buildScoringKpi(EQServiceMode mode, long startTime, int timeoutIndex, String terminationCode, int endAction) {
        if (this.scoringKpi == null) {
            this.scoringKpi = new ScoringKpi(mode);
            KpiPopulator.getInstance().fillFull(this.scoringKpi, System.currentTimeMillis(), startTime, timeoutIndex, this.providerManager);
        }
        URL portalUrl = this.config.getPortalUrl();
        List<URL> urls = ((ScoringStepConfig) this.config).getUrls();
        Integer mscoreModule = this.config.getMscoreModule();
        EQService eQService =  EQService.SCORING;
        HashMap<String, String> parameters = ((ScoringStepConfig) this.config).getParameters();
        this.scoringKpi.setShooterKpiPart(this.shooterPartFactory.buildShooterKpiPart(new ScoringParameters(null, portalUrl, (ArrayList) urls, mscoreModule, eQService, parameters), terminationCode, endAction));
        KpiPopulator.getInstance().fillFullEnd(this.scoringKpi, this.providerManager);
        // The bearer is read fresh from the provider here, not from the KPI's start technology, so
        // it reflects the network when the KPI is built.
        if (this.providerManager.fillKpi(new EQTechnologyKpiPart()).getTechnologyBearer().equals(EQNetworkType.WIFI) && this.config.shouldStartScan()) {
            this.providerManager.fillKpiRange(this.scoringKpi.getWifiAccessPointKpiPart(), ((ScoringStepConfig) this.config).getWifiChannels(), this.config.getCarrierInterferenceRSSI24GHzThreshold(), this.config.getCarrierInterferenceRSSI5GHzThreshold(), this.config.getCarrierInterferenceSINR24GHzThreshold(), this.config.getCarrierInterferenceSINR5GHzThreshold());
        }
        return this.scoringKpi;
    }

    /**
     * Called from the server-selection success callback with the chosen server url and repeat
     * delay. Under the executor's lock it refills the KPI start data and builds ScoringParameters
     * and the operation url. It then either finishes a rejected KPI when no url results or starts
     * the test thread. testRepeatDelay only goes to ShooterScanCompletion.
     */
    static void startScoring(ScoringStepExecutor that, EQServiceMode mode,long startTime, int timeoutIndex, String serverUrl, long testRepeatDelay) {
        synchronized (that) {
            long startAt;
            startAt = System.currentTimeMillis();
            KpiPopulator.getInstance().fillFull(that.scoringKpi, startAt, startTime, timeoutIndex, that.providerManager);
            // Uses the start technology of the KPI just refilled, unlike buildScoringKpi, which
            // asks the provider.
            if (that.scoringKpi.getTechnologyStart().getTechnologyBearer().equals(EQNetworkType.WIFI) && that.config.shouldStartScan()) {
                that.providerManager.fillKpiRange(that.scoringKpi.getWifiAccessPointKpiPart(), ((ScoringStepConfig) that.config).getWifiChannels(), that.config.getCarrierInterferenceRSSI24GHzThreshold(), that.config.getCarrierInterferenceRSSI5GHzThreshold(), that.config.getCarrierInterferenceSINR24GHzThreshold(), that.config.getCarrierInterferenceSINR5GHzThreshold());
            }
            URL portalUrl = that.config.getPortalUrl();
            List<URL> urls = ((ScoringStepConfig)that.config).getUrls();
            Integer mscoreModule = that.config.getMscoreModule();
            EQService eQService = EQService.SCORING;
            HashMap<String, String> integerLabels = ((ScoringStepConfig)that.config).getParameters();
            that.scoringParams = new ScoringParameters(serverUrl, portalUrl, (ArrayList)urls, mscoreModule, eQService, integerLabels);
            ShooterUrlBuilder urlBuilder = new ShooterUrlBuilder(that.kpiSource.getAgentInfoManager().getDqaId(), that.config.getCampaignId(), that.scoringParams, that.scoringKpi.getTechnologyStart().getTechnologyBearer(), that.scoringKpi.getRadioInfoStart().getProtoCid(), that.scoringKpi.getWifiInfoStart().getProtoBssid());
            String url = urlBuilder.buildOperationUrl();
            // For a null or empty url, any WiFi scan is stopped first. A rejected KPI with code NO
            // URL DEFINED is then finished right away, marked WiFi off with startAt as its time,
            // and no thread is started.
            if (url == null || url.isEmpty()) {
                if (that.config.shouldStartScan()) {
                    that.wifiScanProvider.stopScan();
                }
                that.finishKpi(that.createRejectedKpi(mode, startTime, timeoutIndex, "NO URL DEFINED"), false, startAt);
            } else {
                // Sends a tag-100 sample carrying the selected server url before collection starts
                // and before the test thread starts.
                that.sendRawData(0, 100, new ScoringRawData(0, 0.0d, 0, 0, 0, that.scoringKpi.getTechnologyStart().getTechnologyBearer().getNorm(), serverUrl, 0));
                that.providerManager.startCollecting(that.scoringKpi.getNetworkInfos());
                if (that.config.getGps().isEnabled()) {
                    // In SSM mode location comes through attachLocationUpdates; other modes
                    // collect GPS and activity from the provider, which doCancel later stops.
                    if (mode == EQServiceMode.SSM) {
                        that.attachLocationUpdates(that.scoringKpi);
                    } else {
                        that.providerManager.startCollecting(that.scoringKpi.getGpsInfos());
                        that.providerManager.startCollecting(that.scoringKpi.getActivity());
                    }
                }
                that.shooterTestThread = new ShooterTestThread(that.getContext(), that.scoringParams, urlBuilder, that.config.getGps().isEnabled(), that.anonymousFilterSet, that.providerManager, that.gatewayProvider, that.creationTime, that.looper, mode, new ShooterScanCompletion(that, testRepeatDelay), ((ScoringStepConfig) that.config).getWifiChannels(), that.config.shouldStartScan(), new ShooterResultProcessor(new ShooterResultsSource(that.scoringParams)), ((ScoringStepConfig) that.config).getGatewayDataFetcherConfigurations());
                if (mode == EQServiceMode.OCM) {
                    LogUtil.debug("V3D-EQ-SCENARIO", "Run latency test on SCORING :false");
                }
                // The thread is started last, after collection is set up; the field is assigned
                // first, so doCancel can abort it.
                that.shooterTestThread.start();
            }
        }
    }

    /**
     * Starts a WiFi scan only when the device is connected to WiFi, the current bearer is WiFi and
     * scanning is configured. Otherwise it reports onScanFailed with a reason naming the bearer
     * and config flag, or saying WiFi is not connected.
     */
    @Override
    protected void onNotOverridden(DeviceSnapshot deviceSnapshot, WifiScanFilter wifiScanFilter) {
        String scanError;
        if (deviceSnapshot.getWifiStatus() == EQWiFiStatus.CONNECTED) {
            EQNetworkType techno = providerManager.fillKpi(new EQTechnologyKpiPart()).getTechnologyBearer();
            if (techno == EQNetworkType.WIFI && config.shouldStartScan()) {
                wifiScanProvider.startScan(wifiScanFilter);
                return;
            } else {
                scanError = StringBuilderUtils.builder("Won't launch scan, techno bearer = ").append(techno.getLabel()).append(", config enabled = ").append(config.shouldStartScan()).toString();
            }
        } else {
            scanError = "Not connected to WiFi";
        }
        ((EQBaseStepExecutor) wifiScanFilter).onScanFailed(scanError);
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode mode, long startTime, int timeoutIndex, String terminationCode) {
        StringBuilderUtils.concatAndLog("Failed step : ", terminationCode, "V3D-EQ-HTTP-SSM");
        // End action 2 marks a not-started step, where a rejected one uses 5.
        return buildScoringKpi(mode, startTime, timeoutIndex, terminationCode, 2);
    }

    /**
     * Stops GPS and activity collection when a KPI exists and GPS is enabled, then aborts the test
     * thread. Returns false when no thread was started, e.g. on a cancel during server selection.
     */
    @Override
    protected boolean doCancel(String terminationCode) {
        LogUtil.debug("V3D-EQ-SCENARIO", "stop");
        if (!(this.scoringKpi == null || !this.config.getGps().isEnabled())) {
            this.providerManager.stopCollecting(this.scoringKpi.getGpsInfos());
            this.providerManager.stopCollecting(this.scoringKpi.getActivity());
        }
        if (this.shooterTestThread == null) {
            return false;
        }
        this.shooterTestThread.abort();
        return true;
    }

    @Override
    protected ArrayList<Resource> getResources() {
        ArrayList<Resource> list = new ArrayList<>();
        list.add(Resource.DATA);
        return list;
    }

    @Override
    public int getRetryCount() {
        return this.config.getTimeoutInMilliseconds();
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode mode, long startTime, int timeoutIndex, String terminationCode) {
        StringBuilderUtils.concatAndLog("Cancel step : ", terminationCode, "V3D-EQ-HTTP-SSM");
        return buildScoringKpi(mode, startTime, timeoutIndex, terminationCode, 5);
    }

    /**
     * Step entry point: notifies readiness, creates a fresh ScoringKpi, applies GPS status and
     * start data, then builds a probe description from bearer, cell id, BSSID, agent id and
     * campaign for best-server selection. Gateway selection, when CPE scan is configured, runs
     * with three tries and is not awaited.
     */
    @Override
    protected void executeTest(final EQServiceMode mode, final long startTime, final int timeoutIndex) {
        LogUtil.info("V3D-EQ-HTTP-SSM", StringBuilderUtils.builder("Start SCORING step (").append(this.config).append(")").toString());
        notifyStepReady();
        // Replaces any earlier KPI, so buildScoringKpi later reuses this one instead of creating
        // its own.
        this.scoringKpi =  new ScoringKpi(mode);
        this.stepFilter.applyGpsStatus(this.scoringKpi);
        this.startTime3 = System.currentTimeMillis();
        KpiPopulator.getInstance().fillFull(this.scoringKpi, this.startTime3, startTime, timeoutIndex, this.providerManager);
        if (this.config.shouldStartCPEScan()) {
            new RetryGatewaySelector(this.config, 3).selectGateway(this.providerManager);
        }
        ProbeConfig.ProbeConfigBuilder probeConfigBuilder = ProbeConfig.newBuilder();
        probeConfigBuilder.setNetworkType(this.scoringKpi.getTechnologyStart().getTechnologyBearer());
        probeConfigBuilder.setCellId(this.scoringKpi.getRadioInfoStart().getProtoCid());
        probeConfigBuilder.setCellLabel(this.scoringKpi.getWifiInfoStart().getBssid());
        probeConfigBuilder.setUserId(this.kpiSource.getAgentInfoManager().getDqaId());
        probeConfigBuilder.setGroup(this.config.getCampaignId());
        ProbeConfig probeConfig = probeConfigBuilder.build();
        // Tag-50 sample with no url before selection; onSetupFailed sends another tag-50 sample
        // that carries the error code.
        sendRawData(0, 50, new ScoringRawData(0, 0.0d, 0, 0, 0, this.scoringKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, 0));
        this.dataFetcher.startServerSelection(new StringSetupListener() {
            @Override
            public void onSetupDone(String url, long delay) {
                ScoringStepExecutor.startScoring(ScoringStepExecutor.this,mode, startTime, timeoutIndex, url, delay);
            }

            @Override
            public void onSetupFailed(int errorCode, String errorMessage) {
                EQKpiInterface kpi;
                ScoringRawData rawData = new ScoringRawData(0, 0.0d, 0, 0, 0, ScoringStepExecutor.this.scoringKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, errorCode);
                // The scan is stopped before any KPI is finished, for every outcome, including the
                // one that finishes nothing.
                ScoringStepExecutor.stopWifiScanIfNeeded(ScoringStepExecutor.this);
                ScoringStepExecutor.this.sendRawData(0, 50, rawData);
                // Worked cases: errorCode 4 maps to 0, so a not-started KPI finishes; errorCode 0
                // maps to 2 and nothing is finished here; errorCode 7 maps to 1, so a rejected KPI
                // finishes.
                switch (ScoringStepExecutor.this.resultMapper.mapResult(errorCode)) {
                    case 0:
                        kpi = ScoringStepExecutor.this.createNotStartedKpi(mode, startTime, timeoutIndex, errorMessage);
                        ScoringStepExecutor.this.finishKpi(kpi, false, System.currentTimeMillis());
                        return;
                    case 2:
                        return;
                    default:
                        kpi = ScoringStepExecutor.this.createRejectedKpi(mode, startTime, timeoutIndex, errorMessage);
                        ScoringStepExecutor.this.finishKpi(kpi, false, System.currentTimeMillis());
                        return;
                }
            }
        }, probeConfig);
    }

    /**
     * Stops the WiFi scan only when the config asks for scanning; otherwise it does nothing.
     */
    static void stopWifiScanIfNeeded(ScoringStepExecutor that) {
        if (that.config.shouldStartScan()) {
            that.wifiScanProvider.stopScan();
        }
    }

    /**
     * Packs the current scoringKpi as a protocol buffer, together with an MScore configuration.
     * That configuration holds the processing url, session id, serialized scoringParams, a fixed
     * timeout of 10000, retry 0 with max 5, and the GPS flag. scoringParams is set only by
     * startScoring, so this needs that stage to have run.
     */
    static PostProcessingTracker buildPostProcessingTracker(ScoringStepExecutor that, PostProcessingKpi processingKpi) {
        PostProcessingTracker.Builder builder = new PostProcessingTracker.Builder();
        builder.kpi = new ScoringKpiPojoAdapter().generateProtocolBufferFromKpi(that.scoringKpi);
        MScoreConfiguration.Builder mScoreBuilder = new MScoreConfiguration.Builder();
        mScoreBuilder.url = new StringValue.Builder().value(processingKpi.getUrl()).build();
        mScoreBuilder.mscore_step_config = new StringValue.Builder().value(new SsmStepSerializer().serialize(that.scoringParams)).build();
        mScoreBuilder.retry = 0;
        mScoreBuilder.sid = processingKpi.getSessionId();
        mScoreBuilder.timeout = 10000;
        mScoreBuilder.max_retries = 5;
        mScoreBuilder.gps_enabled = new BoolValue.Builder().value(that.config.getGps().isEnabled()).build();
        builder.mscore_configuration = mScoreBuilder.build();
        return builder.build();
    }
}
