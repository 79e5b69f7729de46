/*
 * Passes each connection state from its subscription to the fragment's static handleWifiResult;
 * errors follow the inherited SilentErrorCallback behaviour.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.wifi.WifiController.ConnectionState;

class ConnectionStatusDataObserver extends LoginBaseFragment.SilentErrorCallback {
    final ConnectionStatusFragment fragment;

    ConnectionStatusDataObserver(ConnectionStatusFragment fragment) {
        // SilentErrorCallback is an inner class of LoginBaseFragment, so the fragment must be
        // given as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        ConnectionState data = (ConnectionState) result;
        ConnectionStatusFragment.handleWifiResult(this.fragment, data);
    }
}
