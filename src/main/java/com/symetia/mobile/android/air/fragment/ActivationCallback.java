/*
 * Handles the result of the Fbb activation order submitted by FbbActivateClickListener. A failure
 * is tracked in analytics and shown on the fragment. A success starts a second request that
 * resolves the surrogate from its entitlement, and FbbActivationCallback handles that result. The
 * fragment's session is read only when the success arrives, so it must still hold the account the
 * order was made for.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.datapacks.SubmitOrderRequestIdentifier;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

class ActivationCallback implements ServiceCallback {
    final FreeWifiActivationFragment fragment;

    ActivationCallback(FreeWifiActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure errorResponse) {
        // The error code is passed only when the failure carries an error report; otherwise null
        // is tracked, and showSubmitFailure still runs.
        AnalyticsTracker.trackError("mobile:activation_error_dialog", "login",
                errorResponse.getErrorReport() == null ? null : errorResponse.getErrorReport().getErrorCode(), null);
        fragment.showSubmitFailure();
    }

    @Override
    public void onSuccess(final Object responseBody) {
        // The cast assumes the activation request emits a SubmitOrderRequestIdentifier; the
        // identifier is not used further here, only the fact of success.
        SubmitOrderRequestIdentifier identifier = (SubmitOrderRequestIdentifier)responseBody;
        SurrogateUserAccount session = fragment.session;

        //Resolve surrogate
        FragmentRxUtils.subscribeInFragment(fragment,
                WifiActivationUtils.fetchSurrogateFromEntitlement(
                        fragment.getApp(), new OmnitureData("fbb_activation", "fbb_activation"), session),
                new FbbActivationCallback(fragment));
    }

}
