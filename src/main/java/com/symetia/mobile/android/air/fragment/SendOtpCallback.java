/*
 * Reports the outcome of a request to send a new verification code from the secret question
 * screen. Success shows a toast with the sms_new_code_sent string and tracks the success. Failure
 * only tracks the failure and shows nothing to the user.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class SendOtpCallback implements ServiceCallback {
    final RegisterSecretQuestionFragment fragment;

    SendOtpCallback(RegisterSecretQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        NavigationUtils.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.sms_new_code_sent), 1);
        AnalyticsTracker.trackAction("secret_q_and_a_screen:send_otp_success", null);
    }

    @Override
    public void onError(ServiceFailure error) {
        AnalyticsTracker.trackAction("secret_q_and_a_screen:send_otp_failure", null);
    }
}
