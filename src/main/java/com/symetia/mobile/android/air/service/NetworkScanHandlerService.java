/*
 * Processes wifi scan results as queued work. It requires fine location permission, and with
 * auto-connect on it drops the current filtered network when a known network is around. For a
 * logged-in user it hands the results to the controller, then compares the current BSSID with the
 * last stored one. A new filtered network goes to handleConnect. When wifi is on and not
 * associating, it either connects to the first filtered result that accepts a connection or
 * manages the in-range notification, which is throttled by the last-shown time kept in
 * preferences.
 */
package com.symetia.mobile.android.air.service;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.ScanResult;

import androidx.core.app.JobIntentService;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.receiver.BackgroundNetworkConnectivityChangeReceiver;
import com.symetia.mobile.android.air.util.WisprHelper;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.util.debug.LogRepo;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wispr.WisprApiManager;

import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.PermissionHelper;

import java.util.List;

import logging.core.Logger2;

/**
 * Check if networks are in range and notify user.
 * Also, refresh network scan done results.
 */
public class NetworkScanHandlerService extends JobIntentService {


    /**
     * The job id is set in a static initializer; the alarm receiver queues this service with its
     * own id argument.
     */
    public static final int JOB_ID;

    static {
        JOB_ID = 0;
    }

    /**
     * Decide if user should be notified for in range.
     * Return true if notification of in range network is allowed
     *
     * @param application
     * @return true if in range notification is allowed
     */
    private static boolean shouldNotifyInRange(Application application) {
        // Permits at most one in-range notification per 300000 ms, and only with no foreground
        // activity and alerts enabled. A stored time of -1 means none has been recorded. Example:
        // last shown at 1,000,000 and now 1,200,000 gives a diff of 200,000, which is denied; at
        // 1,400,000 the diff is 400,000, so it is allowed. An allowed call stores now, so a second
        // call right after it returns false.
        SymetiaAirApp symetiaAirApp = ((SymetiaAirApp) application);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(symetiaAirApp);
        boolean allowed = false;

        // check if any activity is in foreground
        if (!symetiaAirApp.hasForegroundActivity() && preferenceStore.isNotificationAlertEnabled()) {

            // check for in range notification within 5 mins
            boolean timeExpired = true;
            long now = System.currentTimeMillis();
            long lastInRangeClock = preferenceStore.getLastInRangeNotifTime();
            if (lastInRangeClock != -1) {
                long diff = now - lastInRangeClock;
                if (diff <= 300000L) {
                    Logger2.log("Asking to show in range notification within %s millis",
                            300000L);
                    timeExpired = false;
                }
            }
            if (timeExpired) {
                preferenceStore.setLastInRangeNotifTime(now);
                allowed = true;
            }
        }
        return allowed;
    }


    /**
     * Handle auto connection.
     * 1. Check if Scan must be handled
     * 2. If connected to supported network and a known network is around, disconnect
     * 3. If connected to a new supported network, auto connect if enabled
     * 4. Else, if not connected, show in range notification if allowed
     * 5. If some supported network is in range auto connect if enabled
     * 6. If no in range network, remove notification
     */
    @Override
    protected void onHandleWork(Intent intent) {
        LogRepo.d("Connection Flow: Check network scan results");

        // Without location permission, no scan results are processed at all.
        if (!PermissionHelper.hasFineLocationPermission(this)) {
            LogRepo.d("Connection Flow: No location permission - returning");
            return;
        }
        final SymetiaAirApp app = (SymetiaAirApp) getApplication();
        final WisprApiManager wisprApiManager = app.getWisprApiManager();
        final WisprApiManager.WisprAuthenticationStatus authenticationStatus
                = wisprApiManager.getCurrentAuthenticationStatus();
        // This drop happens before the login check below, so it also applies when no user is
        // logged in; it does not happen if authentication is in progress or done.
        if (PreferenceStore.getInstance(getApplicationContext()).isAutoConnectEnabled()) {
            if (app.getWifiController().isConnectedToFilteredNetwork()) {
                if (!WisprHelper.isAuthInProgressOrDone(authenticationStatus)) {
                    if (app.getWifiController().hasKnownNetworkInRange()) {
                        LogRepo.d("Connection Flow: Configured network is around - disconnecting ...");
                        app.getWifiController().forgetCurrentNetwork();
                        app.getWisprApiManager().disconnect();
                        NotificationHelper.getInstance(getApplicationContext()).cancelConnectedNotification();
                        return;
                    }
                }
            }
        }

        final SymetiaAirApp symetiaAirApp = (SymetiaAirApp) getApplication();
        boolean userAuthenticated =
                UserAccountManager.getInstance(symetiaAirApp).isAuthenticated();
        if (!userAuthenticated) {
            LogRepo.d("Not logged in. Ignoring scan results");
            // don't do anything
            return;
        }

        final Application context = getApplication();
        final PreferenceStore preferenceStore = PreferenceStore.getInstance(context);

        final WifiController wifiController = symetiaAirApp.getWifiController();
        final NotificationHelper notifications = NotificationHelper.getInstance(context);

        // process the scan result
        wifiController.notifyScanResults();

        // check if supported network connection
        final String currentBssid = symetiaAirApp.getWifiController().getCurrentBssid();
        final String lastBssid = preferenceStore.getLastConnectedBssid();
        LogRepo.d("Connection Flow: NetworkScanHandlerService:handleAutoConnect: Curr BSSID:" + currentBssid + ": Last stored:" + lastBssid);


        // From Oreo on, the connected notification is cancelled unless wifi is on, a filtered
        // network is connected and its BSSID matches the last stored one. For example, a roam to
        // another access point of the same network changes the BSSID and cancels it.
        if (FragmentRxUtils.isOreoOrLater()) {
            if (symetiaAirApp.getWifiController().isWifiEnabled()) {
                if (!(symetiaAirApp.getWifiController().isConnectedToFilteredNetwork() && lastBssid.equals(currentBssid))) {
                    NotificationHelper.getInstance(symetiaAirApp).cancelConnectedNotification();
                }
            } else {
                NotificationHelper.getInstance(symetiaAirApp).cancelConnectedNotification();
            }
        }

        // A filtered network whose BSSID differs from the last stored one is treated as new. It is
        // authenticated through handleConnect, but only with auto-connect on and the retry limit
        // not yet exceeded.
        if (wifiController.isConnectedToFilteredNetwork() && !lastBssid.equals(currentBssid)
                && preferenceStore.isAutoConnectEnabled()
                && !symetiaAirApp.getWisprApiManager().isRetryExceeded()) {
            LogRepo.d("Connection Flow: Starting auto connect");
            BackgroundNetworkConnectivityChangeReceiver.handleConnect(context);
        } else if (wifiController.isWifiAssociating()) {
            LogRepo.w("Connection Flow: Already connected to wifi:" + symetiaAirApp
                    .getWisprApiManager().getCurrentAuthenticationStatus());
        } else if (wifiController.isWifiEnabled()) {

            // Every branch below runs only when the device is neither on a new filtered network
            // nor associating.
            final List<ScanResult> results = wifiController.getSortedFilteredResults();
            if (results != null && !results.isEmpty()) {

                // supported network is in range
                LogRepo.d("Connection Flow: Found supported networks");

                // reply to user
                if (preferenceStore.isAutoConnectEnabled()) {
                    // With a known network in range nothing is attempted. Otherwise results are
                    // tried in list order until connectToNetwork returns true, and the stored last
                    // BSSID is cleared before each attempt.
                    if (!wifiController.hasKnownNetworkInRange()) {
                        for (ScanResult result : results) {
                            LogRepo.d("Connection Flow: Attempting to connect to " + result.SSID);
                            preferenceStore.setLastConnectedBssid(null);
                            if (wifiController.connectToNetwork(result.SSID)) {
                                break;
                            } else {
                                LogRepo.w("Connection Flow: Problem connecting to network "
                                        + result.SSID);
                            }
                        }
                    }
                } else {
                    // On Oreo and later, this call can use up the throttle window, so the check a
                    // few lines below is then denied within the same run.
                    if (FragmentRxUtils.isOreoOrLater()) {
                        if (shouldNotifyInRange(getApplication())) {
                            notifications.showInRangeNotification();
                        }
                    }
                    // Signal strength is judged from the first result only; below the threshold,
                    // the in-range notification is removed instead of shown.
                    if (WifiActivationUtils.isRssiBelowThreshold(symetiaAirApp.getWifiController(), results.get(0).level)) {
                        notifications.cancelInRangeNotification();
                    } else if (shouldNotifyInRange(getApplication())) {
                        notifications.showInRangeNotification();
                    }
                    LogRepo.d("Connection Flow: Automatic connected disabled");
                }
            } else {
                LogRepo.d("Connection Flow: No supported networks found");
                // With no supported network in range, any in-range notification is removed.
                notifications.cancelInRangeNotification();
            }
        } else {
            LogRepo.d("Connection Flow: Wifi not enabled");
        }
    }

}
