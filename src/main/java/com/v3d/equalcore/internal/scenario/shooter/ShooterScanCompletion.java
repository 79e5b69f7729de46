/*
 * ShooterScanCompletion receives shooter results for a scoring step executor. Score updates go on
 * as raw data. The final KPI callback either ends a scan-only run, or it fills the executor's
 * scoring KPI from the shooter result, the provider manager, optional gateway and Wi-Fi access
 * point data, and the server-reported public address. The filled KPI is then either saved as a
 * post-processing follow-up, with the handler getting null, or sent straight to the handler. Every
 * piece of state it changes lives on the controller; this class keeps only the start time.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingFileUtils;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

class ShooterScanCompletion implements ShooterResultListener {
    final ScoringStepExecutor controller;
    final long startTime;

    /**
     * startTime is later turned into a service access duration against controller.creationTime; a
     * value of zero or less skips that step.
     */
    ShooterScanCompletion(ScoringStepExecutor controller, long startTime) {
        this.controller = controller;
        this.startTime = startTime;
    }

    @Override
    public void onScore(int step, int progress, MScoreRawData data) {
        // Progress updates are passed to the executor unchanged, with no filtering.
        controller.sendRawData(step, progress, data);
    }

    @Override
    public void onKpiReady(final PostProcessingKpi result, boolean shouldGetScan) {
        // The GPS task is run in the scan path and in the keep-KPI path only; when the KPI is sent
        // directly, the handler is given the configured GPS flag instead.
        ScoringGpsTask gpsTask = new ScoringGpsTask(this);
        // In the scan path no shooter result is stored; network collection is stopped and the
        // handler gets a null KPI.
        if (shouldGetScan) {
            gpsTask.run();
            controller.providerManager.stopCollecting(controller.scoringKpi.getNetworkInfos());
            controller.handler.sendKpi(null, false);
        } else {
            ShooterKpiPart shooterKpiPart = result.getKpi();
            controller.scoringKpi.setShooterKpiPart(shooterKpiPart);
            // Service access is startTime minus creationTime, e.g. start 1500 and creation 1000
            // give 500. It is skipped when no start time was set or when the end id is 2.
            if (startTime > 0 && shooterKpiPart.getEndId() != 2) {
                controller.scoringKpi.getShooterKpiPart().setServiceAccess(startTime - controller.creationTime);
            }

            // The IP address part is filled here, before the public-address block below writes
            // more fields into that same part.
            controller.providerManager.fillKpi(controller.scoringKpi.getIpAddressKpiPart());
            if (((ScoringStepConfig) controller.config).shouldStartCPEScan()) {
                com.v3d.android.library.gateway.model.raw.RawGateway rawGateway = controller.providerManager.fillGatewayKpi(((ScoringStepConfig) controller.config).getGatewayDataFetcherConfigurations());
                EQWiFiKpiPart wiFiKpiPart = new EQWiFiKpiPart();
                controller.providerManager.fillKpi(wiFiKpiPart);
                // Gateway data is kept only when present and timestamped no earlier than
                // controller.startTime3, so a sample older than that mark is dropped.
                if (rawGateway != null && rawGateway.mTimestamp >= controller.startTime3) {
                    String privateAddr = IpAddressUtils.getHostAddressWithoutScope(wiFiKpiPart.getPrivateIp());
                    controller.scoringKpi.setGatewayKpiPart(controller.gatewayProvider.createPart(rawGateway, privateAddr));
                }
            }

            // Network collection is stopped before the end values are filled from the provider
            // manager.
            controller.providerManager.stopCollecting(controller.scoringKpi.getNetworkInfos());
            KpiPopulator.getInstance().fillFullEnd(controller.scoringKpi, controller.providerManager);
            // Access point data is gathered only when the end bearer is Wi-Fi and the config asks
            // for a scan, with separate RSSI and SINR thresholds for 2.4 GHz and 5 GHz.
            if (controller.scoringKpi.getTechnologyEnd().getTechnologyBearer().equals(EQNetworkType.WIFI) && ((ScoringStepConfig) controller.config).shouldStartScan()) {
                controller.providerManager.fillKpiRange(controller.scoringKpi.getWifiAccessPointKpiPartEnd(), ((ScoringStepConfig) controller.config).getWifiChannels(), ((ScoringStepConfig) controller.config).getCarrierInterferenceRSSI24GHzThreshold(), ((ScoringStepConfig) controller.config).getCarrierInterferenceRSSI5GHzThreshold(), ((ScoringStepConfig) controller.config).getCarrierInterferenceSINR24GHzThreshold(), ((ScoringStepConfig) controller.config).getCarrierInterferenceSINR5GHzThreshold());
            }

            // Resolve the public address reported by the shooter server
            try {
                String urlString = "http://" + shooterKpiPart.getProtoIpPortSource();
                URL url = new URL(urlString);
                InetAddress inetAddress = InetAddress.getByName(url.getHost());
                controller.scoringKpi.getIpAddressKpiPart().setPublicIpAddress(url.getHost());
                controller.scoringKpi.getIpAddressKpiPart().setProtocolPublicIpAddress(IpAddressUtils.getIpProtocol(inetAddress));
                controller.scoringKpi.getWifiInfoEnd().setInternetServiceProvider(shooterKpiPart.getProtoGeoIpAs());
            } catch (UnknownHostException | MalformedURLException ex) {
            }

            ScoringStepExecutor.stopWifiScanIfNeeded(controller);
            // A kept KPI is stored as a tracker file named service name, "_" and the current
            // millis, and the handler then receives null rather than the KPI.
            if (result.shouldKeepKpi()) {
                PostProcessingTracker tracker = ScoringStepExecutor.buildPostProcessingTracker(controller, result);
                KpiPostProcessingTrackerFile trackerFile = new KpiPostProcessingTrackerFile(new KpiPostProcessingFileUtils(controller.getContext()).getPostProcessingFileForName(controller.scoringKpi.getServiceName() + "_" + System.currentTimeMillis()), tracker);
                controller.postProcessor.saveFollowUp(trackerFile);
                gpsTask.run();
                controller.handler.sendKpi(null, false);
            } else {
                controller.handler.sendKpi(controller.scoringKpi, ((ScoringStepConfig) controller.config).getGps().isEnabled());
            }
        }

    }
}
