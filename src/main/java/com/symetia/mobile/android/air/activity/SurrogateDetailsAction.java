/*
 * Rx action on the splash screen that casts the emitted item to surrogate cache details and passes
 * it, together with the account given at construction, to checkSoFW.
 */
package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;

import rx.functions.Action1;

class SurrogateDetailsAction implements Action1 {

    final SplashActivity activity;
    /**
     * Held from construction and passed unchanged along with each emitted item.
     */
    final SurrogateUserAccount surrogateAccount;

    SurrogateDetailsAction(SplashActivity activity, SurrogateUserAccount surrogateAccount) {
        this.activity = activity;
        this.surrogateAccount = surrogateAccount;
    }

    @Override
    public void call(Object data) {
        SurrogateCacheDetails surrogateCacheDetails = (SurrogateCacheDetails) data;
        activity.checkSoFW(surrogateCacheDetails, surrogateAccount);
    }
}
