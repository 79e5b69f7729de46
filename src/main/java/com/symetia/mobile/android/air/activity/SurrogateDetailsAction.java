package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;

import rx.functions.Action1;

/**
 * Passes the surrogate details and the account manager on to the splash screen's checkSoFW step.
 */
class SurrogateDetailsAction implements Action1 {

    final SplashActivity activity;
    final SurrogateUserAccount surrogateManager;

    SurrogateDetailsAction(SplashActivity activity, SurrogateUserAccount surrogateManager) {
        this.activity = activity;
        this.surrogateManager = surrogateManager;
    }

    @Override
    public void call(Object data) {
        SurrogateCacheDetails surrogateCacheDetails = (SurrogateCacheDetails) data;
        activity.checkSoFW(surrogateCacheDetails, surrogateManager);
    }
}
