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

/**
 * Runs one shooter step: selects a server, runs the test thread, and turns its results into a
 * ShooterKpi. Raw-data and finished-KPI events go through handler, so they are handled on the
 * looper passed to the constructor.
 */
public final class ShooterStepExecutor extends EQBaseStepExecutor<ShooterStepConfig> implements RetryCountProvider
{
  private final ResultCodeMapper errorMapper;
  final GatewayPartMapper gatewayKpiMapper;
  private final AnonymousFilterSet serviceEnvironment;
  ShooterKpi shooterKpi;
  private final BestServerSelector scanController;
  private ShooterTestThread runningTest;
  long startTime4;
  private final ShooterKpiPartFactory kpiFactory;
  private final WifiAccessPointScanner wifiScanManager;
  private ScoringParameters stepRequest;
  final ShooterHandler handler;
  /**
   * Wall-clock time at construction. It is the reference for service access time and is passed to
   * the test thread.
   */
  final long creationTime;
  KpiPostProcessorEngine postProcessorEngine;
  
  public ShooterStepExecutor(Context paramContext, ShooterStepConfig paramShooterStepConfig, AnonymousFilterSet paramAnonymousFilterSet, ScenarioKpiChecker paramScenarioKpiChecker, ManagerRegistry paramManagerRegistry, KpiProviderService paramKpiProviderService, Looper paramLooper, BestServerSelector paramBestServerSelector, ResultCodeMapper paramResultCodeMapper, ShooterKpiPartFactory paramShooterKpiPartFactory, WifiAccessPointScanner paramWifiAccessPointScanner, KpiPostProcessorEngine paramKpiPostProcessorEngine, GatewayPartMapper paramGatewayPartMapper)
  {
    super(paramContext, paramShooterStepConfig, paramScenarioKpiChecker, paramManagerRegistry, paramKpiProviderService, paramAnonymousFilterSet, paramLooper);
    handler = new ShooterHandler(this, paramLooper);
    wifiScanManager = paramWifiAccessPointScanner;
    scanController = paramBestServerSelector;
    errorMapper = paramResultCodeMapper;
    kpiFactory = paramShooterKpiPartFactory;
    serviceEnvironment = paramAnonymousFilterSet;
    creationTime = System.currentTimeMillis();
    postProcessorEngine = paramKpiPostProcessorEngine;
    gatewayKpiMapper = paramGatewayPartMapper;
  }
  
  /**
   * Reuses shooterKpi if executeTest already created it, so start data filled there is kept.
   * Otherwise it builds and fills a new KPI first. The last argument becomes the end id of the
   * shooter part: 2 for not started, 5 for rejected.
   */
  private EQKpiBase createKpi(EQServiceMode paramEQServiceMode, long paramLong, int paramInt1, String paramString, int paramInt2)
  {
    if (shooterKpi == null)
    {
      shooterKpi = new ShooterKpi(paramEQServiceMode);
      KpiPopulator.getInstance().fillFull(shooterKpi, System.currentTimeMillis(), paramLong, paramInt1, providerManager);
    }
    URL localURL = ((ShooterStepConfig)config).getPortalUrl();
    List localList = ((ShooterStepConfig)config).getUrls();
    Integer localInteger = ((ShooterStepConfig)config).getMscoreModule();
    // The first argument is null because no server was selected on this path.
    ScoringParameters localScoringParameters = new ScoringParameters(null, localURL, (ArrayList)localList, localInteger, EQService.SHOOTER, ((ShooterStepConfig)config).getParameters());
    shooterKpi.setShooterKpiPart(kpiFactory.buildShooterKpiPart(localScoringParameters, paramString, paramInt2));
    KpiPopulator.getInstance().fillFullEnd(shooterKpi, providerManager);
    if ((shooterKpi.getTechnologyEnd().getTechnologyBearer().equals(EQNetworkType.WIFI)) && (((ShooterStepConfig)config).shouldStartScan()))
    {
      WifiAccessPointsKpiPart localWifiAccessPointsKpiPart = shooterKpi.getWifiAccessPointKpiPart();
      providerManager.fillKpiRange(localWifiAccessPointsKpiPart, ((ShooterStepConfig)config).getWifiChannels(), ((ShooterStepConfig)config).getCarrierInterferenceRSSI24GHzThreshold(), ((ShooterStepConfig)config).getCarrierInterferenceRSSI5GHzThreshold(), ((ShooterStepConfig)config).getCarrierInterferenceSINR24GHzThreshold(), ((ShooterStepConfig)config).getCarrierInterferenceSINR5GHzThreshold());
    }
    return shooterKpi;
  }
  
  /**
   * Builds the tracker saved for later post-processing. It fixes the values at delay 0, timeout
   * 10000, 5 attempts, and copies the GPS flag from the config.
   */
  static PostProcessingTracker buildTracker(ShooterStepExecutor paramShooterStepExecutor, PostProcessingKpi paramPostProcessingKpi)
  {
    PostProcessingTracker.Builder local1 = new PostProcessingTracker.Builder();
    local1.kpi = new ShooterKpiPojoAdapter().generateProtocolBufferFromKpi(paramShooterStepExecutor.shooterKpi);
    MScoreConfiguration.Builder local2 = new MScoreConfiguration.Builder();
    local2.url = new StringValue.Builder().value(paramPostProcessingKpi.getUrl()).build();
    // This relies on stepRequest, which runStep sets. It is only reached after runStep has run.
    local2.mscore_step_config = new StringValue.Builder().value(new SsmStepSerializer().serialize(paramShooterStepExecutor.stepRequest)).build();
    local2.retry = Integer.valueOf(0);
    local2.sid = paramPostProcessingKpi.getSessionId();
    local2.timeout = Integer.valueOf(10000);
    local2.max_retries = Integer.valueOf(5);
    local2.gps_enabled = new BoolValue.Builder().value(paramShooterStepExecutor.config.getGps().isEnabled()).build();
    local1.mscore_configuration = local2.build();
    return local1.build();
  }
  
  /**
   * Progress value 200 replaces the caller's data with an empty record that keeps only the start
   * bearer norm. Any other value forwards the data unchanged. The message is queued rather than
   * handled on the calling thread.
   */
  final void sendRawData(int paramInt1, int paramInt2, MScoreRawData paramMScoreRawData)
  {
    ShooterRawData localShooterRawData = (ShooterRawData)paramMScoreRawData;
    MScoreRawData localMScoreRawData;
    if (paramInt2 == 200) {
      localMScoreRawData = new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, 0);
    } else {
      localMScoreRawData = localShooterRawData;
    }
    Handler localHandler = handler;
    localHandler.sendMessage(localHandler.obtainMessage(1, paramInt1, paramInt2, localMScoreRawData));
  }
  
  /**
   * Called from the server-selection callback with the selected server and a start time, which may
   * be on another thread. It is synchronized on the executor so that the fields it sets are
   * published together.
   */
  static void runStep(ShooterStepExecutor paramShooterStepExecutor, EQServiceMode paramEQServiceMode, long paramLong1, int paramInt, String paramString, long paramLong2)
  {
    synchronized (paramShooterStepExecutor)
    {
      // Fills the KPI's start data again now that selection has finished.
      KpiPopulator.getInstance().fillFull(paramShooterStepExecutor.shooterKpi, System.currentTimeMillis(), paramLong1, paramInt, paramShooterStepExecutor.providerManager);
      if ((paramShooterStepExecutor.shooterKpi.getTechnologyStart().getTechnologyBearer().equals(EQNetworkType.WIFI)) && (paramShooterStepExecutor.config.shouldStartScan()))
      {
        paramShooterStepExecutor.providerManager.fillKpiRange(paramShooterStepExecutor.shooterKpi.getWifiAccessPointKpiPart(), ((ShooterStepConfig)paramShooterStepExecutor.config).getWifiChannels(), paramShooterStepExecutor.config.getCarrierInterferenceRSSI24GHzThreshold(), paramShooterStepExecutor.config.getCarrierInterferenceRSSI5GHzThreshold(), paramShooterStepExecutor.config.getCarrierInterferenceSINR24GHzThreshold(), paramShooterStepExecutor.config.getCarrierInterferenceSINR5GHzThreshold());
      }
      URL localURL = paramShooterStepExecutor.config.getPortalUrl();
      List localList = ((ShooterStepConfig)paramShooterStepExecutor.config).getUrls();
      Integer localInteger = paramShooterStepExecutor.config.getMscoreModule();
      paramShooterStepExecutor.stepRequest = new ScoringParameters(paramString, localURL, (ArrayList)localList, localInteger, EQService.SHOOTER, ((ShooterStepConfig)paramShooterStepExecutor.config).getParameters());
      ShooterUrlBuilder localShooterUrlBuilder = new ShooterUrlBuilder(paramShooterStepExecutor.kpiSource.getAgentInfoManager().getDqaId(), paramShooterStepExecutor.config.getCampaignId(), paramShooterStepExecutor.stepRequest, paramShooterStepExecutor.shooterKpi.getTechnologyStart().getTechnologyBearer(), paramShooterStepExecutor.shooterKpi.getRadioInfoStart().getProtoCid(), paramShooterStepExecutor.shooterKpi.getWifiInfoStart().getProtoBssid());
      String localString = localShooterUrlBuilder.buildOperationUrl();
      // A null or empty operation URL rejects the step with "NO URL DEFINED". In that case no
      // collection is started and no test thread is created.
      if ((localString != null) && (!localString.isEmpty()))
      {
        // Progress 100 reports that setup is complete, with the selected server attached.
        paramShooterStepExecutor.sendRawData(0, 100, new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, paramShooterStepExecutor.shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), paramString, 0));
        paramShooterStepExecutor.providerManager.startCollecting(paramShooterStepExecutor.shooterKpi.getNetworkInfos());
        if (paramShooterStepExecutor.config.getGps().isEnabled()) {
          // SSM mode uses the base class's location updates. Other modes collect GPS and activity
          // directly, and doCancel stops those.
          if (paramEQServiceMode == EQServiceMode.SSM)
          {
            paramShooterStepExecutor.attachLocationUpdates(paramShooterStepExecutor.shooterKpi);
          }
          else
          {
            paramShooterStepExecutor.providerManager.startCollecting(paramShooterStepExecutor.shooterKpi.getGpsInfos());
            paramShooterStepExecutor.providerManager.startCollecting(paramShooterStepExecutor.shooterKpi.getActivity());
          }
        }
        paramShooterStepExecutor.runningTest = new ShooterTestThread(paramShooterStepExecutor.getContext(), paramShooterStepExecutor.stepRequest, localShooterUrlBuilder, paramShooterStepExecutor.config.getGps().isEnabled(), paramShooterStepExecutor.serviceEnvironment, paramShooterStepExecutor.providerManager, paramShooterStepExecutor.gatewayKpiMapper, paramShooterStepExecutor.creationTime, paramShooterStepExecutor.looper, paramEQServiceMode, new ShooterStepCompletion(paramShooterStepExecutor, paramLong2), ((ShooterStepConfig)paramShooterStepExecutor.config).getWifiChannels(), paramShooterStepExecutor.config.shouldStartScan(), new ShooterResultProcessor(new ShooterResultsSource(paramShooterStepExecutor.stepRequest)), ((ShooterStepConfig)paramShooterStepExecutor.config).getGatewayDataFetcherConfigurations());
        if (paramEQServiceMode == EQServiceMode.OCM) {
          LogUtil.debug("V3D-EQ-SCENARIO", "Run latency test on SHOOTER :false");
        }
        paramShooterStepExecutor.runningTest.start();
      }
      else
      {
        if (paramShooterStepExecutor.config.shouldStartScan()) {
          paramShooterStepExecutor.wifiScanManager.stopScan();
        }
        paramShooterStepExecutor.finishKpi(paramShooterStepExecutor.createRejectedKpi(paramEQServiceMode, paramLong1, paramInt, "NO URL DEFINED"), false, System.currentTimeMillis());
      }
    }
  }
  
  /**
   * Stops the Wi-Fi scan only when the config enabled it, since only then was a scan started.
   */
  static void stopWifiScan(ShooterStepExecutor paramShooterStepExecutor)
  {
    if (paramShooterStepExecutor.config.shouldStartScan()) {
      paramShooterStepExecutor.wifiScanManager.stopScan();
    }
  }
  
  /**
   * Starts a Wi-Fi scan only when Wi-Fi is connected, the current bearer is WIFI, and scanning is
   * enabled. In every other case it reports the scan as failed with the reason.
   */
  @Override
  protected void onNotOverridden(DeviceSnapshot paramDeviceSnapshot, WifiScanFilter paramWifiScanFilter)
  {
    if (paramDeviceSnapshot.getWifiStatus() == EQWiFiStatus.CONNECTED)
    {
      EQNetworkType localEQNetworkType = providerManager.fillKpi(new EQTechnologyKpiPart()).getTechnologyBearer();
      if ((localEQNetworkType == EQNetworkType.WIFI) && (config.shouldStartScan())) {
        wifiScanManager.startScan(paramWifiScanFilter);
      } else {
        ((EQBaseStepExecutor)paramWifiScanFilter).onScanFailed(new StringBuilder().append("Won't launch scan, techno bearer = ").append(localEQNetworkType.getLabel()).append(", config enabled = ").append(((ShooterStepConfig)config).shouldStartScan()).toString());
      }
    }
    else
    {
      ((EQBaseStepExecutor)paramWifiScanFilter).onScanFailed("Not connected to WiFi");
    }
  }
  
  @Override
  public EQKpiBase createNotStartedKpi(EQServiceMode paramEQServiceMode, long paramLong, int paramInt, String paramString)
  {
    LogUtil.error("V3D-EQ-HTTP-SSM", new StringBuilder().append("Failed step : ").append(paramString).toString());
    return createKpi(paramEQServiceMode, paramLong, paramInt, paramString, 2);
  }
  
  /**
   * Stops GPS and activity collection if it started, then aborts the test thread. It returns false
   * when no test thread has been created yet, for example during server selection.
   */
  @Override
  public boolean doCancel(String paramString)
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
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(Resource.DATA);
    return localArrayList;
  }
  
  /**
   * Returns the configured timeout in milliseconds as the retry count.
   */
  @Override
  public int getRetryCount()
  {
    return ((ShooterStepConfig)config).getTimeoutInMilliseconds();
  }
  
  @Override
  public EQKpiBase createRejectedKpi(EQServiceMode paramEQServiceMode, long paramLong, int paramInt, String paramString)
  {
    LogUtil.error("V3D-EQ-HTTP-SSM", new StringBuilder().append("Cancel step : ").append(paramString).toString());
    return createKpi(paramEQServiceMode, paramLong, paramInt, paramString, 5);
  }
  
  /**
   * Creates a fresh KPI, fills its start data, and can select a gateway with 3 tries. It then
   * reports progress 50 and starts asynchronous server selection. The step continues in runStep or
   * in onSetupFailed.
   */
  @Override
  public void executeTest(EQServiceMode paramEQServiceMode, long paramLong, int paramInt)
  {
    LogUtil.info("V3D-EQ-HTTP-SSM", new StringBuilder().append("Start SHOOTER step (").append(config).append(")").toString());
    notifyStepReady();
    shooterKpi = new ShooterKpi(paramEQServiceMode);
    stepFilter.applyGpsStatus(shooterKpi);
    startTime4 = System.currentTimeMillis();
    KpiPopulator.getInstance().fillFull(shooterKpi, startTime4, paramLong, paramInt, providerManager);
    if (((ShooterStepConfig)config).shouldStartCPEScan()) {
      new RetryGatewaySelector(config, 3).selectGateway(providerManager);
    }
    ProbeConfig.ProbeConfigBuilder localProbeConfigBuilder = ProbeConfig.newBuilder();
    localProbeConfigBuilder.setNetworkType(shooterKpi.getTechnologyStart().getTechnologyBearer());
    localProbeConfigBuilder.setCellId(shooterKpi.getRadioInfoStart().getProtoCid());
    // The cell label is set from the Wi-Fi BSSID.
    localProbeConfigBuilder.setCellLabel(shooterKpi.getWifiInfoStart().getBssid());
    localProbeConfigBuilder.setUserId(kpiSource.getAgentInfoManager().getDqaId());
    localProbeConfigBuilder.setGroup(((ShooterStepConfig)config).getCampaignId());
    ProbeConfig localProbeConfig = localProbeConfigBuilder.build();
    sendRawData(0, 50, new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, 0));
    scanController.startServerSelection(new StringSetupListener()
    {
      @Override
      public void onSetupDone(String paramAnonymousString, long paramAnonymousLong)
      {
        ShooterStepExecutor.runStep(ShooterStepExecutor.this, paramEQServiceMode, paramLong, paramInt, paramAnonymousString, paramAnonymousLong);
      }
      
      @Override
      public void onSetupFailed(int paramAnonymousInt, String paramAnonymousString)
      {
        ShooterRawData localShooterRawData = new ShooterRawData(0L, 0.0D, 0L, 0L, 0L, shooterKpi.getTechnologyStart().getTechnologyBearer().getNorm(), null, paramAnonymousInt);
        ShooterStepExecutor.stopWifiScan(ShooterStepExecutor.this);
        sendRawData(0, 100, localShooterRawData);
        // A non-zero mapped result code marks the step rejected. Zero marks it not started.
        if (errorMapper.mapResult(paramAnonymousInt) != 0)
        {
          ShooterStepExecutor localShooterStepExecutor = ShooterStepExecutor.this;
          localShooterStepExecutor.finishKpi(localShooterStepExecutor.createRejectedKpi(paramEQServiceMode, paramLong, paramInt, paramAnonymousString), false, System.currentTimeMillis());
        }
        else
        {
          ShooterStepExecutor localShooterStepExecutor = ShooterStepExecutor.this;
          localShooterStepExecutor.finishKpi(localShooterStepExecutor.createNotStartedKpi(paramEQServiceMode, paramLong, paramInt, paramAnonymousString), false, System.currentTimeMillis());
        }
      }
    }, localProbeConfig);
  }
  
  /**
   * For end id 2 or 3, it snapshots the device state and runs the default rule chain. Only a
   * rejection estimated as code 5 overwrites the end id and termination text. Any other estimate
   * leaves the KPI unchanged.
   */
  @Override
  public void finishKpi(EQKpiInterface paramEQKpiInterface, boolean paramBoolean, long paramLong)
  {
    int i;
    if ((paramEQKpiInterface instanceof ShooterKpi))
    {
      ShooterKpi localShooterKpi = (ShooterKpi)paramEQKpiInterface;
      if ((localShooterKpi.getShooterKpiPart().getEndId().intValue() == 2) || (localShooterKpi.getShooterKpiPart().getEndId().intValue() == 3))
      {
        ConnectivityService localConnectivityService = kpiSource.getDataConnectivityManager();
        Object localObject1 = new DefaultChainFactory().create();
        Object localObject2 = providerManager;
        DeviceSnapshot.Builder localBuilder = new DeviceSnapshot.Builder();
        localBuilder.fromSim(((KpiProviderService)localObject2).fillKpi(new EQSimKpiPart()));
        localBuilder.fromWifi(((KpiProviderService)localObject2).fillKpi(new EQWiFiKpiPart()));
        // The radio part is filled twice: once for fromRadio and once for setRadioKpi.
        localBuilder.fromRadio(((KpiProviderService)localObject2).fillKpi(new EQRadioKpiPart()));
        localBuilder.setTechnologyKpi(((KpiProviderService)localObject2).fillKpi(new EQTechnologyKpiPart()));
        localBuilder.setDetailedState(localConnectivityService.getNetworkDetailedState());
        localBuilder.setDataSaverState(localConnectivityService.getDataSaverStatus());
        localBuilder.fromScreen(((KpiProviderService)localObject2).fillKpi(new EQScreenKpiPart()));
        localBuilder.setRadioKpi(((KpiProviderService)localObject2).fillKpi(new EQRadioKpiPart()));
        localObject2 = localBuilder.build();
        localObject1 = ((RuleChain)localObject1).evaluate((DeviceSnapshot)localObject2);
        if (!((CheckResult)localObject1).isAccepted())
        {
          i = new DefaultReasonPriority().priorityOf(((CheckResult)localObject1).getReason());
          if (i == 5)
          {
            localShooterKpi.getShooterKpiPart().setEndId(i);
            localShooterKpi.getShooterKpiPart().setTerminaisonCode(new ReasonMessageFormatter().describe((CheckResult)localObject1, (DeviceSnapshot)localObject2));
          }
        }
      }
      super.finishKpi(localShooterKpi, paramBoolean, paramLong);
    }
    else
    {
      super.finishKpi(paramEQKpiInterface, paramBoolean, paramLong);
    }
  }
  
  // Message 1 carries raw score data, message 2 a finished KPI.
  static class ShooterHandler
    extends WeakReferenceHandler
  {
    ShooterHandler(ShooterStepExecutor paramShooterStepExecutor, Looper paramLooper)
    {
      super(paramShooterStepExecutor, paramLooper);
    }
    
    @Override
    protected void onMessage(Object paramObject, Message paramMessage)
    {
      ShooterStepExecutor paramShooterStepExecutor = (ShooterStepExecutor)paramObject;
      switch (paramMessage.what)
      {
      default: 
        break;
      // arg1 == 1 means true. Any other value means false.
      case 2: 
        int i = paramMessage.arg1;
        boolean bool = true;
        if (i == 1) {
          i = 1;
        } else {
          i = 0;
        }
        if (i == 0) {
          bool = false;
        }
        paramShooterStepExecutor.finishKpi((EQKpiInterface)paramMessage.obj, bool, System.currentTimeMillis());
        break;
      case 1: 
        paramShooterStepExecutor.onRawData(paramMessage.arg1, paramMessage.arg2, (MScoreRawData)paramMessage.obj);
      }
    }
    
    /**
     * arg2 is unused for KPI messages and is set to -1.
     */
    void postKpi(EQKpiInterface paramEQKpiInterface, boolean paramBoolean)
    {
      sendMessage(obtainMessage(2, paramBoolean ? 1 : 0, -1, paramEQKpiInterface));
    }
  }
}
