/*
 * Rx action that posts to the UI thread and dismisses the activity's progress dialog.
 */
package com.symetia.mobile.android.air.activity;

import rx.functions.Action0;

class BaseActivityUiAction implements Action0 {
    final BaseActivity activity;

    BaseActivityUiAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // runOnUiThread keeps the dialog removal on the main thread even when the Rx stream
        // finishes on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
            }
        });

    }
}
