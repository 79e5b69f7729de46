/*
 * Handles the rego soft link response on the secret question screen. Failure shows a
 * registration-failed dialog whose OK button finishes the activity. Success builds a
 * SurrogateUserAccount from the mobile number and PIN and fetches login cookies under a progress
 * dialog. It then flatMaps through RegisterCookieFlatMap to request credentials and resolve
 * surrogate details, and RegisterWithoutOtpCallback receives the outcome.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

class RegoSoftLinkCallback implements ServiceCallback {
    final String answer;
    final RegisterSecretQuestionFragment fragment;
    final String mobileNumber;
    final String pin;

    RegoSoftLinkCallback(RegisterSecretQuestionFragment fragment, String mobileNumber, String pin, String answer) {
        this.fragment = fragment;
        this.mobileNumber = mobileNumber;
        this.pin = pin;
        this.answer = answer;
    }

    @Override
    public void onError(ServiceFailure failure) {
        this.fragment.showError(this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_TITLE", R.string.registration_failure_title), this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_DESC", R.string.registration_failure_message), this.fragment.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegoSoftLinkCallback.this.fragment.getActivity().finish();
            }
        });
        AnalyticsTracker.trackAction("secret_q_and_a_screen:rego_soft_link_service_failure", null);
    }

    @Override
    public void onSuccess(Object result) {
        RegoSoftLinkResponse registerResponse = (RegoSoftLinkResponse) result;
        // The same account object is handed to the cookie fetch and to RegisterCookieFlatMap, so
        // both requests use one number and PIN pair.
        SurrogateUserAccount account = new SurrogateUserAccount(this.mobileNumber, this.pin);
        // withProgressDialog is applied to the cookie fetch, and the credential steps are chained
        // after it with flatMap, so they start only once cookies are emitted.
        FragmentRxUtils.subscribeInFragment(this.fragment,
                this.fragment.withProgressDialog(WifiActivationUtils.fetchLoginCookies(this.fragment.getApp(), new OmnitureData("register", "ftl_mobilenumber"),
                        account)).flatMap(new RegisterCookieFlatMap(this.fragment, account, this.answer)).asObservable(),
                new RegisterWithoutOtpCallback(this.fragment));
        AnalyticsTracker.trackAction("secret_q_and_a_screen:rego_soft_link_service_success", null);
    }
}
