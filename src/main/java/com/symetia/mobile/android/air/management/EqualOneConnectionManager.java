package com.symetia.mobile.android.air.management;

import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.v3d.equalcore.external.bootstrap.ConnectionCallbacks;
import com.v3d.equalcore.external.bootstrap.EQualOneApiClient;
import com.v3d.equalcore.external.manager.EQUserPreferencesManager;

import app.strings.ConnectivityUtils;

/**
 * Manages the connection to EqualOneApiClient.
 */
public class EqualOneConnectionManager implements ConnectionCallbacks {

    /**
     * Current instance
     */
    private static EqualOneConnectionManager instance = null;

    protected EQualOneApiClient client;

    protected boolean connected = false;

    private EqualOneConnectionManager() {
    }

    public static EqualOneConnectionManager getInstance() {
        if (instance == null) {
            instance = new EqualOneConnectionManager();
        }
        return instance;
    }

    /**
     * Only turns the client off when one exists and reports itself enabled; before the first
     * connect this is a no-op.
     */
    public void disable() {
        if (null != client) {
            if (client.isEnable()) {
                client.enable(false);

                client.isEnable();
            }
        }
    }

    /**
     * Does nothing while connected is true, so repeated calls after onConnected do not build a
     * second client.
     */
    public void connect() {
        if (!connected) {
            EQualOneApiClient.Builder builder = new EQualOneApiClient.Builder(ServiceLocator.getClient().getContext());
            builder.setCallbacks(this);
            client = builder.build();
            client.connect();

            // Wi-Fi mode is turned on exactly when mobile data is off, and is only written when it
            // differs from the stored preference.
            boolean wifiPreference = !ConnectivityUtils.isMobileDataEnabled(ServiceLocator.getClient());
            EQUserPreferencesManager userPreferencesManager = (EQUserPreferencesManager) client
                    .getManager(300);
            if (wifiPreference != userPreferencesManager.isWiFiModeEnabled())
                userPreferencesManager.setWiFiModeEnabled(wifiPreference);

            client.isEnable();

        }
    }

    public void enable(boolean state) {
        if (client != null) {
            client.enable(state);
        }

    }

    @Override
    public void onConnected() {
        // Cleared again by onDisconnected, which lets the next connect build a fresh client.
        connected = true;

        client.getStatus();
        // Enabled once the client is open, so that enable requests the DQA id.
        client.enable(true);
    }

    @Override
    public void onDisconnected(int reason) {
        connected = false;
    }
}
