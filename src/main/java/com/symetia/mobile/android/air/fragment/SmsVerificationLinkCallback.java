/*
 * Works like SmsVerificationCallback, except that a successful OTP submission starts the
 * registration flow through SmsVerificationFragment.initRegistrationFlow; failures go to the
 * shared handleSubmitOtpFailure.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SmsVerificationLinkCallback implements ServiceCallback {

    final SmsVerificationFragment fragment;

    SmsVerificationLinkCallback(final SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        SmsVerificationFragment.handleSubmitOtpFailure(fragment, failure);
    }

    @Override
    public void onSuccess(final Object result) {
        // The result must be a RegoSoftLinkResponse; any other type throws ClassCastException
        // before registration starts.
        final RegoSoftLinkResponse softLink = (RegoSoftLinkResponse) result;
        SmsVerificationFragment.initRegistrationFlow(fragment);
    }
}
