package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

/**
 * Result of refreshing the surrogate details on the main tabs: new details go to the tabs and
 * their expiry is monitored; a failure is handled by the main tabs.
 */
class RefreshDetailsCallback implements ServiceCallback<SurrogateCacheDetails> {
    final MainTabActivity activity;

    RefreshDetailsCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ServiceFailure failure) {
        MainTabActivity.handleRefreshFailure(activity, failure);
    }

    @Override
    public void onSuccess(SurrogateCacheDetails details) {
        MainTabActivity.dispatchDataReceived(activity, details);
        activity.checkCredentialExpiry(details);
    }
}
