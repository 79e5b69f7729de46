/*
 * Callback for an OTP submission whose success starts the activation flow through
 * SmsVerificationFragment.initActivationFlow. Failures go to handleSubmitOtpFailure, the same
 * handler used by SmsVerificationLinkCallback and SmsVerificationSuccessCallback.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SmsVerificationCallback implements ServiceCallback {

    final SmsVerificationFragment fragment;

    SmsVerificationCallback(final SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        SmsVerificationFragment.handleSubmitOtpFailure(fragment, failure);
    }

    @Override
    public void onSuccess(final Object result) {
        // The result must be a RegoSoftLinkResponse; any other type throws ClassCastException
        // before the flow starts.
        final RegoSoftLinkResponse softLink = (RegoSoftLinkResponse) result;
        SmsVerificationFragment.initActivationFlow(fragment);
    }
}
