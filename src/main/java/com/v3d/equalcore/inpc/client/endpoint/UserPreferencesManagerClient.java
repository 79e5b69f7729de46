/*
 * Reads and writes the Wi-Fi mode and data-reporting preferences through the user preferences
 * service, backed by a local UserPreferences object. Getters hand callRemoteMethod the locally
 * stored value as its last argument; setters pass null and, when null comes back, write the change
 * to the local object and return its result instead.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import java.util.concurrent.Callable;

import user.preferences.aidl.UserPreferencesManager;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;
import app.service.binding.UserPreferences;

public class UserPreferencesManagerClient extends RemoteServiceConnector {

    /**
     * Local preference store supplied by the caller; it must be non-null because the getters read
     * it before every remote call.
     */
    private UserPreferences defaults;


    public UserPreferencesManagerClient(Context context, Session session, EndpointRegistry registry, UserPreferences prefs) {
        super(context, session, registry);
        defaults = prefs;
    }

    public boolean isWiFiModeEnabled() {
        return callRemoteMethod("USER_PREFS_MANAGER", "IS_WIFI_MODE_ENABLED", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // client is read when call() runs, not when the Callable is created, so a proxy
                // bound later is still used.
                return client.isWiFiModeEnabled();
            }
        }, defaults.isWifiModeEnabled()).booleanValue();
    }

    public boolean isReportDataEnabled() {
        return callRemoteMethod("USER_PREFS_MANAGER", "IS_REPORT_DATA_ENABLED", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return client.isReportDataEnabled();
            }
        }, defaults.isDataCollectEnabled()).booleanValue();
    }

    public boolean setWiFiModeEnabled(final boolean isEnabled) {
        Object result = callRemoteMethod("USER_PREFS_MANAGER", "SET_WIFI_MODE_ENABLED", new Callable() {
            @Override
            public Object call() throws Exception {
                return client.setWiFiModeEnabled(isEnabled);
            }
        }, null);

        // Example: setWiFiModeEnabled(true) with a null remote result calls
        // defaults.setWifiModeEnabled(true) and returns whatever that returns.
        if (result == null) {
            return defaults.setWifiModeEnabled(isEnabled);
        }

        // A non-null result must be a Boolean, as the cast requires.
        return ((Boolean) result).booleanValue();
    }

    public boolean setReportDataEnabled(final boolean isEnabled) {
        Object result = callRemoteMethod("USER_PREFS_MANAGER", "SET_REPORT_DATA_ENABLED", new Callable() {
            @Override
            public Object call() throws Exception {
                return client.setReportDataEnabled(isEnabled);
            }
        }, null);

        if (result == null) {
            return defaults.setDataCollectEnabled(isEnabled);
        }

        return ((Boolean) result).booleanValue();
    }

    /**
     * Assigned by receiveBinder; null until the first binding.
     */
    private UserPreferencesManager client;


    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "USER_PREFERENCES_MANAGER";
    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public void receiveBinder(IBinder binder) {
        client = UserPreferencesManager.Stub.asInterface(binder);
    }
}
