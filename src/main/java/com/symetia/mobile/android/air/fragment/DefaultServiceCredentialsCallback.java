package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

/**
 * Finishes a login through the user's default Wi-Fi service: the credentials go to the fragment,
 * and a failure is classified by the fragment's login error handling.
 */
class DefaultServiceCredentialsCallback implements ServiceCallback<WifiCredentialResponse> {
    final LoginFragment fragment;
    final SurrogateUserAccount account;

    DefaultServiceCredentialsCallback(LoginFragment fragment, SurrogateUserAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onSuccess(WifiCredentialResponse credentialResponse) {
        this.fragment.onActivationSuccess(this.account, credentialResponse);
        AnalyticsTracker.trackAction("login:default_service_activation_success", null);
    }

    @Override
    public void onError(ServiceFailure failure) {
        this.fragment.handleServiceFailure(failure, this.account);
    }
}
