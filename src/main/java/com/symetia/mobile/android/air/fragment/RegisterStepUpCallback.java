/*
 * Handles the step-up call made from RegisterFirstLastNameFragment. Failure goes to the fragment's
 * handleStepUpFailure, which chooses the error dialog, and is tracked as step_up_failed. Success
 * takes the override account from UserAccountManager. It then has the fragment activate the
 * default wifi service found in the response with that account, and tracks step_up_success.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class RegisterStepUpCallback implements ServiceCallback<GetWifiServicesResponse> {
    final RegisterFirstLastNameFragment fragment;

    RegisterStepUpCallback(RegisterFirstLastNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure failure) {
        fragment.handleStepUpFailure(failure);
        // Tracked after handleStepUpFailure, which also tracks its own more specific action for
        // the codes it recognises.
        AnalyticsTracker.trackAction("name_and_dob:click:continue:step_up_failed", null);
    }

    @Override
    public void onSuccess(GetWifiServicesResponse response) {
        // activate the default service with the override account
        final SurrogateUserAccount overrideAccount = UserAccountManager.getInstance(fragment.getApp()).getOverrideAccount();

        WifiActivationUtils.getActiveInternetServices(response);

        fragment.activateWifiService(response, WifiActivationUtils.findDefaultWifiService(response), overrideAccount);

        AnalyticsTracker.trackAction("name_and_dob:click:continue:step_up_success", null);
    }
}
