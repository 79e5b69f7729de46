/*
 * Sorts wifi broadcasts into enabled, disabled, connected or disconnected events and passes each
 * to the matching subclass hook. onReceive is final, so every subclass gets the same gate: if the
 * user is neither authenticated nor holds fine location permission, it cancels the connected
 * notification, ends the WISPr session, forgets the network and stops. Once any hook has run, the
 * wifi controller is told that the state changed.
 */
package com.symetia.mobile.android.air.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.debug.LogRepo;
import com.symetia.mobile.android.air.wifi.WifiController;

import app.analytics.helper.PermissionHelper;

import logging.core.Logger2;

/**
 * Abstract network connectivity change receiver.
 * Dispatches wifi enabled, disabled, connected and disconnected events.
 */
abstract class BaseNetworkConnectivityChangeReceiver extends WakefulBroadcastReceiver {

    /**
     * A missing EXTRA_WIFI_STATE defaults to WIFI_STATE_UNKNOWN, so such an intent matches neither
     * the enabled nor the disabled check.
     */
    private boolean isEnabledIntent(Intent intent) {
        return TextUtils.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, intent.getAction())
                && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                == WifiManager.WIFI_STATE_ENABLED;
    }

    private boolean isDisabledIntent(Intent intent) {
        return TextUtils.equals(WifiManager.WIFI_STATE_CHANGED_ACTION, intent.getAction())
                && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                == WifiManager.WIFI_STATE_DISABLED;
    }

    /**
     * True only when every check holds: a network-state action, a NetworkInfo extra, a connected
     * state, wifi type and a detailed state of CONNECTED. A connected non-wifi network or an
     * intermediate detailed state gives false.
     */
    private boolean isConnectedIntent(Intent intent) {
        boolean result = false;
        if (TextUtils.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION, intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {
                if (networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (NetworkInfo.DetailedState.CONNECTED
                                .equals(networkInfo.getDetailedState())) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Without NetworkInfo, the decision rests on the "wifi_state" extra being DISABLED. With
     * NetworkInfo, it needs a wifi network in state DISCONNECTED whose detailed state is not
     * SCANNING, so a disconnected report that comes up during a scan is not treated as a
     * disconnect.
     */
    private boolean isDisconnectedIntent(Intent intent) {
        boolean result = false;
        if (TextUtils.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION, intent.getAction())) {

            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            if (networkInfo == null) {
                // without network info, fall back to the wifi state extra
                int wifiState = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    result = true;
                }
            } else {

                if (!NetworkInfo.DetailedState.SCANNING.equals(networkInfo.getDetailedState())) {
                    if (NetworkInfo.State.DISCONNECTED.equals(networkInfo.getState())) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        final SymetiaAirApp symetiaAirApp = (SymetiaAirApp) context.getApplicationContext();
        // Either condition is enough to pass the gate: an authenticated account or fine location
        // permission alone lets the event through.
        boolean userAuthenticated = UserAccountManager.getInstance(symetiaAirApp).isAuthenticated()
                || PermissionHelper.hasFineLocationPermission(context);
        // The teardown clears connection state so that nothing stays shown as connected while the
        // gate is closed; the hooks and notifyStateChanged are skipped.
        if (!userAuthenticated) {
            NotificationHelper.getInstance(context).cancelConnectedNotification();
            symetiaAirApp.getWisprApiManager().disconnect();
            symetiaAirApp.getWifiController().forgetCurrentNetwork();
            LogRepo.d("Not logged in. Ignoring connectivity change");
            // don't do anything
            return;
        }

        // act based on what you have. the order is important
        boolean handled = true;
        // The first matching check wins, so each intent reaches at most one hook. For example,
        // WIFI_STATE_CHANGED with state ENABLED goes only to onEnabledIntent.
        if (isEnabledIntent(intent)) {
            Logger2.log("Wifi Enabled");
            onEnabledIntent(context, intent);
        } else if (isDisabledIntent(intent)) {
            Logger2.log("Wifi Disabled");
            onDisabledIntent(context, intent);
        } else if (isConnectedIntent(intent)) {
            Logger2.log("Wifi Connected");
            onConnectedIntent(context, intent);
        } else if (isDisconnectedIntent(intent)) {
            Logger2.log("Wifi Disconnected");
            onDisconnectedIntent(context, intent);
        } else {
            Logger2.log("Ignoring network change event:" + intent.getAction());
            // Unclassified intents leave handled false, so the controller is not notified for
            // them.
            handled = false;
        }

        // notify the controller of a handled network change
        if (handled) {
            final WifiController wifiController = symetiaAirApp.getWifiController();
            wifiController.notifyStateChanged();
        }
    }

    /**
     * The hooks run synchronously inside onReceive, on the thread that delivered the broadcast.
     */
    protected abstract void onConnectedIntent(Context context, Intent intent);

    protected abstract void onDisabledIntent(Context context, Intent intent);

    protected abstract void onEnabledIntent(Context context, Intent intent);

    protected abstract void onDisconnectedIntent(Context context, Intent intent);
}
