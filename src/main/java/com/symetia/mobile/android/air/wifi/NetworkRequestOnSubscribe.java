/*
 * Rx OnSubscribe that waits for a usable Wi-Fi network. On subscribe, it registers a
 * NetworkAvailableCallback with the system ConnectivityManager, taken from the controller's
 * context. The callback emits the network and completes. A cleanup action added to the subscriber
 * unregisters the callback if the subscriber leaves first.
 */
package com.symetia.mobile.android.air.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

class NetworkRequestOnSubscribe implements Observable.OnSubscribe<Network> {
    final WifiController wifiController;

    NetworkRequestOnSubscribe(WifiController wifiController) {
        this.wifiController = wifiController;
    }

    @Override
    public void call(Subscriber<? super Network> subscriber) {
        // Below Lollipop nothing is registered, and the subscriber never receives a value,
        // completion or error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            final ConnectivityManager connectivityManager = (ConnectivityManager) this.wifiController.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A network matches only if it has all three capabilities (not restricted, trusted and
            // internet) and uses Wi-Fi transport.
            NetworkRequest request = builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            final NetworkAvailableCallback callback = new NetworkAvailableCallback(this, subscriber, connectivityManager);
            // Registered before the cleanup is added. A subscriber that unsubscribes in between
            // would leave the callback registered until onAvailable fires.
            connectivityManager.registerNetworkCallback(request, callback);
            // A subscriber that leaves before any network comes unregisters the callback too; after
            // onAvailable it is unregistered already, which Android may refuse.
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    try {
                        connectivityManager.unregisterNetworkCallback(callback);
                    } catch (IllegalArgumentException alreadyUnregistered) {
                    }
                }
            }));
        }
    }
}
