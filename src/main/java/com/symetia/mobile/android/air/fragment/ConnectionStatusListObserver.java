/*
 * Refreshes the connection status fragment's status view each time its subscription delivers a
 * list result; errors follow the inherited SilentErrorCallback handling.
 */
package com.symetia.mobile.android.air.fragment;

import java.util.List;

class ConnectionStatusListObserver extends LoginBaseFragment.SilentErrorCallback {
    final ConnectionStatusFragment fragment;

    ConnectionStatusListObserver(ConnectionStatusFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        List scanResults = (List) result;
        this.fragment.updateStatusView();
    }
}
