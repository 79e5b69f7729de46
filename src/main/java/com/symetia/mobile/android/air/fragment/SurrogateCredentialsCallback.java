/*
 * Receives the surrogate-credentials result for FreeWifiActivationFragment. Failure is logged and
 * passed to the fragment's handleLoadError. Success stores the CMS activation message through
 * showMessageAndContinue, which continues to the saved-credentials login, and then records the
 * channel event.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;
import logging.core.Logger2;

class SurrogateCredentialsCallback implements ServiceCallback<SurrogateCacheDetails> {
    final FreeWifiActivationFragment fragment;

    SurrogateCredentialsCallback(FreeWifiActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure failure) {
        Logger2.log("Failure in getting the  surrogate credentials");
        fragment.handleLoadError(failure);
    }

    @Override
    public void onSuccess(SurrogateCacheDetails surrogateCacheDetails) {
        // add a persistent message if applicable
        final String activatedMessage = fragment.getCmsString("IWIFI_TA_FBB_ACTIVATION_SUCCESS",
                R.string.fbb_activation_success);
        // Uses R.string.fbb_activation_success with the same CMS key that FbbActivationCallback
        // pairs with fbb_activation_success_message.
        fragment.showMessageAndContinue(activatedMessage);
        AnalyticsTracker.trackChannel("fbb:activation_success", "login", null);
    }
}
