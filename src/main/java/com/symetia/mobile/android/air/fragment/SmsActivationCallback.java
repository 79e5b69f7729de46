/*
 * Handles the result of the activation chain started from SmsVerificationFragment. Success shows
 * the activation congratulation message and continues. Failure clears the entered code digits,
 * then shows either a no-internet error when offline or an activation-failed dialog whose button
 * restarts at login.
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

class SmsActivationCallback implements ServiceCallback {
    final SmsVerificationFragment fragment;

    SmsActivationCallback(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) result;
        this.fragment.showMessageAndContinue(this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.congrats_symetia_air_activated));
    }

    @Override
    public void onError(ServiceFailure failure) {
        // Digits are cleared on every failure before any message appears, so the user retypes the
        // code whichever error is shown.
        this.fragment.smsCodeView.clearDigits();
        // Connectivity is read when the failure arrives, and that decides between the two
        // messages.
        if (!ConnectivityUtils.isConnected(this.fragment.getActivity())) {
            this.fragment.showNoInternetError();
        } else {
            this.fragment.showError(this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE", R.string.register_activation_error_title), this.fragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC", R.string.register_activation_error_text), this.fragment.getString(R.string.activation_error_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.restartToLogin(SmsActivationCallback.this.fragment.getActivity());
                }
            });
        }
        // Tracked on both failure paths, offline included.
        AnalyticsTracker.trackChannel("mobile:activation_error_dialog", "register", null);
    }
}
