package com.v3d.equalcore.internal.scenario.web;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.kpi.part.EQWebKpiPart;
import com.v3d.equalcore.internal.kpi.rawdata.EQWebRawData;
import com.v3d.equalcore.internal.scenario.overlay.OverlayHandler.OverlayListener;

import k.e.b.a.log.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Drives a WebView through the web test and fills the KPI part with the collector.
 * Use {@link #start()} to start the full process and wait the listener result.
 */
public class WebPageController {

    final WebView webView;
    private final EQWebKpiPart webKpiPart;
    private final WebKpiCollector kpiCollector;
    private WebStepConfig config;
    private OverlayListener listener;
    private int errorCode = -1;
    private String abortDetails = "\\N";
    private boolean receivedPageFinished = false;
    long timestamp = -1;
    private String currentUrl = null;
    boolean pageStarted = false;
    private AtomicBoolean finalized = new AtomicBoolean(false);
    private Timer pageTimer;
    boolean stopOnTimeout = false;
    Timer deltaTimer;
    //Represent the server redirect counter
    private int redirectServerCount = 0;
    //Represent the client redirect counter
    private int redirectClientCount = 0;

    public WebPageController(WebView webView, WebStepConfig webStepConfig, OverlayListener listener) throws IllegalArgumentException {
        if (webView == null || webStepConfig == null) {
            throw new IllegalArgumentException("Parameters can't be null");
        }

        this.webView = webView;
        webKpiPart = new EQWebKpiPart();
        this.config = webStepConfig;
        this.listener = listener;
        kpiCollector = new WebKpiCollector();

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setClickable(false);
        webView.setEnabled(false);
        webView.setWebChromeClient(new WebChromeHandler(this)); // handles loading progression
        webView.setWebViewClient(new WebViewHandler(this));
    }

    /**
     * Only the first call fills and reports the part; finalized makes later calls from callbacks
     * or timers only log.
     */
    final void finish(final int terminationID) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "end loading web page (Termination ID: " + terminationID + ", duration time: " + (timestamp - kpiCollector.getStartTime()) + " ms, WebView size: " + webView.getHeight() + "/" + webView.getWidth() + ")");

        if (finalized.compareAndSet(false, true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The url is put between quotes so the script sees it as a string literal; a null
                // url becomes the text "null".
                String currrentUrlAccesor = "\"" + currentUrl + "\"";
                final String script = "(function() {"
                        + "    var previousNavigationStart = %%START%%;"
                        + "    var currentPage = %%CURRENT%%;"
                        + "    return {"
                        + "        currentPage: currentPage,"
                        + "        previousNavigationStart: previousNavigationStart,"
                        + "        location: window.location,"
                        + "        navigationStart: window.performance.timing.navigationStart,"
                        + "        domContentLoadedEventEnd: window.performance.timing.domContentLoadedEventEnd"
                        + "    }"
                        + "})();";

                webView.post(new ScriptRunner(this, script.replace("%%START%%", Long.toString(System.currentTimeMillis())).replace("%%CURRENT%%", currrentUrlAccesor)));
            }
            // just in case we finished before the common timer delta ends
            if (deltaTimer != null) {
                deltaTimer.cancel();
                deltaTimer = null;
            }
            // cancel the timeout timer
            if (pageTimer != null) {
                pageTimer.cancel();
                pageTimer = null;
            }
            // Clearing currentUrl stops onLoadResource from counting resources after the end.
            currentUrl = null;
            kpiCollector.setEndTime(timestamp);
            kpiCollector.recordEndTraffic();
            WebCacheStore webCacheStore = new WebCacheStore(this.webView.getContext());
            kpiCollector.setContentSize(webCacheStore.getContentLength());
            int finalTerminationId = terminationID;


            //Export the raw data computed in the collector to the KPI
            long timeoutInMillis = config.getTimeOut() * 1000;
            // On timeout the session time is forced to the full timeout rather than the measured
            // span.
            if (terminationID == 4) {
                kpiCollector.populateKpi(webKpiPart, timeoutInMillis);
            } else {
                kpiCollector.populateKpi(webKpiPart, Long.MAX_VALUE);
            }

            // Timeout has been reached so set terminationID to 4 (Timeout)
            if (webKpiPart.getSessionTime() >= timeoutInMillis) {
                webKpiPart.setSessionTime(timeoutInMillis);
                finalTerminationId = 4;
            }


            webKpiPart.setEndId(finalTerminationId);
            LogUtil.warning("ACME-EQ-WEB-SCENARIO", "test ended, abort details ? : " + abortDetails);
            // Terminated by the user
            if (finalTerminationId == 5) {
                webKpiPart.setTerminationCode("Reason : " + abortDetails + " Error : " + errorCode + " Receive page finished : " + receivedPageFinished + " Redirect server:" + redirectServerCount + " Redirect client:" + redirectClientCount);
            } else if ("\\N".equals(abortDetails)) { // other reason. So put error code
                webKpiPart.setTerminationCode("Error : " + errorCode + " Receive page finished : " + receivedPageFinished + " Redirect server:" + redirectServerCount + " Redirect client:" + redirectClientCount);
            } else { // Internal error
                webKpiPart.setTerminationCode("Detail : " + abortDetails
                    + " Error : " + errorCode
                    + " Receive page finished : " + receivedPageFinished
                    + " Redirect server:" + redirectServerCount
                    + " Redirect client:" + redirectClientCount);
            }

            webKpiPart.setEndTimestamp(timestamp);

            //Notify the listener
            if (listener != null) {
                listener.onFinish(webKpiPart);
            }
        } else {
            LogUtil.info("ACME-EQ-WEB-SCENARIO", "Already finalize kpi");
        }
    }


    /**
     * On error in every situations where we stop with an error
     * END_ID will be 3, or 4 when stopped on timeout
     *
     * @param errorCode The error code that was cause of the issue.
     */
    private void failWithCode(int errorCode) {
        // Ends with 4 when the timeout was already flagged, otherwise 3.
        timestamp = System.currentTimeMillis();
        this.errorCode = errorCode;
        stopLoading();
        finish(stopOnTimeout ? 4 : 3);
    }

    /**
     * Start the page test, loading about:blank... and load the page
     */
    public void start() {
        String url = config.getUrl();
        URL tmpUrl;
        try {
            tmpUrl = new URL(url);
            url = tmpUrl.getProtocol() + "://"; // http or https
            url += tmpUrl.getHost();
            url += tmpUrl.getPort() != -1 ? ":" + tmpUrl.getPort() : ""; // 80 or 443 or whatever the user choose
            url += "".equals(tmpUrl.getFile()) ? "/" : tmpUrl.getFile(); // "/" when the url has no path
        } catch (MalformedURLException e) {
            LogUtil.warning("ACME-EQ-WEB-SCENARIO", e.getMessage());

            url = "http://" + url; // http by default
        }

        currentUrl = url;
        // Loading about:blank first lets the measure start only once it has finished, in
        // onPageFinished.
        webView.loadUrl("about:blank");

        // very basic info, the rest will be put at destruction
        webKpiPart.setHttpUrl(config.getUrl());
        webKpiPart.setTimeout(config.getTimeOut());

        //Tell the Web Scenario executor that we have raw data to send
        if (listener != null) {
            listener.onProgress(0, 0, new EQWebRawData(currentUrl));
        }
    }

    /**
     * Updates the end traffic counters while the tested page loads.
     *
     * @param view       The web view
     * @param newProgess The current percentage in the loading process
     */
    public void onProgressChanged(WebView view, int newProgess) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebChromeClient/onProgressChanged: " + view.getOriginalUrl() + ", progress: " + newProgess);

        // Traffic during the blank page is excluded from the measure.
        if ("about:blank".equalsIgnoreCase(view.getUrl())) {
            return;
        }
        kpiCollector.recordEndTraffic();
    }

    /**
     * Called when an error occurs in the web view. An error on the tested url ends the test,
     * any other one is counted as a resource error.
     *
     * @param view         The web view.
     * @param errorCode    The error code corresponding to an ERROR_CODE.
     * @param description  A string describing the error.
     * @param failingUrl   The url corresponding to the resource that loaded the error.
     */
    public void onReceivedError(final WebView view, int errorCode, final String description, final String failingUrl) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onReceivedError: " + view.getOriginalUrl() + ", errorCode: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);

        // Only an error on the tested url ends the test; errors on subresources are counted.
        if (failingUrl != null && failingUrl.equals(currentUrl)) {
            failWithCode(errorCode);
        } else {
            kpiCollector.addError();
        }
    }

    /**
     * On any SSL error, the page stop and the error code is recorded.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onReceivedSslError: url=" + error.getUrl() + ", originalUrl=" + view.getOriginalUrl() + ", handler: " + "" + handler + ", error: " + error.getPrimaryError());

        failWithCode(error.getPrimaryError());
    }

    /**
     * Called on an error while loading a request (API level 23 and above).
     * An error on the tested url ends the test, any other one is counted as a resource error.
     *
     * @param view     The WebView that is initiating the callback.
     * @param request  The originating request.
     * @param error    Information about the error occurred.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedResourceError(WebView view, WebResourceRequest request, WebResourceError error) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onReceivedError: " + view.getOriginalUrl() + ", resourceRequest: " + request.getUrl() + ", error: " + error.toString());

        if (request.getUrl() != null && request.getUrl().toString().equals(currentUrl)) {
            failWithCode(error.getErrorCode());
        } else {
            kpiCollector.addError();
        }
    }

    /**
     * Called when the server answers with an HTTP error (API level 21 and above).
     * An error on the tested url ends the test with END_ID 1 and its status code,
     * any other one is counted as a resource error.
     *
     * @param view          The WebView that is initiating the callback.
     * @param request       The originating request.
     * @param errorResponse Information about the error occurred.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onReceivedHttpError: " + view.getOriginalUrl() + ", request: " + request.getMethod() + ", URL: " + request.getUrl() + ", errorResponse: " + errorResponse.getStatusCode());

        if (request.getUrl() != null && request.getUrl().toString().equals(currentUrl)) {

            // An HTTP error on the tested url ends the test with end id 1 and the status code as
            // error code.
            timestamp = System.currentTimeMillis();
            this.errorCode = errorResponse.getStatusCode();
            stopLoading();
            finish(1);
        } else {
            kpiCollector.addError();
        }
    }

    /**
     * Records each resource loaded by the tested page.
     *
     * @param wView The web view.
     * @param url   The url to load.
     */
    public void onLoadResource(WebView wView, String url) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onLoadResource: " + wView.getOriginalUrl() + ", url: " + url);

        // Resources are counted only while the WebView is still on the tested url.
        if (currentUrl != null && currentUrl.equals(wView.getOriginalUrl())) {
            kpiCollector.recordEndTraffic();
            kpiCollector.addResource(url);
        }
    }

    /**
     * The user want to abort the process we just put a reason and end the test with ending id 5
     *
     * @param reason The reason to leave the test.
     */
    public void abortWithReason(String reason) {
        abortDetails = reason;
        timestamp = System.currentTimeMillis();
        stopLoading();
        finish(5);
    }

    /**
     * Marks the page as started, keeps the first loaded url and cancels the delta timer.
     *
     * @param wView The web view.
     * @param url   The url that we are going to load.
     */
    public void onPageStarted(WebView wView, String url) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onPageStarted: " + wView.getOriginalUrl() + ", url: " + url);

        pageStarted = true;
        // Keeps the first real url only when none is known; about:blank is ignored.
        if (currentUrl == null && !url.equals("about:blank")) {
            currentUrl = url;
        }

        // A new page start voids the finish time of any earlier page, since the delta timer is
        // cancelled too.
        timestamp = -1; // reset timestamp upon each page started

        if (deltaTimer != null) {
            deltaTimer.cancel();
            deltaTimer = null;
        }
    }

    /**
     * Stops loading on the UI thread
     */
    public void stopLoading() {
        // WebView methods must run on its UI thread, and callers may be on timer threads.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.stopLoading();
            }
        });
    }

    /**
     * When about:blank is finished, the measure starts and the tested page is loaded.
     * When the tested page is finished, the end of the measure is delayed by the delta timer.
     *
     * @param wView   The web view.
     * @param newUrl  The url that will be load.
     */
    public void onPageFinished(WebView wView, String newUrl) {
        final long currentTimestamp = System.currentTimeMillis();

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/onPageFinished: " + wView.getOriginalUrl() + ", url: " + newUrl + ", timestamp: " + currentTimestamp);

        // Any finished about:blank is taken as the start of the measure, so the traffic baseline
        // and timeout timer start here.
        if (newUrl.equals("about:blank")) { // this must be the first time
            kpiCollector.recordStartTraffic();
            kpiCollector.setStartTime(currentTimestamp);
            pageTimer = new Timer("TIMER_WebStepExecutor_StartTimeout_" + System.currentTimeMillis());
            pageTimer.schedule(new TimeoutTask(this), config.getTimeOut() * 1000);
            webView.loadUrl(currentUrl);
        }
        else {
            // A finished page does not end the test at once; the delta timer waits 4 s for later
            // loads, and any new page start cancels it.
            pageStarted = false;
            if (stopOnTimeout) {
                finish(4);
                return;
            }

            receivedPageFinished = true;
            kpiCollector.recordEndTraffic();
            timestamp = System.currentTimeMillis();
            deltaTimer = new Timer("TIMER_WebStepExecutor_StartDelta_" + System.currentTimeMillis());
            deltaTimer.schedule(new FallbackTask(this), 4000);
        }
    }

    /**
     * Counts server and client redirects and keeps the new url.
     *
     * @param wView  The web view.
     * @param newUrl The url that will be loaded.
     * @return true to stop the loading when the test timed out
     */
    public boolean shouldOverrideUrlLoading(WebView wView, String newUrl) {

        LogUtil.verbose("ACME-EQ-WEB-SCENARIO", "WebViewClient/shouldOverrideUrlLoading: " + wView.getOriginalUrl() + ", url: " + newUrl);

        // A redirect while a page is loading is counted as a server redirect, otherwise as a
        // client redirect.
        if (pageStarted) {
            redirectServerCount++;
        } else {
            redirectClientCount++;
        }
        currentUrl = newUrl;


        // Returning true after timeout stops the WebView from following the new url.
        if (stopOnTimeout) {
            finish(4);
        }

        return stopOnTimeout;
    }
}
