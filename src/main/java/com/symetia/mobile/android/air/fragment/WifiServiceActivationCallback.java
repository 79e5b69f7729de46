/*
 * Interprets the outcome of a service activation call for a FreeWifiActivationFragment. Errors are
 * handled in one of three ways: activation by another user shows a dialog, an error recognised by
 * isAlreadyActivatedError or isSymetiaAirActiveError continues through activateService(false, …),
 * and anything else is reported as a failure. A success continues through activateService(true,
 * null) only if the response is complete.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationErrorResponse;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class WifiServiceActivationCallback implements ServiceCallback {
    final FreeWifiActivationFragment owner;

    WifiServiceActivationCallback(FreeWifiActivationFragment freeWifiActivationFragment) {
        this.owner = freeWifiActivationFragment;
    }

    @Override
    public void onError(ServiceFailure serviceFailure) {
        ActivationErrorResponse activationErrorResponse = this.owner.parseErrorBody(serviceFailure, ActivationErrorResponse.class);
        // Both code "409" and type ALREADY_ACTIVATED_BY_OTHER_USER are required, and this test
        // runs before the helper checks, so this case is always handled here first.
        if (activationErrorResponse != null && activationErrorResponse.getCode().equals(String.valueOf(409)) && activationErrorResponse.getType().equals("ALREADY_ACTIVATED_BY_OTHER_USER")) {
            this.owner.showAlreadyActiveDialog();
            AnalyticsTracker.trackAction("login:activate:login_success_already_activated_on_tdi", null);
        } else if (WifiActivationUtils.isAlreadyActivatedError(activationErrorResponse) || WifiActivationUtils.isSymetiaAirActiveError(activationErrorResponse)) {
            this.owner.activateService(false, activationErrorResponse);
        } else {
            this.owner.onActivationFailure(serviceFailure);
        }
    }

    @Override
    public void onSuccess(Object result) {
        ActivationResponse activationResponse = (ActivationResponse) result;
        // Nothing happens once the fragment is detached from its activity.
        if (this.owner.getActivity() != null) {
            // A null response, or one missing its msisdn or offer id, counts as a failure and is
            // passed on with no ServiceFailure.
            if (activationResponse == null || activationResponse.getMsisdn() == null || activationResponse.getOfferId() == null) {
                this.owner.onActivationFailure(null);
            } else {
                this.owner.activateService(true, null);
            }
        }
    }
}
