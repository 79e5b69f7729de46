package com.symetia.mobile.android.air.management;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.receiver.BackgroundNetworkConnectivityChangeReceiver;
import com.symetia.mobile.android.air.wispr.WisprApiManager;

/**
 * The user's hotspot session: whether the app is logged in to the hotspot by WISPr, and the
 * steps that start or re-check that login.
 */
public class SessionManager {
    private final SymetiaAirApp app;

    public SessionManager(SymetiaAirApp app) {
        this.app = app;
    }

    /**
     * Whether the current Wi-Fi connection is authenticated at the hotspot.
     */
    public boolean isLoggedIn() {
        WisprApiManager.WisprAuthenticationStatus status =
                app.getWisprApiManager().getCurrentAuthenticationStatus();
        return status != null && status.isConnectedAndAuthenticated();
    }

    /**
     * An account login has started: the hotspot login gets its full number of retries again
     * once the account is in place.
     */
    public void markLoginStarted() {
        app.getWisprApiManager().resetRetry();
    }

    /**
     * Checks the current connection and starts the hotspot login when the phone is on a hotspot
     * network and no login is running.
     */
    public void checkSession() {
        BackgroundNetworkConnectivityChangeReceiver.handleConnect(app);
    }
}
