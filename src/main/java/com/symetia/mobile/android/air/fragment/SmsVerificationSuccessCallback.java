/*
 * Callback for the final activation step after SMS verification. On success it shows the CMS
 * activation message, with the same key and fallback as MobileBanCallback, and continues. Failures
 * go to the shared handleSubmitOtpFailure.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SmsVerificationSuccessCallback implements ServiceCallback {

    final SmsVerificationFragment fragment;

    SmsVerificationSuccessCallback(final SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        SmsVerificationFragment.handleSubmitOtpFailure(fragment, failure);

    }

    @Override
    public void onSuccess(final Object result) {
        // The result must be a SurrogateCacheDetails; any other type throws ClassCastException
        // before the message is shown.
        final SurrogateCacheDetails surrogateCacheDetails = (SurrogateCacheDetails) result;
        String msg = fragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.mobile_activation_success_hint);
        fragment.showMessageAndContinue(msg);
    }
}
