/*
 * Handles the wifi credential response for a service picked from the list. On success it resolves
 * surrogate details onto the account, logs in with the saved credentials and stores a CMS-keyed
 * success hint. On failure it shows the fragment's validation error.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class WifiServiceListCallback implements ServiceCallback<WifiCredentialResponse> {

    final WifiServiceListFragment fragment;
    final SurrogateUserAccount account;

    WifiServiceListCallback(final WifiServiceListFragment fragment, final SurrogateUserAccount account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onError(final ServiceFailure error) {
        fragment.showValidateMsisdnError();
    }

    @Override
    public void onSuccess(final WifiCredentialResponse response) {
        WifiActivationUtils.resolveSurrogateDetails(response, account, fragment.getApp());
        fragment.loginWithSavedCredentials();
        String message = fragment.getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT",R.string.mobile_successful_alert_hint);
        // The hint is not shown here; it is saved in the preference store as a dismissable hint
        // message.
        PreferenceStore.getInstance(fragment.getContext()).setDismissableHintMessage(message);
    }
}
