/*
 * Runs one shooter measurement step end to end. executeTest creates the shared ShooterKpi, records
 * start values and starts best-server selection. A successful setup calls runStep, which builds
 * the scoring request and URL and starts a ShooterTestThread whose ShooterStepCompletion fills and
 * posts the result; a failed setup or missing URL finishes at once with a rejected or not-started
 * KPI. Progress and results reach the looper as ShooterHandler messages, and finishKpi may re-code
 * failed results after a device check. shooterKpi, stepRequest, testStartTime and runningTest are
 * state shared by these stages and by the completion callback.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.connectivity.ConnectivityService;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQScreenKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.WifiAccessPointsKpiPart;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.kpi.proto.adapter.base.ShooterKpiPojoAdapter;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.kpi.rawdata.ShooterRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayPartMapper;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiAccessPointScanner;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanFilter;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.RetryCountProvider;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DefaultChainFactory;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RuleChain;
import com.v3d.equalcore.internal.scenario.doctor.reason.ReasonMessageFormatter;
import com.v3d.equalcore.internal.scenario.doctor.reason.DefaultReasonPriority;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.BestServerSelector;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.ProbeConfig;
import com.v3d.equalcore.internal.scenario.bestserver.listener.StringSetupListener;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultsSource;
import com.v3d.equalcore.internal.serialization.task.SsmStepSerializer;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.BoolValue;
import fr.v3d.model.proto.StringValue;

import k.e.b.a.log.LogUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ShooterStepExecutor extends EQBaseStepExecutor<ShooterStepConfig> implements RetryCountProvider
{
  /**
   * Whether its mapResult value is non-zero decides between a rejected and a not-started KPI when
   * setup fails.
   */
  private final ResultCodeMapper errorMapper;
  final GatewayPartMapper gatewayKpiMapper;
  private final AnonymousFilterSet serviceEnvironment;
  /**
   * Created fresh by executeTest, or lazily by createKpi when a step ends before that; runStep and
   * the completion callback dereference it, so they need it to exist.
   */
  ShooterKpi shooterKpi;
  private final BestServerSelector scanController;
  private ShooterTestThread runningTest;
  /**
   * Set when executeTest starts; the completion callback drops gateway readings stamped earlier.
   */
  long testStartTime;
  private final ShooterKpiPartFactory kpiFactory;
  private final WifiAccessPointScanner wifiScanManager;
  /**
   * Set by runStep and serialized into the follow-up tracker, so buildTracker depends on runStep
   * having run.
   */
  private ScoringParameters stepRequest;
  final ShooterHandler handler;
  /**
   * Service access is measured from this value, as setup time minus construction time.
   */
  final long creationTime;
  KpiPostProcessorEngine postProcessorEngine;
  
  public ShooterStepExecutor(Context context, ShooterStepConfig stepConfig, AnonymousFilterSet anonymousFilterSet, ScenarioKpiChecker kpiChecker, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper, BestServerSelector bestServerSelector, ResultCodeMapper resultCodeMapper, ShooterKpiPartFactory kpiPartFactory, WifiAccessPointScanner wifiAccessPointScanner, KpiPostProcessorEngine kpiPostProcessorEngine, GatewayPartMapper gatewayPartMapper)
  {
    super(context, stepConfig, kpiChecker, managerRegistry, kpiProviderService, anonymousFilterSet, looper);
    handler = new ShooterHandler(this, looper);
    wifiScanManager = wifiAccessPointScanner;
    scanController = bestServerSelector;
    errorMapper = resultCodeMapper;
    kpiFactory = kpiPartFactory;
    serviceEnvironment = anonymousFilterSet;
    creationTime = System.currentTimeMillis();
    postProcessorEngine = kpiPostProcessorEngine;
    gatewayKpiMapper = gatewayPartMapper;
  }
  
  /**
   * Builds the KPI for a step that ends without a test run. It reuses shooterKpi if present,
   * otherwise creates it and fills start values, then replaces its shooter part with one built
   * from the config (no server URL), the reason and the end code, and fills end values. Callers
   * pass 2 for not started and 5 for rejected.
   */
  private EQKpiBase createKpi(EQServiceMode mode, long timestamp, int stepIndex, String reason, int endId)
  {
    if (shooterKpi == null)
    {
      shooterKpi = new ShooterKpi(mode);
      KpiPopulator.getInstance().fillFull(shooterKpi, System.currentTimeMillis(), timestamp, stepIndex, providerManager);
    }
    URL portalUrl = config.getPortalUrl();
    List urls = config.getUrls();
    Integer mscoreModule = config.getMscoreModule();
    // The cast needs config.getUrls() to return an ArrayList at runtime; any other List type
    // throws ClassCastException.
    ScoringParameters parameters = new ScoringParameters(null, portalUrl, (ArrayList)urls, mscoreModule, EQService.SHOOTER, config.getParameters());
    shooterKpi.setShooterKpiPart(kpiFactory.buildShooterKpiPart(parameters, reason, endId));
    KpiPopulator.getInstance().fillFullEnd(shooterKpi, providerManager);
    // Access points are scanned only when the end bearer is Wi-Fi and scanning is enabled, using
    // interference thresholds from config.
    if ((shooterKpi.getTechnologyEnd().getTechnologyBearer().equals(EQNetworkType.WIFI)) && (config.shouldStartScan()))
    {
      WifiAccessPointsKpiPart accessPointsPart = shooterKpi.getWifiAccessPointKpiPart();
      providerManager.fillKpiRange(accessPointsPart, config.getWifiChannels(), config.getCarrierInterferenceRSSI24GHzThreshold(), config.getCarrierInterferenceRSSI5GHzThreshold(), config.getCarrierInterferenceSINR24GHzThreshold(), config.getCarrierInterferenceSINR5GHzThreshold());
    }
    return shooterKpi;
  }
  
  /**
   * Packs the finished KPI together with what is needed to request the score again later: result
   * URL and session id, the serialized scoring request, and fixed values retry 0, timeout 10000
   * and max_retries 5.
   */
  static PostProcessingTracker buildTracker(ShooterStepExecutor executor, PostProcessingKpi result)
  {
    PostProcessingTracker.Builder trackerBuilder = new PostProcessingTracker.Builder();
    trackerBuilder.kpi = new ShooterKpiPojoAdapter().generateProtocolBufferFromKpi(executor.shooterKpi);
    MScoreConfiguration.Builder mscoreBuilder = new MScoreConfiguration.Builder();
    mscoreBuilder.url = new StringValue.Builder().value(result.getUrl()).build();
    mscoreBuilder.mscore_step_config = new StringValue.Builder().value(new SsmStepSerializer().serialize(executor.stepRequest)).build();
    mscoreBuilder.retry = Integer.valueOf(0);
    mscoreBuilder.sid = result.getSessionId();
    mscoreBuilder.timeout = Integer.valueOf(10000);
    mscoreBuilder.max_retries = Integer.valueOf(5);
    mscoreBuilder.gps_enabled = new BoolValue.Builder().value(executor.config.getGps().isEnabled()).build();
    trackerBuilder.mscore_configuration = mscoreBuilder.build();
    return trackerBuilder.build();
  }
  
  /**
   * Posts progress to the handler as message 1, status in arg1 and progress in arg2; the handler
   * passes both to onRawData on its looper. rawData must be a ShooterRawData or null, or the cast
   * throws.
   */
  final void sendRawData(int status, int progress, MScoreRawData rawData)
  {
    ShooterRawData shooterRawData = (ShooterRawData)rawData;
    MScoreRawData dataToSend;
    // Progress 200 swaps the given data for an empty ShooterRawData carrying only the start
    // bearer's norm, so shooterKpi must exist by then; other values such as 50 and 100 pass
    // rawData through.
    if (progress == 200) {
      dataToSend = new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, 0);
    } else {
      dataToSend = shooterRawData;
    }
    Handler messageHandler = handler;
    messageHandler.sendMessage(messageHandler.obtainMessage(1, status, progress, dataToSend));
  }
  
  /**
   * Second stage, called when server selection succeeds. Locking on the executor serializes
   * concurrent calls. It needs shooterKpi from executeTest and refreshes its start values before
   * building the request and URL.
   */
  static void runStep(ShooterStepExecutor executor, EQServiceMode mode, long timestamp, int stepIndex, String serverUrl, long startMillis)
  {
    synchronized (executor)
    {
      KpiPopulator.getInstance().fillFull(executor.shooterKpi, System.currentTimeMillis(), timestamp, stepIndex, executor.providerManager);
      if ((executor.shooterKpi.getTechnologyStart().getTechnologyBearer().equals(EQNetworkType.WIFI)) && (executor.config.shouldStartScan()))
      {
        executor.providerManager.fillKpiRange(executor.shooterKpi.getWifiAccessPointKpiPart(), executor.config.getWifiChannels(), executor.config.getCarrierInterferenceRSSI24GHzThreshold(), executor.config.getCarrierInterferenceRSSI5GHzThreshold(), executor.config.getCarrierInterferenceSINR24GHzThreshold(), executor.config.getCarrierInterferenceSINR5GHzThreshold());
      }
      URL portalUrl = executor.config.getPortalUrl();
      List urls = executor.config.getUrls();
      Integer mscoreModule = executor.config.getMscoreModule();
      executor.stepRequest = new ScoringParameters(serverUrl, portalUrl, (ArrayList)urls, mscoreModule, EQService.SHOOTER, executor.config.getParameters());
      ShooterUrlBuilder urlBuilder = new ShooterUrlBuilder(executor.kpiSource.getAgentInfoManager().getDqaId(), executor.config.getCampaignId(), executor.stepRequest, executor.shooterKpi.getTechnologyStart().getTechnologyBearer(), executor.shooterKpi.getRadioInfoStart().getProtoCid(), executor.shooterKpi.getWifiInfoStart().getProtoBssid());
      String operationUrl = urlBuilder.buildOperationUrl();
      // Without an operation URL no test runs: any Wi-Fi scan is stopped and the step ends with a
      // rejected KPI, end code 5.
      if ((operationUrl != null) && (!operationUrl.isEmpty()))
      {
        // Progress 100 marks setup done and carries the chosen server URL.
        executor.sendRawData(0, 100, new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, executor.shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), serverUrl, 0));
        executor.providerManager.startCollecting(executor.shooterKpi.getNetworkInfos());
        if (executor.config.getGps().isEnabled()) {
          // In SSM mode location comes through attachLocationUpdates; other modes collect GPS and
          // activity directly, which doCancel stops.
          if (mode == EQServiceMode.SSM)
          {
            executor.attachLocationUpdates(executor.shooterKpi);
          }
          else
          {
            executor.providerManager.startCollecting(executor.shooterKpi.getGpsInfos());
            executor.providerManager.startCollecting(executor.shooterKpi.getActivity());
          }
        }
        // The completion callback receives startMillis, the selection setup time, for its
        // service-access value.
        executor.runningTest = new ShooterTestThread(executor.getContext(), executor.stepRequest, urlBuilder, executor.config.getGps().isEnabled(), executor.serviceEnvironment, executor.providerManager, executor.gatewayKpiMapper, executor.creationTime, executor.looper, mode, new ShooterStepCompletion(executor, startMillis), executor.config.getWifiChannels(), executor.config.shouldStartScan(), new ShooterResultProcessor(new ShooterResultsSource(executor.stepRequest)), executor.config.getGatewayDataFetcherConfigurations());
        if (mode == EQServiceMode.OCM) {
          LogUtil.debug("V3D-EQ-SCENARIO", "Run latency test on SHOOTER :false");
        }
        executor.runningTest.start();
      }
      else
      {
        if (executor.config.shouldStartScan()) {
          executor.wifiScanManager.stopScan();
        }
        executor.finishKpi(executor.createRejectedKpi(mode, timestamp, stepIndex, "NO URL DEFINED"), false, System.currentTimeMillis());
      }
    }
  }
  
  /**
   * Used on setup failure and by the completion callback; stopScan is skipped when scanning is
   * disabled in config.
   */
  static void stopWifiScan(ShooterStepExecutor executor)
  {
    if (executor.config.shouldStartScan()) {
      executor.wifiScanManager.stopScan();
    }
  }
  
  /**
   * Starts an access-point scan only when Wi-Fi is connected, the current bearer is Wi-Fi and
   * scanning is enabled; otherwise the reason goes to onScanFailed. On those failure paths filter
   * must be an EQBaseStepExecutor, or the cast throws.
   */
  @Override
  protected void onNotOverridden(DeviceSnapshot snapshot, WifiScanFilter filter)
  {
    if (snapshot.getWifiStatus() == EQWiFiStatus.CONNECTED)
    {
      EQNetworkType bearer = providerManager.fillKpi(new EQTechnologyKpiPart()).getTechnologyBearer();
      if ((bearer == EQNetworkType.WIFI) && (config.shouldStartScan())) {
        wifiScanManager.startScan(filter);
      } else {
        ((EQBaseStepExecutor)filter).onScanFailed(new StringBuilder().append("Won't launch scan, techno bearer = ").append(bearer.getLabel()).append(", config enabled = ").append(config.shouldStartScan()).toString());
      }
    }
    else
    {
      ((EQBaseStepExecutor)filter).onScanFailed("Not connected to WiFi");
    }
  }
  
  /**
   * Not-started KPIs use end code 2, which finishKpi may re-code after its device check.
   */
  @Override
  public EQKpiBase createNotStartedKpi(EQServiceMode mode, long timestamp, int stepIndex, String reason)
  {
    LogUtil.error("V3D-EQ-HTTP-SSM", new StringBuilder().append("Failed step : ").append(reason).toString());
    return createKpi(mode, timestamp, stepIndex, reason, 2);
  }
  
  /**
   * Stops GPS and activity collection when GPS is enabled and a KPI exists, then aborts the test
   * thread. Returns false when no test thread was created yet, as during server selection.
   */
  @Override
  public boolean doCancel(String reason)
  {
    LogUtil.debug("V3D-EQ-SCENARIO", "stop");
    if ((shooterKpi != null) && (config.getGps().isEnabled()))
    {
      providerManager.stopCollecting(shooterKpi.getGpsInfos());
      providerManager.stopCollecting(shooterKpi.getActivity());
    }
    if (runningTest != null)
    {
      runningTest.abort();
      return true;
    }
    return false;
  }
  
  @Override
  protected ArrayList<Resource> getResources()
  {
    ArrayList resources = new ArrayList();
    resources.add(Resource.DATA);
    return resources;
  }
  
  @Override
  public int getRetryCount()
  {
    return config.getTimeoutInMilliseconds();
  }
  
  /**
   * Rejected KPIs use end code 5.
   */
  @Override
  public EQKpiBase createRejectedKpi(EQServiceMode mode, long timestamp, int stepIndex, String reason)
  {
    LogUtil.error("V3D-EQ-HTTP-SSM", new StringBuilder().append("Cancel step : ").append(reason).toString());
    return createKpi(mode, timestamp, stepIndex, reason, 5);
  }
  
  /**
   * First stage. testStartTime is taken just before start values and gateway selection, and later
   * filters out gateway readings from before the test.
   */
  @Override
  public void executeTest(EQServiceMode mode, long timestamp, int stepIndex)
  {
    LogUtil.info("V3D-EQ-HTTP-SSM", new StringBuilder().append("Start SHOOTER step (").append(config).append(")").toString());
    notifyStepReady();
    shooterKpi = new ShooterKpi(mode);
    stepFilter.applyGpsStatus(shooterKpi);
    testStartTime = System.currentTimeMillis();
    KpiPopulator.getInstance().fillFull(shooterKpi, testStartTime, timestamp, stepIndex, providerManager);
    // Gateway selection runs only for CPE scans; the completion callback later reads the gateway
    // through fillGatewayKpi.
    if (config.shouldStartCPEScan()) {
      new RetryGatewaySelector(config, 3).selectGateway(providerManager);
    }
    ProbeConfig.ProbeConfigBuilder probeConfigBuilder = ProbeConfig.newBuilder();
    probeConfigBuilder.setNetworkType(shooterKpi.getTechnologyStart().getTechnologyBearer());
    probeConfigBuilder.setCellId(shooterKpi.getRadioInfoStart().getProtoCid());
    // The probe's cell label comes from the Wi-Fi BSSID, while its cell id comes from radio info.
    probeConfigBuilder.setCellLabel(shooterKpi.getWifiInfoStart().getBssid());
    probeConfigBuilder.setUserId(kpiSource.getAgentInfoManager().getDqaId());
    probeConfigBuilder.setGroup(config.getCampaignId());
    ProbeConfig probeConfig = probeConfigBuilder.build();
    // Progress 50 marks the start of server selection.
    sendRawData(0, 50, new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, 0));
    scanController.startServerSelection(new StringSetupListener()
    {
      @Override
      public void onSetupDone(String serverUrl, long setupTime)
      {
        // setupTime becomes runStep's startMillis.
        ShooterStepExecutor.runStep(ShooterStepExecutor.this, mode, timestamp, stepIndex, serverUrl, setupTime);
      }
      
      @Override
      public void onSetupFailed(int errorCode, String errorInfo)
      {
        ShooterRawData rawData = new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, errorCode);
        ShooterStepExecutor.stopWifiScan(ShooterStepExecutor.this);
        sendRawData(0, 100, rawData);
        // A non-zero mapped code gives a rejected KPI, end code 5; zero gives a not-started KPI,
        // end code 2.
        if (errorMapper.mapResult(errorCode) != 0)
        {
          ShooterStepExecutor executor = ShooterStepExecutor.this;
          executor.finishKpi(executor.createRejectedKpi(mode, timestamp, stepIndex, errorInfo), false, System.currentTimeMillis());
        }
        else
        {
          ShooterStepExecutor executor = ShooterStepExecutor.this;
          executor.finishKpi(executor.createNotStartedKpi(mode, timestamp, stepIndex, errorInfo), false, System.currentTimeMillis());
        }
      }
    }, probeConfig);
  }
  
  /**
   * Before a ShooterKpi is handed on, results with end code 2 or 3 are checked against a fresh
   * device snapshot. If the rule chain rejects it and the reason's priority is 5, the end code
   * becomes 5 and the formatted reason is stored as termination code. Example: end code 3 with a
   * priority-5 reason becomes 5; any other priority keeps 3.
   */
  @Override
  public void finishKpi(EQKpiInterface kpi, boolean success, long timestamp)
  {
    int priority;
    if ((kpi instanceof ShooterKpi))
    {
      ShooterKpi finishedKpi = (ShooterKpi)kpi;
      if ((finishedKpi.getShooterKpiPart().getEndId().intValue() == 2) || (finishedKpi.getShooterKpiPart().getEndId().intValue() == 3))
      {
        ConnectivityService connectivity = kpiSource.getDataConnectivityManager();
        Object localObject1 = new DefaultChainFactory().create();
        Object localObject2 = providerManager;
        DeviceSnapshot.Builder snapshotBuilder = new DeviceSnapshot.Builder();
        // Each part is filled at finish time, so the snapshot shows the device now rather than at
        // test start; the radio part is filled once per builder call.
        snapshotBuilder.fromSim(((KpiProviderService)localObject2).fillKpi(new EQSimKpiPart()));
        snapshotBuilder.fromWifi(((KpiProviderService)localObject2).fillKpi(new EQWiFiKpiPart()));
        snapshotBuilder.fromRadio(((KpiProviderService)localObject2).fillKpi(new EQRadioKpiPart()));
        snapshotBuilder.setTechnologyKpi(((KpiProviderService)localObject2).fillKpi(new EQTechnologyKpiPart()));
        snapshotBuilder.setDetailedState(connectivity.getNetworkDetailedState());
        snapshotBuilder.setDataSaverState(connectivity.getDataSaverStatus());
        snapshotBuilder.fromScreen(((KpiProviderService)localObject2).fillKpi(new EQScreenKpiPart()));
        snapshotBuilder.setRadioKpi(((KpiProviderService)localObject2).fillKpi(new EQRadioKpiPart()));
        localObject2 = snapshotBuilder.build();
        localObject1 = ((RuleChain)localObject1).evaluate((DeviceSnapshot)localObject2);
        if (!((CheckResult)localObject1).isAccepted())
        {
          priority = new DefaultReasonPriority().priorityOf(((CheckResult)localObject1).getReason());
          if (priority == 5)
          {
            finishedKpi.getShooterKpiPart().setEndId(priority);
            finishedKpi.getShooterKpiPart().setTerminaisonCode(new ReasonMessageFormatter().describe((CheckResult)localObject1, (DeviceSnapshot)localObject2));
          }
        }
      }
      super.finishKpi(finishedKpi, success, timestamp);
    }
    else
    {
      // Other KPI types, and the null KPI the completion callback posts on abort or after saving a
      // follow-up, go straight to the base class.
      super.finishKpi(kpi, success, timestamp);
    }
  }
  
  // Message 1 carries raw score data, message 2 a finished KPI.
  static class ShooterHandler
    extends WeakReferenceHandler
  {
    /**
     * The executor passed here is the owner that onMessage receives back.
     */
    ShooterHandler(ShooterStepExecutor executor, Looper looper)
    {
      super(executor, looper);
    }
    
    @Override
    protected void onMessage(Object owner, Message msg)
    {
      ShooterStepExecutor executor = (ShooterStepExecutor)owner;
      // Unknown message codes are ignored.
      switch (msg.what)
      {
      default: 
        break;
      case 2: 
        int successFlag = msg.arg1;
        boolean success = true;
        // Only arg1 equal to 1 means success; any other value is failure.
        if (successFlag == 1) {
          successFlag = 1;
        } else {
          successFlag = 0;
        }
        if (successFlag == 0) {
          success = false;
        }
        executor.finishKpi((EQKpiInterface)msg.obj, success, System.currentTimeMillis());
        break;
      case 1: 
        executor.onRawData(msg.arg1, msg.arg2, (MScoreRawData)msg.obj);
      }
    }
    
    void postKpi(EQKpiInterface kpi, boolean success)
    {
      // Success is encoded as 1 or 0 in arg1; arg2 is -1 because message 2 carries nothing there.
      sendMessage(obtainMessage(2, success ? 1 : 0, -1, kpi));
    }
  }
}
