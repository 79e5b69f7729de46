/*
 * Rx action on the splash screen that treats the emitted item as a Throwable and routes it to the
 * static login error handler with the activity.
 */
package com.symetia.mobile.android.air.activity;

import rx.functions.Action1;

class SplashFailureAction implements Action1 {

    final SplashActivity activity;

    SplashFailureAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        Throwable throwable = (Throwable) data;
        // The activity is passed explicitly because handleLoginError is static.
        SplashActivity.handleLoginError(activity, throwable);
    }
}
