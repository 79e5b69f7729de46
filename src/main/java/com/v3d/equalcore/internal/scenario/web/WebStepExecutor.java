/*
 * Runs one web test step and builds its EQWebKpi. executeTest creates the KPI and starts network
 * (and optionally GPS) collection. In OCM mode the step is then handed off and its result comes
 * back through onKpi. In other modes a PingTask runs first, then the test starts in an overlay
 * window (API 23+ with overlay permission) or in a local WebView driven by WebPageController.
 * Results come back through the OverlayListener callbacks, and finishKpi merges the part, stops
 * collection and unbinds the overlay. webKpi is shared state that finishKpi expects executeTest or
 * createKpi to have set.
 */
package com.v3d.equalcore.internal.scenario.web;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;
import com.v3d.equalcore.internal.kpi.base.EQWebKpi;
import com.v3d.equalcore.internal.kpi.part.EQWebKpiPart;
import com.v3d.equalcore.internal.kpi.part.KpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.RetryCountProvider;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.overlay.OverlayHandler;
import com.v3d.equalcore.internal.scenario.overlay.OverlayHandler.OverlayListener;
import com.v3d.equalcore.internal.scenario.overlay.OverlayWindow;

import k.e.b.a.log.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The implementation of Web test, at high level this uses a WebView or an overlay.
 * Main method {@link #executeTest(EQServiceMode, long, int)}
 */
public class WebStepExecutor extends EQBaseStepExecutor<WebStepConfig> implements OverlayListener, RetryCountProvider {

    //The permissions requisites for using overlay
    private static final String[] OVERLAY_PERMISSIONS = {Manifest.permission.SYSTEM_ALERT_WINDOW};
    //The basic handler that will receive the execution
    private final OverlayHandler overlayHandler;
    //The webView controller, when overlay is not available then only this will be used
    private WebPageController webController;

    //The current kpi computation
    private EQWebKpi webKpi;
    //The current execution mode
    private EQServiceMode mode;
    //The current iteration id
    private int iteration;
    //The overlayWindow object in case of overlay is used
    private OverlayWindow overlayWindow = null;

    /**
     * The overlay handler gets this executor as listener and the step's looper.
     */
    public WebStepExecutor(Context mContext, WebStepConfig stepConfiguration, AnonymousFilterSet mFilterSet, ScenarioKpiChecker checker, ManagerRegistry registry, KpiProviderService kpiProviderManager, Looper looper) {
        super(mContext, stepConfiguration, checker, registry, kpiProviderManager, mFilterSet, looper);
        overlayHandler = new OverlayHandler(this, looper);
    }

    /**
     * Builds a finished KPI for a test that never ran, and replaces the webKpi field as a side
     * effect.
     */
    private EQKpiBase createKpi(WebStepConfig stepConfig, EQServiceMode mode, long scenarioId, int iteration, String terminationCode, int endId) {
        webKpi = new EQWebKpi(mode);

        KpiPopulator populator = KpiPopulator.getInstance();
        populator.fillFull(webKpi, System.currentTimeMillis(), scenarioId, iteration, providerManager);
        // Start and end data are filled back to back because there is no measured period in
        // between.
        populator.fillFullEnd(webKpi, providerManager);

        configureKpiPart(webKpi.getWebKpiPart(), stepConfig, endId, terminationCode);

        webKpi.setIteration(iteration);
        webKpi.setSessionId(System.currentTimeMillis());
        webKpi.setScenarioId(scenarioId);

        return webKpi;
    }

    /**
     * Private method to fill the KPI part with configuration and parameters
     *
     * @param webKpiPart      The kpi part
     * @param stepConfig      The current configuration of a step
     * @param endId           The end identifier
     * @param terminationCode The optional termination code
     */
    private void configureKpiPart(EQWebKpiPart webKpiPart, WebStepConfig stepConfig, int endId, String terminationCode) {
        webKpiPart.setTimeout(stepConfig.getTimeOut());
        webKpiPart.setHttpUrl(stepConfig.getUrl());
        webKpiPart.setEndId(endId);
        webKpiPart.setTerminationCode(terminationCode);
    }

    /**
     * Only from API 23 with draw-overlay permission is the overlay tried; otherwise the WebView
     * path is used.
     */
    private void startWithOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Test if overlay is available
            if (Settings.canDrawOverlays(getContext())) {
                //Try to use overlay mode
                overlayWindow = new OverlayWindow(getContext(), overlayHandler, config);
                // A failed bind ends the test at once with end id 5 and the current time as end
                // timestamp.
                if (!overlayWindow.bind(EQService.WEB)) {
                    configureKpiPart(webKpi.getWebKpiPart(), config, 5, "System service didn't start.");
                    webKpi.getWebKpiPart().setEndTimestamp(System.currentTimeMillis());
                    finishKpi(webKpi.getWebKpiPart());
                }
            } else {
                //Sorry we can't use overlay, so fallback on webview
                dismissOverlay();
                startWebView();
            }
        } else {
            //Fallback on webview
            dismissOverlay();
            startWebView();
        }
    }

    private void startWebView() {
        try {
            // Use a WebView data directory suffix unique to this process
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // setDataDirectorySuffix throws IllegalStateException once a WebView exists in
                    // this process, e.g. on a second run; that case only logs and keeps the
                    // current directory.
                    WebView.setDataDirectorySuffix(String.valueOf(android.os.Process.myPid()));
                } catch (IllegalStateException error) {
                    LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "Can't set data directory suffix: " +
                            "WebView already initialized");
                }
            }

            WebView webView = new WebView(getContext());
            webController = new WebPageController(webView, config, this);
            webController.start();
        } catch (IllegalArgumentException e) {
            webKpi.getWebKpiPart().setEndId(5);
            webKpi.getWebKpiPart().setTerminationCode("Reason : " + e.getMessage());
            finishKpi(webKpi.getWebKpiPart());
        }
    }

    private void dismissOverlay() {
        if (overlayWindow != null) {
            overlayWindow.unbind();
        }
    }

    @Override
    protected String[] getRequiredPermissions(EQServiceMode mode) {
        // The overlay permission is only required from API 23 in SSM mode; null means no
        // permission is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mode == EQServiceMode.SSM) {
            return OVERLAY_PERMISSIONS;
        }

        return null;
    }


    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode mode, long scenarioId, int iteration, String terminationCode) {
        LogUtil.info("ACME-EQ-WEB-SCENARIO", "Failed WEB test " + mode + " on scenario ID " + scenarioId + ", iteration " + iteration + ": (" + terminationCode + ")");
        // A test that could not start is reported with end id 2.
        return createKpi(config, mode, scenarioId, iteration, terminationCode, 2);
    }

    @Override
    protected boolean doCancel(String reason) {
        LogUtil.info("ACME-EQ-WEB-SCENARIO", "Stop WEB " + mode);
        // OCM mode delegates to checkStep and returns its result. Other modes unbind the overlay
        // and abort the controller, whose finish reports back through onFinish, and return false.
        if (mode == EQServiceMode.OCM) {
            return checkStep(4, reason);
        } else {
            dismissOverlay();
            if (webController != null) {
                webController.abortWithReason(reason);
            }
        }

        return false;
    }

    @Override
    protected ArrayList<Resource> getResources() {
        // Only data connectivity is declared as needed for this step.
        ArrayList<Resource> resourceArrayList = new ArrayList<>();
        resourceArrayList.add(Resource.DATA);
        return resourceArrayList;
    }

    @Override
    public void onProgress(int iteration, int errcode, EQRawDataBase rawData) {
        // The error code argument is not forwarded; raw data always goes out with 0.
        onRawData(iteration, 0, rawData);
    }

    @Override
    public void onFinish(KpiPart part) {
        // Parts arriving here come from the overlay or WebPageController and are web parts;
        // another type would throw ClassCastException.
        finishKpi((EQWebKpiPart) part);
    }

    /**
     * Fills the Kpi with the given part and raw data and cleans up resources
     * @param part The current web part
     */
    public void finishKpi(EQWebKpiPart part) {
        // Replaces the KPI's part with the measured one before the end data is filled.
        webKpi.setWebKpiPart(part);

        // Populate KPI
        providerManager.fillKpi(webKpi.getIpAddressKpiPart());
        KpiPopulator.getInstance().fillFullEnd(webKpi, providerManager);
        // Stops the network collection started in executeTest.
        providerManager.stopCollecting(webKpi.getNetworkInfos());

        //Clean up all resources
        dismissOverlay();

        // The GPS flag and the part's end timestamp decide how the base class closes the KPI.
        finishKpi(webKpi, getConfig().getGps().isEnabled(), part.getEndTimestamp());
        // Cleared so a later doCancel does not abort a run that has already finished.
        webController = null;
    }

    /**
     * The value is the timeout in ms, e.g. a 30 s timeout gives 30000.
     */
    @Override
    public int getRetryCount() {
        //Timeout x 1000 to have the value in milliseconds
        return config.getTimeOut() * 1000;
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode mode, long scenarioId, int iteration, String reason) {
        LogUtil.info("ACME-EQ-WEB-SCENARIO", "Cancel WEB test " + mode + " on scenario ID " + scenarioId + ", iteration " + iteration + ": (" + reason + ")");
        // Rejected tests are reported with end id 5, the same id as user aborts.
        return createKpi(config, mode, scenarioId, iteration, reason, 5);
    }

    @Override
    public void executeTest(final EQServiceMode mode, long idScenario, int iteration) {
        LogUtil.info("ACME-EQ-WEB-SCENARIO", "start : " + mode + " at:" + System.currentTimeMillis());

        this.mode = mode;
        this.iteration = iteration;
        // A new KPI on each execution, so nothing carries over from an earlier iteration.
        this.webKpi = new EQWebKpi(mode);

        KpiPopulator.getInstance().fillFull(webKpi, System.currentTimeMillis(), idScenario, iteration, providerManager);
        providerManager.startCollecting(webKpi.getNetworkInfos());

        stepFilter.applyGpsStatus(webKpi);
        if (config.getGps().isEnabled()) {
            LogUtil.info("ACME-EQ-WEB-SCENARIO", "GPS is enable for WEB : " + mode);
            // SSM attaches location updates to the KPI, while other modes collect GPS and activity
            // through the provider manager.
            if (mode == EQServiceMode.SSM) {
                attachLocationUpdates(webKpi);
            } else {
                providerManager.startCollecting(webKpi.getGpsInfos());
                providerManager.startCollecting(webKpi.getActivity());
            }
        }

        // OCM hands the step config to reportStepConfig instead of running the test here; the
        // result arrives through onKpi.
        if (mode == EQServiceMode.OCM) {
            notifyStepReady();
            reportStepConfig(4, config);
        } else {
            //Before launching anything we should test if the website is available
            new PingTask().execute();
        }
    }

    @Override
    public void onKpi(EQKpiInterface eqki) {
        // Casting null is legal in Java, so a null result reaches the branch below unchanged.
        EQWebKpiPart kpiPart = (EQWebKpiPart) eqki;

        if (eqki == null) {
            kpiPart = webKpi.getWebKpiPart();
            // With no delegated result, the current part is closed with end id 5.
            configureKpiPart(webKpi.getWebKpiPart(), config, 5, "Delegate task failure");
        }

        finishKpi(kpiPart);
    }

    /**
     * The task used to check that the tested url can be reached before starting the test
     */
    private class PingTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
            HttpURLConnection connection = null;
            // Names the worker thread with a timestamp so its log lines can be told apart.
            Thread.currentThread().setName(new StringBuilder("ASYNCTASK_PingAsyncTask_")
                    .append(System.currentTimeMillis()).toString());

            try {
                connection = (HttpURLConnection)
                        new URL(config.getUrl()).openConnection();
                // Only connect() is called, so success means the TCP/TLS connection opened within
                // 10 s, not that the page answered.
                connection.setRequestProperty("Connection", "close");
                connection.setConnectTimeout(10000);
                connection.connect();

                //The connection succeeded so the website is considered available
                return Boolean.TRUE;
            } catch (IOException exception) {
                // Any IOException, including a connect timeout or an invalid URL, yields false.
                return Boolean.FALSE;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {

            LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "onPostExecute(" + Thread.currentThread().getName() + ")");

            //The test is started whatever the result
            handleStartFailure(WebStepExecutor.this);
        }
    }

    /**
     * Starts the test and turns an IllegalArgumentException from that start into a KPI ended with
     * id 5 and the exception message.
     */
    static void handleStartFailure(WebStepExecutor webStepExecutor) {
        try {
            webStepExecutor.startWithOverlay();
        } catch (IllegalArgumentException e) {
            webStepExecutor.webKpi.getWebKpiPart().setEndId(5);
            webStepExecutor.webKpi.getWebKpiPart().setTerminationCode("Reason : " + e.getMessage());
            webStepExecutor.finishKpi(webStepExecutor.webKpi.getWebKpiPart());
        }
    }
}
