/*
 * Abstracts the internet reachability check as an Observable-returning call that takes the app and
 * a timeout in seconds; Factory always returns a new SymetiaConnectivityChecker.
 */
package com.symetia.mobile.android.air.wispr.connectivity;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.model.wispr.WisprConnectivityCheckResult;

import rx.Observable;

public interface WisprConnectivityChecker {
    Observable<WisprConnectivityCheckResult> checkNetworkConnection(SymetiaAirApp application, int timeOutSeconds);

    class Factory {
        public static WisprConnectivityChecker create() {
            return new SymetiaConnectivityChecker();
        }
    }
}
