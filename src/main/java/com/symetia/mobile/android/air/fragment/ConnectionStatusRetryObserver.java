/*
 * Handles the Boolean from a retry-status subscription: true refreshes the status view, false does
 * nothing, and errors are logged instead of getting the inherited silent handling.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.services.ServiceFailure;

import logging.core.Logger2;

class ConnectionStatusRetryObserver extends LoginBaseFragment.SilentErrorCallback {
    final ConnectionStatusFragment fragment;

    ConnectionStatusRetryObserver(ConnectionStatusFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a non-null Boolean.
        if (((Boolean) result).booleanValue()) {
            this.fragment.updateStatusView();
        }
    }

    @Override
    public void onError(ServiceFailure error) {
        Logger2.error("observeRetryStatus OnError:" + error.toString());
    }
}
