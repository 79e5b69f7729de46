/*
 * Finishes a mobile-number login once Wi-Fi credentials come back. Success stores the success
 * message from getCmsString as a dismissable hint, lets the fragment complete activation for the
 * account and tracks an analytics action. Failure calls showValidateMsisdnError and, when
 * fromSmartLock is set, clears that flag and tracks the failed login once.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class LoginWifiCredentialsCallback implements ServiceCallback {
    final LoginFragment fragment;
    final SurrogateUserAccount account;

    LoginWifiCredentialsCallback(LoginFragment fragment, SurrogateUserAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onSuccess(Object result) {
        WifiCredentialResponse credentialResponse = (WifiCredentialResponse) result;
        String successMessage = this.fragment.getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT",
                R.string.mobile_successful_alert_hint);
        // The hint is saved before onActivationSuccess runs, so it is already stored for anything
        // that method goes on to trigger.
        PreferenceStore.getInstance(this.fragment.getContext()).setDismissableHintMessage(successMessage);
        this.fragment.onActivationSuccess(this.account, credentialResponse);
        AnalyticsTracker.trackAction("login:mobile_service_activation_success", null);
    }

    @Override
    public void onError(ServiceFailure failure) {
        this.fragment.showValidateMsisdnError();
        // Clearing fromSmartLock first means a later failure without a new retrieval is not
        // tracked again as a SmartLock failure.
        if (this.fragment.fromSmartLock) {
            this.fragment.fromSmartLock = false;
            AnalyticsTracker.trackAction("smartlock:credentials_retrieved_login_failed", null);
        }
    }
}
