/*
 * Reports the outcome of mobile BAN wifi activation. On success it shows a CMS-provided success
 * message and lets the fragment continue. On failure it shows an error dialog whose OK button
 * restarts the app at login.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class MobileBanActivationCallback implements ServiceCallback<SurrogateCacheDetails> {

    final MobileBANFragment fragment;

    MobileBanActivationCallback(MobileBANFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
        // The title and description are each looked up by a CMS key paired with a string resource
        // id; the button label comes from resources only.
        fragment.showError(fragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE", R.string.registration_failure_title),
                fragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC", R.string.registration_failure_message),
                fragment.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The restart goes through the fragment's current activity, so the
                        // fragment must still be attached when OK is tapped.
                        NavigationUtils.restartToLogin(fragment.getActivity());
                    }
                });
    }

    @Override
    public void onSuccess(SurrogateCacheDetails surrogate) {
        String message = fragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.mobile_activation_success_hint);
        fragment.showMessageAndContinue(message);
    }
}
