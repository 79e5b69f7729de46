/*
 * Callback for refreshing surrogate credentials on the tab screen. A failure is logged and sent to
 * handleRefreshFailure, while a success gives the details to the tab fragments and then checks
 * whether the credential has expired.
 */
package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import logging.core.Logger2;

class SurrogateCredentialCallback implements ServiceCallback {
    final MainTabActivity activity;

    SurrogateCredentialCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ServiceFailure result) {
        Logger2.log("Failure in getting the  surrogate credentials");
        MainTabActivity.handleRefreshFailure(activity, result);
    }

    @Override
    public void onSuccess(Object o) {
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) o;
        Logger2.log("Retrieve Surrogate Credential Call Success, Update the Fragments");
        // The fragments are updated before the expiry check, so they show the new details whatever
        // that check then does.
        MainTabActivity.dispatchDataReceived(activity, cacheDetails);
        activity.checkCredentialExpiry(cacheDetails);

    }
}
