/*
 * A no-argument Rx action that makes the connection status fragment's wifiController forget the
 * current network each time it is invoked.
 */
package com.symetia.mobile.android.air.fragment;

import rx.functions.Action0;

class LogoutTerminateAction implements Action0 {
    final ConnectionStatusFragment fragment;

    LogoutTerminateAction(ConnectionStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        this.fragment.wifiController.forgetCurrentNetwork();
    }
}
