/*
 * Forwards WiFi broadcasts to a WifiStateHandler as messages, so state and RSSI changes are
 * processed on the handler's looper rather than inside the receiver. Both WiFi state and network
 * state intents become WIFI_STATE_CHANGED messages, and RSSI intents become WIFI_RSSI_CHANGED; the
 * value goes in arg1. Connectivity intents are only logged. After disable, the next broadcast
 * unregisters the receiver.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import com.v3d.equalcore.internal.SafeModeReceiver;
import k.e.b.a.log.LogUtil;

/**
 *
 *  BroadcastReceiver to handle wifi signal state change
 *
 */
public class WifiBroadcastReceiver extends SafeModeReceiver {

    /**
     * Local handler
     */
    private WifiStateHandler handler;

    /**
     * Constructor
     *
     * @param handler : handler use with the broadcast receiver
     */
    public WifiBroadcastReceiver(WifiStateHandler handler) {
        this.handler = handler;
    }

    /** Keep reference of enabled status **/
    private boolean enabled = true;

    /**
     * Disable WiFiBroadcastReceiver, it will be unregistered from context
     */
    public void disable(){
        // Takes effect on the next broadcast, which unregisters the receiver from the application
        // context.
        enabled = false;
    }

    @Override
    public void onReceiveProtected(Context context, Intent intent) {
        // Even after unregistering, the current intent is still handled below, so one more message
        // may reach the handler.
        if (!enabled) {
            LogUtil.info("V3D-EQ-WIFI", "WiFi broadcast is disabled, unregister the broadcast");
            // Android throws IllegalArgumentException when the receiver is not registered on that
            // context, for example if it was already removed; the exception is logged and ignored.
            try {
                context.getApplicationContext().unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                LogUtil.warning("V3D-EQ-WIFI", "Can't unregister the broadcast!");
            }
        }

        // Check for WiFi state changed
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            LogUtil.info("V3D-EQ-WIFI", "Receive a new WiFi Change");

            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            handler.sendMessage(handler.obtainMessage(WifiStateHandler.WIFI_STATE_CHANGED, state, -1));
        }
        //Handle the RSSI signal change
        else if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra gives -1 in arg1; arg2 carries nothing and is always -1 here.
            int value = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, -1);

            LogUtil.info("V3D-EQ-WIFI", "Receive a new RSSI value: " + value);

            handler.sendMessage(handler.obtainMessage(WifiStateHandler.WIFI_RSSI_CHANGED, value, -1));
        }
        //Handle the network state change
        else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            LogUtil.info("V3D-EQ-WIFI", "Receive a new Network state Change");

            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            handler.sendMessage(handler.obtainMessage(WifiStateHandler.WIFI_STATE_CHANGED, state, -1));
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            LogUtil.info("V3D-EQ-WIFI", "Receive a new connectivity");
        }
    }
}
