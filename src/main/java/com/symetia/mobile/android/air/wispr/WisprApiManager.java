/*
 * Declares the contract for the hotspot login manager: callers subscribe to connection status
 * paired with the latest authentication result, start a login with a payload, log out, and query
 * or reset the retry and timeout flags. The status enum sorts its values into a connected set and
 * an in-progress set, and Factory is the one place that picks the concrete manager.
 */
package com.symetia.mobile.android.air.wispr;

import android.content.Context;

import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationPayload;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.air.wispr.api.WisprApi;
import com.symetia.mobile.android.air.wispr.connectivity.WisprConnectivityChecker;

import androidx.core.util.Pair;

import java.util.Arrays;

import rx.Observable;

public interface WisprApiManager {

    Observable<Pair<WisprAuthenticationStatus, WisprAuthenticationResult>> observeConnectionStatus();

    Observable<WisprAuthenticationResult> login(WisprAuthenticationPayload payload);

    void disconnect();

    Observable logout();

    WisprAuthenticationStatus getCurrentAuthenticationStatus();

    boolean isObservableTimedOut();

    /**
     * The connectivity checker reads this flag between failed ping attempts and clears it before
     * giving up, so setting it true cuts that retry loop short on the next failure.
     */
    void setObservableTimedOut(boolean isObservableTimedOut);

    boolean isObservedForConnectionRetryStatus();

    boolean isObservedForConnectionStatus();

    boolean isRetrying();

    boolean isRetryExceeded();

    Observable<Boolean> observeRetryStatus();

    void resetRetry();

    enum WisprAuthenticationStatus {
        NOT_AUTHENTICATED, CHECKING_INTERNET_CONNECTIVITY, INTERNET_CONNECTIVITY_ALREADY_AUTHENTICATED,
        INTERNET_CONNECTIVITY_NOT_AUTHENTICATED, AUTHENTICATING, AUTHENTICATED, COULD_NOT_AUTHENTICATE,
        INTERNET_CONNECTIVITY_WITH_MOBILEDATA, SIGNAL_WEAK_TO_CONNECT;

        /**
         * True only for the two states where traffic already passes authenticated;
         * COULD_NOT_AUTHENTICATE or SIGNAL_WEAK_TO_CONNECT, for example, give false here and also
         * false from isInProgress.
         */
        public boolean isConnectedAndAuthenticated() {
            return Arrays.asList( INTERNET_CONNECTIVITY_ALREADY_AUTHENTICATED, AUTHENTICATED ).contains( this );
        }

        /**
         * NOT_AUTHENTICATED and the mobile-data and weak-signal states fall in neither helper's
         * set, so a caller testing both can treat them as settled.
         */
        public boolean isInProgress() {
            return Arrays.asList( CHECKING_INTERNET_CONNECTIVITY, INTERNET_CONNECTIVITY_NOT_AUTHENTICATED, AUTHENTICATING ).contains(
                    this );
        }
    }

    class Factory {

        /**
         * Returns a new SymetiaAirApiManager on each call rather than a cached one.
         */
        public static WisprApiManager create(Context context, WisprConnectivityChecker wisprConnectivityChecker, WisprApi wisprApi) {
            return new SymetiaAirApiManager( context, wisprConnectivityChecker, wisprApi );
        }
    }
}
