/*
 * Turns Android connectivity broadcasts into ConnectionEvent objects and hands them to the
 * inherited dispatchEvent. onStart registers a private receiver for connectivity changes and
 * failed data connections. It adds the per-APN data state action only when the anonymity filter
 * set does not allow IP_PRIVATE, and onStop unregisters the receiver. Each broadcast is
 * timestamped on arrival, logged with all its extras, and routed by action to one of two static
 * handlers. These build the event from the intent and look up the local address through
 * IpAddressUtils. A broadcast that arrives while the monitor is inactive makes the receiver
 * unregister itself instead.
 */
package com.v3d.equalcore.internal.provider.impl.connection.source.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.provider.impl.connection.util.IpAddressUtils;
import com.v3d.equalcore.internal.provider.voicecall.CallEventDispatcher;
import com.v3d.equalcore.internal.provider.voicecall.VoiceCallMonitor;

import k.e.b.a.log.LogUtil;

/**
 * Broadcast source for connection events
 *
 *
 */
public class ConnectivityBroadcastSource extends VoiceCallMonitor {

    // Context
    private final Context context;
    // Anonimity filter
    private final AnonymousFilterSet mFilterChecker;
    // Receiver
    private ConnectionReceiver receiver;
    // Connectivity manager
    private final ConnectivityManager connectivityManager;

    /**
     * Public constructor
     */
    public ConnectivityBroadcastSource(Context context, CallEventDispatcher callEventDispatcher, AnonymousFilterSet filterSet) {
        super(callEventDispatcher);
        this.context = context;
        this.mFilterChecker = filterSet;
        // May be null if the service is unavailable; handleAnyDataState checks for that before
        // scanning networks.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Takes the source explicitly so the inner receiver can pass the outer instance. The APN comes
     * from the network's extra info, and the address is looked up by type with no interface name,
     * which returns null for any non-WIFI type.
     */
    static void handleConnectivityChange(ConnectivityBroadcastSource source, Context context, long timestamp, Intent intent) {
        LogUtil.verbose("ACME-NET-PDP-SLM", "onReceiveConnectivityAction()");
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
        source.dispatchEvent(new NetworkInfoConnectionEvent(timestamp, networkInfo.getExtraInfo(), networkInfo.getType(), networkInfo.getReason(), networkInfo.getState(),
                IpAddressUtils.getLocalAddress(context, networkInfo.getType(), null)));

        // The intent's own reason and failover flag are only logged; the event carries the reason
        // taken from NetworkInfo.
        LogUtil.info("ACME-NET-PDP-SLM", "networkInfo=" + networkInfo.toString() + ",reason=" + intent.getStringExtra(ConnectivityManager.EXTRA_REASON) + ",isFailOver=" + intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false));
    }

    /**
     * Handles per-APN data state broadcasts, reading the APN label, state, reason and interface
     * name from plain string extras.
     */
    static void handleAnyDataState(ConnectivityBroadcastSource source, Context context, long timestamp, Intent intent) {
        LogUtil.verbose("ACME-NET-PDP-SLM", "onReceiveAnyDataState()");
        /**
         * Get APN info
         */
        String strApnLabel = intent.getStringExtra("apn");
        // Without an APN label there is nothing to match against the network list, so no event is
        // produced.
        if(strApnLabel == null){
            LogUtil.info("ACME-NET-PDP-SLM", "Receive broadcast information without APN");
            return;
        }
        /**
         * Get APN STATE
         */
        String strApnState = intent.getStringExtra("state");

        /**
         * Get APN Reason
         */
        String strApnReason = intent.getStringExtra("reason");

        String strApnIface = intent.getStringExtra("iface");
        /**
         * Get Network type on our APN List
         */
        NetworkInfo networkInfo = null;
        if (source.connectivityManager != null) {
            // Takes the first network whose extra info equals the APN label and uses only its
            // connection type. If no network matches, nothing is dispatched and the values are
            // only logged.
            for (NetworkInfo info : source.connectivityManager.getAllNetworkInfo()) {
                if (strApnLabel.equals(info.getExtraInfo())) {
                    networkInfo = info;
                    break;
                }
            }
        }

        /**
         * Generate new ConnectionEvent
         */
        if (networkInfo != null) {
            // Unlike the connectivity handler, this one passes the broadcast's interface name, so
            // a non-WIFI address is read from that interface.
            source.dispatchEvent(new StringStateConnectionEvent(timestamp, strApnLabel, strApnState, networkInfo.getType(), strApnReason,
                    IpAddressUtils.getLocalAddress(context, networkInfo.getType(), strApnIface)));
        } else {
            LogUtil.info("ACME-NET-PDP-SLM", "networkInfo=NULL,state=" + strApnState + ",reason=" + strApnReason);
        }
    }

    @Override
    protected boolean onStart() {
        LogUtil.verbose("ACME-NET-PDP-SLM", "onAllSocketStarted()");

        try {
            // Register
            receiver = new ConnectionReceiver();

            // Intent filter
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("android.intent.action.DATA_CONNECTION_FAILED");
            // The data state action is subscribed only when the filter set does not allow
            // IP_PRIVATE; otherwise only connectivity and failure broadcasts arrive.
            if (!mFilterChecker.isAllowed(EQAnonymousFilter.IP_PRIVATE)) {
                intentFilter.addAction("android.intent.action.ANY_DATA_STATE");
            }

            // Start monitoring
            active = true;

            context.registerReceiver(receiver, intentFilter);

            // Ok
            return true;
        } catch (Exception e) {
            // Any failure while building the filter or registering is logged and reported to the
            // caller by returning false.
            LogUtil.debug("ACME-NET-PDP-SLM", "Failed to start " + e);
            return false;
        }
    }

    @Override
    protected void onStop() {
        LogUtil.verbose("ACME-NET-PDP-SLM", "onStop()");

        // Unregistering a receiver that was never registered or is already removed throws. That is
        // logged and ignored, and the reference is dropped either way.
        try {
            // Unregister receiver
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            LogUtil.debug("ACME-NET-PDP-SLM", "Failed to stop " + e);
        }

        // Free receiver
        receiver = null;
    }

    /**
     * Broadcast receiver used to treat connection actions
     */
    private class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.verbose("ACME-NET-PDP-SLM", "onReceive()");

            // Get current time
            final long timestamp = System.currentTimeMillis();

            // not started, just stop receiver
            if (!isActive()) {
                // When inactive, the receiver removes itself through the application context; an
                // IllegalArgumentException means it was already unregistered.
                LogUtil.debug("ACME-NET-PDP-SLM", "Not running, try to unregister broadcast");
                Context applicationContext = context.getApplicationContext();

                if (applicationContext != null) {
                    try {
                        applicationContext.unregisterReceiver(this);
                    } catch (IllegalArgumentException e) {
                        LogUtil.debug("ACME-NET-PDP-SLM", "Receiver already unregistered");
                    }
                }
                return;
            }

            // Not intent ?
            if(intent == null){
                return;
            }

            // Collects every extra as "key: value, " pairs; this is used only for the debug log
            // line below.
            StringBuffer sb = new StringBuffer();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    sb.append(key).append(": ").append(extras.get(key)).append(", ");
                }
            }
            LogUtil.debug("ACME-NET-PDP-SLM", "Data from broadcast [" + "," + intent.getAction() + ",]: " + sb);

            // Treat action
            switch (intent.getAction()) {

                // APN States action
                case "android.intent.action.ANY_DATA_STATE":
                    // Both handlers receive the application context, which IpAddressUtils uses for
                    // system service lookups.
                    handleAnyDataState(ConnectivityBroadcastSource.this, context.getApplicationContext(), timestamp, intent);
                    break;

                // Connectivity changes
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    handleConnectivityChange(ConnectivityBroadcastSource.this, context.getApplicationContext(), timestamp, intent);
                    break;

                // Failed connection ?
                case "android.intent.action.DATA_CONNECTION_FAILED":
                    // Failed data connections are only logged; no event is dispatched for them.
                    LogUtil.info("ACME-NET-PDP-SLM", "Connection failed (" + intent.getStringExtra(ConnectivityManager.EXTRA_REASON) + ")");
                    break;
            }
        }
    }
}
