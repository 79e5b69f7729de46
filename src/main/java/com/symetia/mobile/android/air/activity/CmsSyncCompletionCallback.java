/*
 * CMS sync callback for the splash screen that moves on to fetching outage messages once the sync
 * ends, whether it succeeded or failed.
 */
package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.mytelstra.content.CmsSyncManager;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;

class CmsSyncCompletionCallback implements CmsSyncManager.CmsSyncCallback {
    final SplashActivity activity;

    CmsSyncCompletionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ServiceFailure serviceFailure) {
        // A failed sync does not stop startup, because the flow continues exactly as it does on
        // success.
        activity.retrieveOutageMessages();
    }

    @Override
    public void onSuccess(Object response) {
        activity.retrieveOutageMessages();
    }
}
