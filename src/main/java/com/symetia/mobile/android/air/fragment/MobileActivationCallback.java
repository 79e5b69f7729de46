/*
 * Subscriber for RegistrationStatusFragment's chain of cookie fetch followed by Wi-Fi activation.
 * On failure it first checks connectivity. With no connection it shows the no-internet error;
 * otherwise it shows an activation-failed dialog built from CMS strings, whose button restarts the
 * app at login, and it tracks the failure state. The error channel is tracked in both cases. On
 * success it shows a CMS congratulation message, lets the fragment continue and tracks the success
 * state.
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

class MobileActivationCallback implements ServiceCallback {

    final RegistrationStatusFragment registrationFragment;

    MobileActivationCallback(final RegistrationStatusFragment registrationFragment) {
        this.registrationFragment = registrationFragment;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        // Only connectivity is checked and the failure details are not examined, so any failure
        // while offline is shown as a no-internet error rather than an activation failure.
        if (!ConnectivityUtils.isConnected(registrationFragment.getActivity())) {
            registrationFragment.showNoInternetError();
        } else {
            // Each text is looked up under its CMS key, with a bundled string resource as
            // fallback; the button label always comes from a resource.
            registrationFragment.showError(
                registrationFragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE", R.string.register_activation_error_title),
                registrationFragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC", R.string.register_activation_error_text),
                registrationFragment.getString(R.string.activation_error_login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.restartToLogin(registrationFragment.getActivity());
                    }
                });


            AnalyticsTracker.trackState("registration_and_activation:registration_without_OTP_failure", null);

        }
        // This sits outside the if/else, so the error channel is recorded for both offline
        // failures and activation failures.
        AnalyticsTracker.trackChannel("mobile:activation_error_dialog", "register", null);
    }

    @Override
    public void onSuccess(final Object result) {
        final SurrogateCacheDetails surrogateCacheDetails = (SurrogateCacheDetails) result;
        // The message comes from the CMS key, with the activated-congratulations string as
        // fallback; showMessageAndContinue then moves the flow on.
        String msg = registrationFragment.getCmsString("IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.congrats_symetia_air_activated);
        registrationFragment.showMessageAndContinue(msg);
        AnalyticsTracker.trackState("registration_and_activation:registration_without_OTP_success", null);

    }
}
