/*
 * Concrete wifi connectivity receiver whose hooks are chosen by the base class's dispatch. The
 * connect path, handleConnect, is also called by the scan handler service. It starts the WISPr
 * authentication service for a filtered network unless authentication is already running, or
 * auto-connect is on and a known network is nearby, in which case it forgets the current network
 * instead. The disconnect and disable hooks end the WISPr session and notifications.
 * registerForWifiStateChangeEvent registers a runtime instance for wifi state changes only.
 */
package com.symetia.mobile.android.air.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.service.WisprAuthenticationService;
import com.symetia.mobile.android.air.util.debug.LogRepo;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wispr.WisprApiManager;

import app.analytics.helper.FragmentRxUtils;

public class BackgroundNetworkConnectivityChangeReceiver extends BaseNetworkConnectivityChangeReceiver {

    /**
     * Handle all standard wifi connect event.
     * Invoked via:
     * 1. This network connectivity change receiver
     * 2. The network scan handler service
     *
     * @param context - execution context
     */
    public static void handleConnect(Context context) {

        LogRepo.d("Network connectivity change receiver: handleConnect");

        SymetiaAirApp symetiaAirApp = (SymetiaAirApp) context.getApplicationContext();

        WifiController wifiController = symetiaAirApp.getWifiController();
        WisprApiManager wisprApiManager = symetiaAirApp.getWisprApiManager();

        final PreferenceStore preferenceStore = PreferenceStore.getInstance(symetiaAirApp);


        // Only filtered networks lead to authentication; any other network is just logged.
        if (wifiController.isConnectedToFilteredNetwork()) {
            WisprApiManager.WisprAuthenticationStatus authenticationStatus
                    = wisprApiManager.getCurrentAuthenticationStatus();
            // The current connection's SSID and BSSID go to the service as the "_ssid" and
            // "_bssid" extras.
            final WifiInfo wifiInfo = wifiController.getConnectionInfo();
            Intent intent = new Intent(context, WisprAuthenticationService.class);
            intent.putExtra("_ssid", wifiInfo.getSSID());
            intent.putExtra("_bssid", wifiInfo.getBSSID());

            // A null status counts as not in progress, so the service may still be started.
            if (authenticationStatus != null && authenticationStatus.isInProgress()) {
                LogRepo.d("Connection Flow: Wispr authentication already in progress..Ignoring connection change");

            } else {
                boolean shouldStartService = true;
                // With auto-connect on and a known network in range, the current network is
                // forgotten and no service starts; with auto-connect off, the service always
                // starts.
                if (preferenceStore.isAutoConnectEnabled()) {
                    if (wifiController.hasKnownNetworkInRange()) {
                        shouldStartService = false;

                        LogRepo.d("Connection Flow: Disconnecting as a known wifi is detected around");

                        wifiController.forgetCurrentNetwork();
                    }
                }
                if (shouldStartService) {
                    LogRepo.d("Connection Flow: Starting wispr authentication service");
                    // From Oreo on, a service started from the background has to be started as a
                    // foreground service.
                    if (FragmentRxUtils.isOreoOrLater())
                        context.startForegroundService(intent);
                    else
                        context.startService(intent);
                }
            }
        } else {
            LogRepo.d("Not connected to supported network");
        }
    }

    @Override
    protected void onEnabledIntent(Context context, Intent intent) {
        SymetiaAirApp symetiaAirApp = (SymetiaAirApp) context.getApplicationContext();
        // The connection manager is told about wifi being enabled only when an account is stored.
        if (UserAccountManager.getInstance(symetiaAirApp).loadAccount() != null) {
            symetiaAirApp.getConnectionManager().onWifiEnabled();
        }
    }

    @Override
    protected void onDisabledIntent(Context context, Intent intent) {

        SymetiaAirApp symetiaAirApp = (SymetiaAirApp) context.getApplicationContext();

        // Wifi going off un-pauses the controller before the session is checked.
        symetiaAirApp.getWifiController().setPaused(false);
        WisprApiManager.WisprAuthenticationStatus authenticationStatus
                = symetiaAirApp.getWisprApiManager().getCurrentAuthenticationStatus();
        // The disconnected notification and the WISPr disconnect happen only if the session was
        // connected and authenticated; the connection manager is told in every case.
        if (authenticationStatus.isConnectedAndAuthenticated()) {
            // inform user
            NotificationHelper.getInstance(context).showDisconnectedNotification();

            // disconnect network
            symetiaAirApp.getWisprApiManager().disconnect();
        }
        symetiaAirApp.getConnectionManager().onWifiDisabled();
    }


    /**
     * Called when wifi is connected event is received.
     *
     * @param context
     * @param intent
     */
    @Override
    protected void onConnectedIntent(Context context, Intent intent) {
        handleConnect(context);
    }

    /**
     * Called when wifi is disconnected event is received.
     *
     * @param context
     * @param intent
     */
    @Override
    protected void onDisconnectedIntent(Context context, Intent intent) {


        final SymetiaAirApp symetiaAirApp = (SymetiaAirApp) context.getApplicationContext();
        // The status is read before disconnect(), so the check at the end still sees the state the
        // session had before it was torn down.
        final boolean wasAuthenticated =
                symetiaAirApp.getWisprApiManager().getCurrentAuthenticationStatus()
                        == WisprApiManager.WisprAuthenticationStatus.AUTHENTICATED;
        symetiaAirApp.getWisprApiManager().disconnect();

        // reset retry
        symetiaAirApp.getWisprApiManager().resetRetry();

        // cancel any reschedule
        RescheduledLoginReceiver.cancelReschedule(context);

        final NotificationHelper notifications = NotificationHelper.getInstance(context);
        notifications.cancelInRangeNotification();
        notifications.cancelConnectedNotification();

        // The disconnected notification needs all three: a previous AUTHENTICATED state, alerts
        // enabled in preferences, and no activity in the foreground.
        if (wasAuthenticated && PreferenceStore.getInstance(context).isNotificationAlertEnabled()) {
            if (!symetiaAirApp.hasForegroundActivity()) {
                // notify user
                notifications.showDisconnectedNotification();
            }
        }
    }

    /**
     * Register for any change to the wifi state receiver.
     *
     * @param context
     */
    public static void registerForWifiStateChangeEvent(Context context) {

        // Only WIFI_STATE_CHANGED_ACTION is registered, so this instance can only reach the
        // enabled or disabled hooks, because the connected and disconnected checks in the base
        // class require NETWORK_STATE_CHANGED_ACTION.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        context.registerReceiver(new BackgroundNetworkConnectivityChangeReceiver(),
                intentFilter);
    }
}
