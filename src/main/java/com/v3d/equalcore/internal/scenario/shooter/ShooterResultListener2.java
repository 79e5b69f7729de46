package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Receives results from the test thread for one executor. startMillis is the start time passed in
 * after server selection.
 */
class ShooterResultListener2
  implements ShooterResultListener
{
  final ShooterStepExecutor executor;
  final long startMillis;
  
  ShooterResultListener2(ShooterStepExecutor paramShooterStepExecutor, long paramLong)
  {
    executor = paramShooterStepExecutor;
    startMillis = paramLong;
  }
  
  @Override
  public void onScore(int paramInt1, int paramInt2, MScoreRawData paramMScoreRawData)
  {
    executor.sendRawData(paramInt1, paramInt2, paramMScoreRawData);
  }
  
  /**
   * When the flag is true, only the GPS task runs, network collection stops, and an empty KPI is
   * posted. It returns before the Wi-Fi scan is stopped or follow-up is checked.
   */
  @Override
  public void onKpiReady(PostProcessingKpi paramPostProcessingKpi, boolean paramBoolean)
  {
    ShooterGpsTask localShooterGpsTask = new ShooterGpsTask(this);
    if (paramBoolean)
    {
      localShooterGpsTask.run();
      executor.providerManager.stopCollecting(executor.shooterKpi.getNetworkInfos());
      executor.handler.postKpi(null, false);
      return;
    }
    else
    {
      ShooterKpiPart localShooterKpiPart = paramPostProcessingKpi.getKpi();
      executor.shooterKpi.setShooterKpiPart(localShooterKpiPart);
      // Service access is the time from executor creation to test start. It is skipped when the
      // start time is not positive or the end id is 2. Example: created at 1000 and started at
      // 1600 gives 600.
      if ((startMillis > 0L) && (localShooterKpiPart.getEndId().intValue() != 2)) {
        executor.shooterKpi.getShooterKpiPart().setServiceAccess(startMillis - executor.creationTime);
      }
      executor.providerManager.fillKpi(executor.shooterKpi.getIpAddressKpiPart());
      if (((ShooterStepConfig)executor.config).shouldStartCPEScan())
      {
        RawGateway localRawGateway = executor.providerManager.fillGatewayKpi(((ShooterStepConfig)executor.config).getGatewayDataFetcherConfigurations());
        EQWiFiKpiPart localEQWiFiKpiPart = new EQWiFiKpiPart();
        executor.providerManager.fillKpi(localEQWiFiKpiPart);
        // Gateway data is used only if it was captured at or after this step's start. Older cached
        // data is ignored.
        if ((localRawGateway != null) && (localRawGateway.mTimestamp >= executor.startTime4)) {
          executor.shooterKpi.setGatewayKpiPart(executor.gatewayKpiMapper.createPart(localRawGateway, IpAddressUtils.getHostAddressWithoutScope(localEQWiFiKpiPart.getPrivateIp())));
        }
      }
      executor.providerManager.stopCollecting(executor.shooterKpi.getNetworkInfos());
      KpiPopulator.getInstance().fillFullEnd(executor.shooterKpi, executor.providerManager);
      if ((executor.shooterKpi.getTechnologyEnd().getTechnologyBearer().equals(EQNetworkType.WIFI)) && (((ShooterStepConfig)executor.config).shouldStartScan())) {
        // At the end, thresholds are fixed at -70 RSSI and 15 SINR for both bands instead of the
        // configured ones.
        executor.providerManager.fillKpiRange(executor.shooterKpi.getWifiAccessPointKpiPartEnd(), ((ShooterStepConfig)executor.config).getWifiChannels(), -70, -70, 15, 15);
      }
      // The source IP:port is parsed as an HTTP URL to get the host. If it does not parse or
      // resolve, the public IP and ISP are left unset.
      try
      {
        URL localURL = new URL(new StringBuilder().append("http://").append(paramPostProcessingKpi.getKpi().getProtoIpPortSource()).toString());
        InetAddress localInetAddress = InetAddress.getByName(localURL.getHost());
        executor.shooterKpi.getIpAddressKpiPart().setPublicIpAddress(localURL.getHost());
        executor.shooterKpi.getIpAddressKpiPart().setProtocolPublicIpAddress(IpAddressUtils.getIpProtocol(localInetAddress));
        executor.shooterKpi.getWifiInfoEnd().setInternetServiceProvider(localShooterKpiPart.getProtoGeoIpAs());
      }
      catch (MalformedURLException|UnknownHostException localMalformedURLException) {}
    }
    ShooterStepExecutor.stopWifiScan(executor);
    // When post-processing is needed, a tracker file is saved and an empty KPI is posted.
    // Otherwise the KPI is posted directly, with the GPS flag as its boolean.
    if (paramPostProcessingKpi.shouldKeepKpi())
    {
      PostProcessingTracker localPostProcessingTracker = ShooterStepExecutor.buildTracker(executor, paramPostProcessingKpi);
      KpiPostProcessingTrackerFile localKpiPostProcessingTrackerFile = new KpiPostProcessingTrackerFile(new KpiPostProcessingFileUtils(executor.getContext()).getPostProcessingFileForName(new StringBuilder().append(executor.shooterKpi.getServiceName()).append("_").append(System.currentTimeMillis()).toString()), localPostProcessingTracker);
      executor.postProcessorEngine.saveFollowUp(localKpiPostProcessingTrackerFile);
      localShooterGpsTask.run();
      executor.handler.postKpi(null, false);
    }
    else
    {
      executor.handler.postKpi(executor.shooterKpi, ((ShooterStepConfig)executor.config).getGps().isEnabled());
    }
  }
}
