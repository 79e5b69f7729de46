/*
 * Handles the outcome of one shooter test run for its ShooterStepExecutor. Score updates go
 * straight to the executor as progress messages. A final result either ends the step with a null
 * KPI when aborted, or fills the executor's shared ShooterKpi with the result part, service
 * access, IP, gateway and end values. It then either posts that KPI or saves a follow-up tracker,
 * in both cases through the executor's handler.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.KpiPopulator;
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

class ShooterStepCompletion
  implements ShooterResultListener
{
  final ShooterStepExecutor executor;
  /**
   * Setup time passed on from server selection; zero or less skips the service-access value.
   */
  final long startMillis;
  
  ShooterStepCompletion(ShooterStepExecutor executor, long startMillis)
  {
    this.executor = executor;
    this.startMillis = startMillis;
  }
  
  @Override
  public void onScore(int score, int module, MScoreRawData rawData)
  {
    // module travels in the executor's progress slot, so a module of 200 makes the executor send
    // an empty placeholder instead of rawData.
    executor.sendRawData(score, module, rawData);
  }
  
  @Override
  public void onKpiReady(PostProcessingKpi result, boolean aborted)
  {
    ShooterGpsTask gpsTask = new ShooterGpsTask(this);
    // On abort nothing from result is read.
    if (aborted)
    {
      gpsTask.run();
      executor.providerManager.stopCollecting(executor.shooterKpi.getNetworkInfos());
      executor.handler.postKpi(null, false);
      return;
    }
    else
    {
      ShooterKpiPart kpiPart = result.getKpi();
      executor.shooterKpi.setShooterKpiPart(kpiPart);
      // Skipped for end code 2. Example: creationTime 1000 and startMillis 1450 store 450.
      if ((startMillis > 0L) && (kpiPart.getEndId().intValue() != 2)) {
        executor.shooterKpi.getShooterKpiPart().setServiceAccess(startMillis - executor.creationTime);
      }
      executor.providerManager.fillKpi(executor.shooterKpi.getIpAddressKpiPart());
      if (executor.config.shouldStartCPEScan())
      {
        RawGateway rawGateway = executor.providerManager.fillGatewayKpi(executor.config.getGatewayDataFetcherConfigurations());
        EQWiFiKpiPart wifiKpiPart = new EQWiFiKpiPart();
        executor.providerManager.fillKpi(wifiKpiPart);
        // A reading stamped before testStartTime predates this test, so the gateway part stays
        // unset.
        if ((rawGateway != null) && (rawGateway.mTimestamp >= executor.testStartTime)) {
          executor.shooterKpi.setGatewayKpiPart(executor.gatewayKpiMapper.createPart(rawGateway, IpAddressUtils.getHostAddressWithoutScope(wifiKpiPart.getPrivateIp())));
        }
      }
      executor.providerManager.stopCollecting(executor.shooterKpi.getNetworkInfos());
      KpiPopulator.getInstance().fillFullEnd(executor.shooterKpi, executor.providerManager);
      if ((executor.shooterKpi.getTechnologyEnd().getTechnologyBearer().equals(EQNetworkType.WIFI)) && (executor.config.shouldStartScan())) {
        // These interference thresholds are fixed here, not read from config.
        executor.providerManager.fillKpiRange(executor.shooterKpi.getWifiAccessPointKpiPartEnd(), executor.config.getWifiChannels(), -70, -70, 15, 15);
      }
      try
      {
        URL url = new URL(new StringBuilder().append("http://").append(result.getKpi().getProtoIpPortSource()).toString());
        // getByName gives the address whose family sets the protocol.
        InetAddress address = InetAddress.getByName(url.getHost());
        executor.shooterKpi.getIpAddressKpiPart().setPublicIpAddress(url.getHost());
        executor.shooterKpi.getIpAddressKpiPart().setProtocolPublicIpAddress(IpAddressUtils.getIpProtocol(address));
        executor.shooterKpi.getWifiInfoEnd().setInternetServiceProvider(kpiPart.getProtoGeoIpAs());
      }
      catch (MalformedURLException|UnknownHostException e) {}
    }
    ShooterStepExecutor.stopWifiScan(executor);
    // A kept KPI is saved as a tracker file named service_currentMillis and the step ends with a
    // null, unsuccessful KPI; otherwise the filled KPI is posted with the GPS setting as its
    // success flag.
    if (result.shouldKeepKpi())
    {
      PostProcessingTracker tracker = ShooterStepExecutor.buildTracker(executor, result);
      KpiPostProcessingTrackerFile trackerFile = new KpiPostProcessingTrackerFile(new KpiPostProcessingFileUtils(executor.getContext()).getPostProcessingFileForName(new StringBuilder().append(executor.shooterKpi.getServiceName()).append("_").append(System.currentTimeMillis()).toString()), tracker);
      executor.postProcessorEngine.saveFollowUp(trackerFile);
      gpsTask.run();
      executor.handler.postKpi(null, false);
    }
    else
    {
      executor.handler.postKpi(executor.shooterKpi, executor.config.getGps().isEnabled());
    }
  }
}
