/*
 * Rx error action on the splash screen that casts the emitted item to Throwable and passes it,
 * with the activity, to handleLoginError.
 */
package com.symetia.mobile.android.air.activity;

import rx.functions.Action1;

class SplashErrorHandler implements Action1 {

    final SplashActivity activity;

    SplashErrorHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        // If the value is not a Throwable, this cast throws ClassCastException.
        Throwable throwable = (Throwable) data;
        SplashActivity.handleLoginError(activity, throwable);
    }
}
