/*
 * Network callback that passes the first available network to an Rx subscriber. It then
 * unregisters itself and completes the stream, so the subscriber sees one network followed by
 * completion.
 */
package com.symetia.mobile.android.air.wifi;

import android.net.ConnectivityManager;
import android.net.Network;

import rx.Subscriber;

class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {


    final ConnectivityManager connectivityManager;

    final Subscriber subscriber;

    /**
     * The first argument is not stored; only the subscriber and the manager are kept.
     */
    NetworkAvailableCallback(NetworkRequestOnSubscribe networkRequestOnSubscribe, Subscriber subscriber, ConnectivityManager connectivityManager) {
        this.subscriber = subscriber;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onAvailable(Network network) {

        subscriber.onNext(network);
        // Unregisters before onCompleted. Completion can run the subscriber's cleanup in
        // NetworkRequestOnSubscribe, which unregisters again and ignores the resulting
        // IllegalArgumentException.
        connectivityManager.unregisterNetworkCallback(this);
        subscriber.onCompleted();
    }
}
