/*
 * Rx success action for the splash screen that sets the state to GOTO_MAIN and runs the state
 * dispatcher again.
 */
package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;

import rx.functions.Action1;

class SplashGotoMainAction implements Action1 {

    final SplashActivity activity;

    SplashGotoMainAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) data;
        // The state is set before dispatchState so that the dispatcher acts on GOTO_MAIN.
        activity.state = SplashActivity.SplashStateEnum.GOTO_MAIN;
        activity.dispatchState();
    }
}
