/*
 * Periodic alarm handler that checks the wifi session and starts scans. From Oreo on, missing
 * location permission or wifi being off ends the session and returns early. Otherwise it clears
 * stale notifications, drops an authenticated session whose BSSID no longer matches the stored
 * one, and for a logged-in user scans and queues the scan handler service. On every version it
 * then may scan again and, when logged in, schedules the reboot check.
 */
package com.symetia.mobile.android.air.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.ExpiryEventManager;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.util.WisprHelper;
import com.symetia.mobile.android.air.util.debug.LogRepo;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wispr.WisprApiManager;

import app.analytics.KeyProvider;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.PermissionHelper;

/**
 * Periodic alarm that checks the wifi state, triggers scans and schedules expiry checks.
 */
public class WifiScanAlarmReceiver extends WakefulBroadcastReceiver {

    /**
     * Reassigned on every broadcast and used only within that call.
     */
    private SymetiaAirApp app;

    @Override
    public void onReceive(final Context context, Intent intent) {
        LogRepo.d("Wifi scan alarm fired");
        app = (SymetiaAirApp) context.getApplicationContext();

        // check for authentication
        boolean isAuthenticated = UserAccountManager.getInstance(app).isAuthenticated();
        if (FragmentRxUtils.isOreoOrLater()) {
            WisprApiManager.WisprAuthenticationStatus authenticationStatus = app.getWisprApiManager()
                    .getCurrentAuthenticationStatus();
            // Wifi state here comes from WifiController.getInstance, while the teardown below uses
            // the application's controller.
            if (!PermissionHelper.hasFineLocationPermission(context)
                    || !WifiController.getInstance(context).isWifiEnabled()) {
                // The disconnected notification is shown only when an authenticated session is
                // being cut; the teardown itself always runs.
                if (authenticationStatus.isConnectedAndAuthenticated()) {
                    NotificationHelper.getInstance(context).showDisconnectedNotification();
                }
                LogRepo.d("Connection Flow: Setting wifi disconnected status");
                app.getWisprApiManager().disconnect();
                app.getWifiController().forgetCurrentNetwork();

                NotificationHelper.getInstance(context).cancelConnectedNotification();
                return;
            }

            // An empty or missing filtered result list removes the in-range notification.
            if (KeyProvider.isCollectionEmpty(
                    app.getWifiController().getSortedFilteredResults())) {
                NotificationHelper.getInstance(context).cancelInRangeNotification();
            }

            if (authenticationStatus.isConnectedAndAuthenticated()) {
                String bssid = app.getWifiController().getCurrentBssid();
                PreferenceStore preferenceStore = PreferenceStore.getInstance(app);
                String lastBssid = preferenceStore.getLastConnectedBssid();
                // An authenticated session survives only while a filtered network is connected and
                // its BSSID equals the stored one; anything else disconnects, forgets the network
                // and notifies the user.
                if (!(app.getWifiController().isConnectedToFilteredNetwork() && bssid
                        .equals(lastBssid))) {
                    app.getWisprApiManager().disconnect();
                    app.getWifiController().forgetCurrentNetwork();
                    NotificationHelper.getInstance(context).showDisconnectedNotification();
                }
            }
            if (isAuthenticated) {
                if (!WisprHelper.isAuthInProgressOrDone(authenticationStatus)) {
                    app.getWifiController().startScan();

                    // schedule event
                    Intent networkScanIntent = new Intent(context, NetworkScanHandlerService.class);
                    // The queued NetworkScanHandlerService reads the scan results later; the
                    // startScan call just before it asks for fresh ones.
                    JobIntentService.enqueueWork(context, NetworkScanHandlerService.class,
                            2, networkScanIntent);
                }
            }
        }

        // Runs on every version and also needs location services enabled, so on Oreo and later a
        // second startScan can follow the one above in the same call.
        if (isAuthenticated && app.getWifiController().isWifiEnabled() && PermissionHelper.hasFineLocationPermission(context) && WifiActivationUtils.isLocationEnabled(context)
                && !WisprHelper.isAuthInProgressOrDone(app.getWisprApiManager().getCurrentAuthenticationStatus())) {
            app.getWifiController().startScan();
        }

        // schedule expiry check
        if (isAuthenticated) {
            // The reboot check is scheduled on every alarm while the user is logged in, whatever
            // the wifi state.
            ExpiryEventManager.getInstance(context).scheduleRebootCheck();
        }
    }
}
