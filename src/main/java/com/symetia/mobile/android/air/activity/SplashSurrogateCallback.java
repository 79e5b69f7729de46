/*
 * Callback for the splash surrogate lookup. Failures go to handleLoginResult together with any
 * entitlement subscription taken from the failure, and successful results go to
 * handleCacheDetails.
 */
package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SplashSurrogateCallback implements ServiceCallback {
    final SplashActivity activity;

    SplashSurrogateCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ServiceFailure result) {
        // Taking the subscription from the failure lets the login result handling use entitlement
        // data carried by the error.
        activity.handleLoginResult(result,
                WifiActivationUtils.extractEntitlementSubscription(result));
    }

    @Override
    public void onSuccess(Object data) {
        // The raw ServiceCallback passes an Object, so it is cast to SurrogateCacheDetails before
        // being handed on.
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) data;
        SplashActivity.handleCacheDetails(activity, cacheDetails);
    }
}
