package com.symetia.mobile.android.air.fragment;

import android.app.Activity;

import rx.functions.Action0;

/**
 * Ends the disconnecting state once the logout has finished, well or not: the status is drawn
 * again on the UI thread.
 */
class ConnectionStatusStopAction implements Action0 {
    final ConnectionStatusFragment fragment;

    ConnectionStatusStopAction(ConnectionStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.updateStatusView();
                }
            });
        }
    }
}
