/*
 * Rx action that posts to the UI thread and shows the activity's progress indicator through
 * showProgress(true).
 */
package com.symetia.mobile.android.air.activity;

import rx.functions.Action0;

class BaseActivityDismissAction implements Action0 {
    final BaseActivity activity;

    BaseActivityDismissAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // Posting is needed because the Rx callback may run off the main thread, where views must
        // not be touched.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgress(true);
            }
        });

    }
}
