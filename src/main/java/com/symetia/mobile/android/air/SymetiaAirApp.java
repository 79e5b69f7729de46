/*
 * Application entry point that also serves as the ServiceContext registered with ServiceLocator.
 * It supplies settings, timeouts, the environment, and the user and session managers. onCreate
 * sets up Firebase, the service locator, feature toggles, network receivers, preference defaults,
 * data migration, crash reporting and analytics, and each step relies on the ones before it. Most
 * managers are created lazily on first request and then cached, either in fields or in their own
 * singletons. Inside the EQual SDK process onCreate returns early, so the fields it would set stay
 * null there.
 */
package com.symetia.mobile.android.air;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.PermissionHelper;
import app.strings.ResourceReader;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import com.google.android.gms.iid.InstanceID;
import com.google.firebase.FirebaseApp;
import com.symetia.mobile.android.air.management.DataMigrator;
import com.symetia.mobile.android.air.management.ExpiryEventManager;
import com.symetia.mobile.android.air.management.ServiceManager;
import com.symetia.mobile.android.air.management.SessionManager;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.receiver.BackgroundNetworkConnectivityChangeReceiver;
import com.symetia.mobile.android.air.receiver.NetworkScanReceiver;
import com.symetia.mobile.android.air.util.ActivityLifecycleTracker;
import com.symetia.mobile.android.air.util.AirConfig;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wifi.WifiSsidManager;
import com.symetia.mobile.android.air.wifi.sort.ScanResultSorter;
import com.symetia.mobile.android.air.wispr.WisprApiManager;
import com.symetia.mobile.android.air.wispr.api.WisprApi;
import com.symetia.mobile.android.air.wispr.connectivity.WisprConnectivityChecker;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.common.tracking.CrashlyticsTracker;
import com.symetia.mobile.android.mytelstra.domain.customersupport.Link;
import com.symetia.mobile.android.mytelstra.services.AppSettings;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.v3d.equalcore.external.bootstrap.EQualOneApiClient;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SymetiaAirApp extends Application implements ServiceContext {
    /**
     * Instance ID obtained in onCreate and returned as the cipher id; null before then.
     */
    private String instanceId;
    /**
     * Stored in seconds; getTimeout converts it to milliseconds.
     */
    private int timeoutSeconds;
    /**
     * Set by markTracked and never cleared in this class.
     */
    private boolean tracked;
    private ExpiryEventManager connectionManager;
    private WifiController wifiController;
    private ActivityLifecycleTracker lifecycleCallbacks;
    private WisprApiManager wisprApiManager;
    private FeatureToggles featureToggles;
    private SessionManager sessionManager;

    /**
     * Returns an MD5 hex of the user name when authenticated and null otherwise, so crash reports
     * carry a hashed id instead of the name.
     */
    private String getCurrentUserId() {
        return getUserState().isAuthenticated()
                ? StringUtils.md5Hex(getUserState().getUserAccount().getUserName())
                : null;
    }

    @Override
    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public SymetiaAirApp() {
    }

    @Override
    public void setToken(String token) {
        AppTracker.trackEvent(token);
    }

    /**
     * Headers and links passed in from the service layer are ignored.
     */
    @Override
    public void setHeaders(Map<String, String> headers) {
    }

    @Override
    public void setLinks(Map<String, Link> links) {
    }

    @Override
    public Application getContext() {
        return this;
    }

    @Override
    public AppSettings getAppSettings() {
        return AirConfig.getInstance();
    }

    @Override
    public String getCipherId() {
        return instanceId;
    }

    @Override
    public int getTimeout() {
        // Example: 30 seconds gives 30000 ms; the int cast holds values only up to 2147483 seconds
        // before it wraps.
        return (int)TimeUnit.SECONDS.toMillis(timeoutSeconds);
    }

    @Override
    public String getEnvironment() {
        return AirConfig.ENVIRONMENT;
    }

    /**
     * The app holds its managers itself, so it is its own object graph.
     */
    @Override
    public Object getComponent() {
        return this;
    }

    WisprConnectivityChecker createConnectivityChecker() {
        return WisprConnectivityChecker.Factory.create();
    }


    public ExpiryEventManager getConnectionManager() {
        // Created on the first call from the application context and cached.
        if (connectionManager == null) {
            connectionManager = ExpiryEventManager.getInstance(
                    getApplicationContext());
        }

        return connectionManager;
    }

    public FeatureToggles getFeatureToggles() {
        // Null until onCreate has run.
        return featureToggles;
    }

    @Override
    public ServiceManager getSessionState() {
        return ServiceManager.getInstance(this);
    }

    /**
     * The hotspot session: whether the app is logged in to the hotspot, and its re-check.
     */
    public SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this);
        }
        return sessionManager;
    }

    /**
     * The preferences that hold how far the user got through the onboarding permission prompts.
     */
    public PreferenceStore getOnboardingState() {
        return PreferenceStore.getInstance(this);
    }

    @Override
    public UserAccountManager getUserState() {
        return UserAccountManager.getInstance(this);
    }

    public WifiController getWifiController() {
        // Built once: the sorter and the SSID filter are attached only on the first call, and if
        // WifiSsidManager fails in its static initializer the controller gets a null filter.
        if (wifiController == null) {
            wifiController = WifiController.getInstance(this);
            wifiController.setResultSorter(ScanResultSorter.getInstance());

            WifiSsidManager ssidManager = null;
            try {
                ssidManager = WifiSsidManager.getInstance(this);
            } catch (ExceptionInInitializerError error)
            {
                // continue without a network filter
            }
            wifiController.setNetworkFilter(ssidManager);
        }

        return wifiController;
    }

    @Override
    public void onCreate() {
        // nothing to initialise inside the EQual SDK process
        if(EQualOneApiClient.isSdkProcess(this)){
            return;
        }
        super.onCreate();

        FirebaseApp.initializeApp(this);

        // Must come before isCrashlyticsEnabled below, whose CMS reader is built from
        // ServiceLocator.getClient().
        ServiceLocator.setClient(this);

        InstanceID instanceID = InstanceID.getInstance(this);
        instanceId = instanceID.getId();
        featureToggles = new FeatureToggles();

        lifecycleCallbacks = new ActivityLifecycleTracker();

        // The Wi-Fi state and scan receivers are registered here only on Oreo or later, and only
        // when fine location permission is held.
        if (FragmentRxUtils.isOreoOrLater()) {
            if(PermissionHelper.hasFineLocationPermission(this)) {
                BackgroundNetworkConnectivityChangeReceiver
                        .registerForWifiStateChangeEvent(this);
                NetworkScanReceiver.registerNetworkScanReceiver(this);
            }
        }

        // Loads the settings XML defaults without re-reading ones already applied, then hands the
        // same default file to MockIpPrefs and runs the data migration.
        PreferenceManager.setDefaultValues(this,R.xml.settings,false);
        MockIpPrefs.setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        new DataMigrator(this).migrate();

        // Decided using the toggle values held before refreshToggles runs at the end of onCreate;
        // the user id is fixed at this moment and is null if nobody is signed in.
        if (getFeatureToggles().isCrashlyticsEnabled()) {
            AppTracker.addListener(new CrashlyticsTracker(getCurrentUserId()));
        }

        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        try {
            // The raw config is read as a string and re-encoded as UTF-8 bytes to give the tracker
            // a stream; analytics is enabled only when the debug preference is on.
            String config = ResourceReader.readRawResource(R.raw.adbmobileconfigair, getApplicationContext());
            InputStream inputStream = new ByteArrayInputStream(config.getBytes(Charset.forName("UTF-8")));
            AnalyticsTracker.setConfigStream(inputStream);
            AnalyticsTracker.init(getApplicationContext());
            AnalyticsTracker.setEnabled(PreferenceStore.getInstance(this)
                    .isOmnitureDebugEnabled());
        } catch (Exception resourceNotFound) {
            throw new RuntimeException("Omniture config file not found"+ resourceNotFound);
        }


        featureToggles.refreshToggles();
    }

    WisprApi createWisprApi() {
        return WisprApi.Factory.create();
    }


    /**
     * Synchronized so that concurrent first calls create only one manager, built from the two
     * factory methods.
     */
    synchronized public WisprApiManager getWisprApiManager() {
        if (wisprApiManager == null) {
            wisprApiManager = WisprApiManager.Factory.create(
                    this, createConnectivityChecker(), createWisprApi());
        }
        return wisprApiManager;
    }

    public boolean hasForegroundActivity() {
        // Reports whether the tracker registered in onCreate currently sees an activity in the
        // foreground.
        return lifecycleCallbacks.isForeground();
    }

    public boolean isTracked() {
        return tracked;
    }

    public void markTracked() {
        this.tracked = true;
    }

    /**
     * Example: 30 on an Oreo device with 1 GB total memory becomes 60, and zero or negative input
     * becomes 0 there; on other devices the value is stored unchanged.
     */
    public void setTimeoutSeconds(int timeoutSeconds) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // devices with 1 GB of memory or less get twice the timeout on Oreo and later
        if (memoryInfo.totalMem <= 1073741824L && FragmentRxUtils.isOreoOrLater()) {
            timeoutSeconds = timeoutSeconds > 0 ? timeoutSeconds * 2 : 0;
        }

        this.timeoutSeconds = timeoutSeconds;
    }
}
