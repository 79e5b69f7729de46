/*
 * Drives the repeating status poll. Each success hides the connected animation, asks the
 * connection manager to refresh and reschedules the fragment's statusPoller, while an error only
 * hides the animation and does not reschedule.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.services.ServiceFailure;

class ConnectionStatusPollObserver extends LoginBaseFragment.SilentErrorCallback {
    final ConnectionStatusFragment fragment;

    ConnectionStatusPollObserver(ConnectionStatusFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        this.fragment.hideConnectedAnimation();
        this.fragment.getApp().getConnectionManager().refreshStatus();
        // Removing first leaves exactly one pending statusPoller from this path, so repeated
        // successes do not stack polls; the next run is 10000 ms (10 seconds) later.
        this.fragment.handler.removeCallbacks(this.fragment.statusPoller);
        this.fragment.handler.postDelayed(this.fragment.statusPoller, 10000L);
    }

    @Override
    public void onError(ServiceFailure error) {
        this.fragment.hideConnectedAnimation();
    }
}
