/*
 * Receives the outcome of the cookie, credential and surrogate-details chain that
 * RegoSoftLinkCallback subscribes. Success shows the activation congratulation message and
 * continues. Failure shows a no-internet error when offline, or else an activation-failed dialog
 * whose button restarts at login.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;
import app.strings.ConnectivityUtils;

class RegisterWithoutOtpCallback implements ServiceCallback {
    final RegisterSecretQuestionFragment fragment;

    RegisterWithoutOtpCallback(RegisterSecretQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) result;
        this.fragment.showMessageAndContinue(this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.congrats_symetia_air_activated));
        AnalyticsTracker.trackAction("registration_and_activation:registration_without_OTP_success", null);
    }

    @Override
    public void onError(ServiceFailure failure) {
        // Connectivity is checked when the failure arrives. An offline device therefore gets the
        // no-internet message instead of the activation dialog, and the OTP failure action is not
        // tracked for it.
        if (!ConnectivityUtils.isConnected(this.fragment.getActivity())) {
            this.fragment.showNoInternetError();
        } else {
            this.fragment.showError(this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE", R.string.register_activation_error_title), this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC", R.string.register_activation_error_text), this.fragment.getString(R.string.activation_error_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.restartToLogin(RegisterWithoutOtpCallback.this.fragment.getActivity());
                }
            });
            AnalyticsTracker.trackAction("registration_and_activation:registration_without_OTP_failure", null);
        }
        // Tracked on every failure path, offline included, unlike the failure action above.
        AnalyticsTracker.trackChannel("mobile:activation_error_dialog", "register", null);
    }
}
