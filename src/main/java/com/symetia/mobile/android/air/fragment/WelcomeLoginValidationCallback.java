/*
 * Routes the welcome screen after the MSISDN or email validation call, using the ordinal of the
 * result's identity value. Ordinal 0 opens the registration activity with the typed username as
 * new registration data. Ordinals 1 and 2 show a message when the username is non-empty. Any other
 * ordinal does nothing, and failures show the fragment's validation error.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.activity.RegistrationActivity;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class WelcomeLoginValidationCallback implements ServiceCallback<ValidateMsisdnEmailResponse> {
    final WelcomeLoginFragment fragment ;

    WelcomeLoginValidationCallback(WelcomeLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure error) {
        fragment.showValidateMsisdnError();
    }

    @Override
    public void onSuccess(final ValidateMsisdnEmailResponse response) {
        // ordinal 0 starts registration, ordinals 1 and 2 log in
        int ordinal = response.getSymetiaIdResult().ordinal();
        // The routing depends on the enum's declaration order, so reordering its constants changes
        // which path runs; for example, ordinal 3 skips both branches.
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                AnalyticsTracker.trackAction("welcome:click:enter:validate_msisdn_success:login", null);
                String username = fragment.welcomeLoginView.getUsernameText();
                if (!TextUtils.isEmpty(username)) {
                    fragment.callbacks.showMessage(username, true);
                }
            }
        } else {
            AnalyticsTracker.trackAction("welcome:click:enter:validate_msisdn_success:registration", null);
            Intent intent = new Intent(fragment.getActivity(), RegistrationActivity.class);
            // The extras mark this as a non-login start and carry the typed username with the new
            // registration flow type.
            intent.putExtra("login_flag", false);
            intent.putExtra("Symetia_rego_details",
                    new RegoAppData(fragment.welcomeLoginView.getUsernameText(), RegoAppData.FlowType.TYPE_NEW_REGISTRATION));
            fragment.startActivity(intent);
            // The fade transition applies to the activity switch started just above, so this call
            // must follow startActivity.
            fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

}
