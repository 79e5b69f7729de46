/*
 * Finishes login with credentials from the fromSmartLock path. Success passes the account and
 * credential response to onActivationSuccess. Failure shows the generic error and, if
 * fromSmartLock is still set, clears it and tracks the failed login.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class SmartLockCredentialsCallback implements ServiceCallback {
    final LoginFragment fragment;
    final SurrogateUserAccount account;

    SmartLockCredentialsCallback(LoginFragment fragment, SurrogateUserAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onSuccess(Object result) {
        this.fragment.onActivationSuccess(this.account, (WifiCredentialResponse) result);
    }

    @Override
    public void onError(ServiceFailure failure) {
        this.fragment.showGenericError();
        // Clearing the flag before tracking records the failure once per retrieval, even though
        // LoginWifiCredentialsCallback checks the same flag.
        if (this.fragment.fromSmartLock) {
            this.fragment.fromSmartLock = false;
            AnalyticsTracker.trackAction("smartlock:credentials_retrieved_login_failed", null);
        }
    }
}
