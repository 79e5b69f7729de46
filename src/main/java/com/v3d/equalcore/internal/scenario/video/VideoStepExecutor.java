/*
 * Runs one video-streaming test step and turns its result into a video KPI. executeTest creates
 * the KPI, starts network-info collection (plus GPS when configured) and then branches on the
 * mode: SSM binds an overlay window, which needs API 23 and the overlay permission, while OCM
 * reports the step config with id 3. Results come back through the listener callbacks onProgress,
 * onKpi and onFinish; onFinish stops collection and finishes the KPI. Failures and rejections
 * build a separate KPI through createKpi with an end id and a text reason. The current KPI, the
 * mode and the overlay window are fields shared by these calls.
 */
package com.v3d.equalcore.internal.scenario.video;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VideoStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.base.EQVideoKpi;
import com.v3d.equalcore.internal.kpi.part.EQVideoKpiPart;
import com.v3d.equalcore.internal.kpi.part.KpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.RetryCountProvider;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.overlay.OverlayHandler;
import com.v3d.equalcore.internal.scenario.overlay.OverlayWindow;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

public class VideoStepExecutor extends EQBaseStepExecutor<VideoStepConfig> implements OverlayHandler.OverlayListener, RetryCountProvider {

    /**
     * Stays null unless SSM reaches the bind step; stopOverlay checks for null before unbinding.
     */
    private OverlayWindow overlayWindow = null;

    private static final String[] overlayPermissions = {Manifest.permission.SYSTEM_ALERT_WINDOW};

    private final OverlayHandler overlayHandler;

    /**
     * Replaced by executeTest and by createKpi; stopKpiCollection, onFinish and onKpi all act on
     * whichever KPI was assigned last, so they need executeTest to have run first.
     */
    private EQVideoKpi videoKpi;
    private EQServiceMode serviceMode3;

    public VideoStepExecutor(Context context, VideoStepConfig config,
                             AnonymousFilterSet anonymousFilterSet, ScenarioKpiChecker kpiChecker,
                             ManagerRegistry registry, KpiProviderService providerManager, Looper looper) {
        super(context, config, kpiChecker, registry, providerManager, anonymousFilterSet, looper);

        // The handler delivers overlay events to this executor's listener methods on the given
        // looper.
        overlayHandler = new OverlayHandler(this, looper);
    }

    /**
     * Builds a KPI that is filled with start and end data at once, with the given end id and
     * reason; it also overwrites the videoKpi field.
     */
    private EQKpiBase createKpi(EQServiceMode serviceMode, VideoStepConfig config, long timestampStart, int scenarioId, String terminaisonCode, int endId) {
        videoKpi = new EQVideoKpi(serviceMode);

        KpiPopulator.getInstance().fillFull(videoKpi, System.currentTimeMillis(), timestampStart, scenarioId, providerManager);

        EQVideoKpiPart videoKpiPart1 = videoKpi.getVideoKpiPart();
        videoKpiPart1.setVideoId(config.getVideoId());
        videoKpiPart1.setEndId(endId);
        videoKpiPart1.setTerminaisonCode(terminaisonCode);

        KpiPopulator.getInstance().fillFullEnd(videoKpi, providerManager);

        return videoKpi;
    }

    private void stopOverlay() {
        if (overlayWindow != null) {
            overlayWindow.unbind();
        }
    }

    /**
     * Mirrors the start in executeTest for the SSM path, where GPS comes from attached location
     * updates; network collection is stopped in every case.
     */
    private void stopKpiCollection() {
        if (config.getGps().isEnabled()) {
            stopLocationUpdates(videoKpi);
        }
        providerManager.stopCollecting(videoKpi.getNetworkInfos());
    }

    @Override
    protected String[] getRequiredPermissions(EQServiceMode equalCoreServiceMode) {
        // Returns no extra permissions outside SSM or below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  && equalCoreServiceMode == EQServiceMode.SSM) {
            return overlayPermissions;
        } else {
            return null;
        }
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode serviceMode, long timestampStart, int scenarioId, String reason) {
        LogUtil.verbose("V3D-EQ-VIDEO-SSM", "Failed video : " + serviceMode);
        // End id 2 marks a test that never started.
        return createKpi(serviceMode, config, timestampStart, scenarioId, reason, 2);
    }

    @Override
    public boolean doCancel(String reason) {
        LogUtil.info("V3D-EQ-VIDEO-SSM", "Stop video SSM");
        // In OCM the cancel goes through checkStep with step id 3 and returns its result;
        // otherwise the overlay is unbound and false is returned.
        if (serviceMode3 == EQServiceMode.OCM) {
            return checkStep(3, reason);
        } else {
            stopOverlay();
        }
        return false;
    }

    @Override
    protected ArrayList<Resource> getResources() {
        ArrayList<Resource> resources = new ArrayList<>();

        //Needed an internet connection
        resources.add(Resource.DATA);

        return resources;
    }

    @Override
    public void onProgress(int type, int id, EQRawDataBase rawVideoData) {
        super.onRawData(type, id, rawVideoData);
    }

    @Override
    public void onFinish(KpiPart kpi) {
        stopOverlay();

        // The part from the delegate replaces the KPI's own part, so it must be an EQVideoKpiPart.
        videoKpi.setVideoKpiPart((EQVideoKpiPart) kpi);

        KpiPopulator.getInstance().fillFullEnd(videoKpi, providerManager);

        // Stops the provider-based GPS and activity collection that executeTest starts for OCM,
        // then stops network collection and fills the IP address part before finishing.
        if (config.getGps().isEnabled()) {
            providerManager.stopCollecting(videoKpi.getGpsInfos());
            providerManager.stopCollecting(videoKpi.getActivity());
        }
        providerManager.stopCollecting(videoKpi.getNetworkInfos());
        providerManager.fillKpi(videoKpi.getIpAddressKpiPart());

        finishKpi(videoKpi, config.getGps().isEnabled(), System.currentTimeMillis());
    }

    @Override
    public int getRetryCount() {
        // A timeout of 30 gives 30000.
        return config.getTimeOut() * 1000; //Retry count is in millisecond
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode serviceMode, long timestampStart, int scenarioId, String reason) {
        LogUtil.verbose("V3D-EQ-VIDEO-SSM", "cancel video : " + serviceMode + " for reason " + reason);
        // End id 5 marks a rejected test, the same id onKpi uses for a delegate failure.
        return createKpi(serviceMode, config, timestampStart, scenarioId, reason, 5);
    }

    @Override
    public void onRawData(int type, int id, EQRawDataBase rawVideoData) {
        super.onRawData(type, id, rawVideoData);
    }

    @Override
    public void executeTest(EQServiceMode equalCoreServiceMode, long timestampStart, int scenarioId) {
        LogUtil.info("V3D-EQ-VIDEO-SSM", "Start video : " + equalCoreServiceMode);

        // Kept so that doCancel can tell which path this run took.
        serviceMode3 = equalCoreServiceMode;

        videoKpi = new EQVideoKpi(equalCoreServiceMode);

        //Start collecting information
        KpiPopulator.getInstance().fillFull(videoKpi, System.currentTimeMillis(), timestampStart, scenarioId, providerManager);

        // The GPS status filter is applied before any location collection starts.
        stepFilter.applyGpsStatus(videoKpi);


        if (config.getGps().isEnabled()) {
            LogUtil.info("V3D-EQ-VIDEO-SSM", "Start GPS");
            // SSM attaches location updates to the KPI, while OCM uses provider collection;
            // stopKpiCollection and onFinish undo these two paths.
            if (equalCoreServiceMode == EQServiceMode.SSM) {
                attachLocationUpdates(videoKpi); //Positions
            } else {
                providerManager.startCollecting(videoKpi.getGpsInfos());
                providerManager.startCollecting(videoKpi.getActivity());
            }
        }

        providerManager.startCollecting(videoKpi.getNetworkInfos());

        // The step is reported ready before the overlay is bound or the config is reported.
        notifyStepReady();

        switch (equalCoreServiceMode) {
            case SSM:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(getContext())) {

                        overlayWindow = new OverlayWindow(getContext(), overlayHandler, config);
                        boolean result = overlayWindow.bind(EQService.VIDEO_STREAMING);

                        // A failed overlay start stops the collection started above and sends a
                        // rejected KPI.
                        if (!result) {
                            // A failed bind stops the collection started above before the rejected
                            // KPI is sent, and keeps the original timestampStart.
                            stopKpiCollection();
                            sendKpi(createRejectedKpi(serviceMode3, timestampStart, scenarioId, "System service didn't start."), false);
                        }

                    } else {
                        stopOverlay();
                        stopKpiCollection();
                        // This rejection and the one below stamp the current time instead of
                        // timestampStart.
                        sendKpi(createRejectedKpi(serviceMode3, System.currentTimeMillis(), scenarioId, "SYSTEM_ALERT_WINDOW permission is not granted."), false);
                    }
                } else {
                    stopOverlay();
                    stopKpiCollection();
                    sendKpi(createRejectedKpi(serviceMode3, System.currentTimeMillis(), scenarioId, "SSM Video don't work on below API 23"), false);
                }
                break;
            case OCM:
                // Step id 3 is the same id doCancel passes to checkStep in OCM.
                reportStepConfig(3, config);
                break;
        }
    }

    @Override
    public void onKpi(EQKpiInterface kpiPart) {
        // Casting null is allowed, so the null check below still works.
        EQVideoKpiPart videoKpiPart = (EQVideoKpiPart) kpiPart;
        // A null result from the delegate is turned into a failure on the existing KPI part, with
        // end id 5, so onFinish always receives a part.
        if (videoKpiPart == null) {
            videoKpiPart = videoKpi.getVideoKpiPart();
            videoKpiPart.setVideoId(config.getVideoId());
            videoKpiPart.setEndId(5);
            videoKpiPart.setTerminaisonCode("Delegate task failure");
        }
        onFinish(videoKpiPart);
    }
}
