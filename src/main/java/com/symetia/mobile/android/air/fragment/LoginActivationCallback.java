/*
 * Handles the result of the login activation request for LoginFragment. An entitlement failure
 * opens MainTabActivity in a fresh task, carrying the subscription taken from the failure, and any
 * other failure calls showValidateMsisdnError. A success is accepted only when the cached details
 * are of mobile type. Otherwise the session is logged out before the same error is shown.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Context;
import android.content.Intent;

import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class LoginActivationCallback implements ServiceCallback {
    final LoginFragment fragment;

    LoginActivationCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
        if (WifiActivationUtils.isEntitlementError(error)) {
            Context context = this.fragment.getActivity();
            WifiSubscription sub = WifiActivationUtils.extractEntitlementSubscription(error);
            Intent intent = new Intent(context, MainTabActivity.class);
            intent.putExtra("_subscription", sub);
            // NEW_TASK combined with CLEAR_TASK drops the existing activity stack, so back cannot
            // return to the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return;
        }
        this.fragment.showValidateMsisdnError();
    }

    @Override
    public void onSuccess(Object result) {
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) result;
        if (cacheDetails.isTypeMobile()) {
            this.fragment.handleCredentialsDetails(cacheDetails);
            return;
        }
        WifiActivationUtils.logoutAndClearSession(this.fragment.getApp(), false);
        this.fragment.showValidateMsisdnError();
    }
}
