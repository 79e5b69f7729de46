/*
 * Handles the credential creation result when an internet service is set as the local default. On
 * success it marks the account as allowed to view usage, resolves surrogate details from the
 * response onto the account, tells the fragment the service changed and dismisses it. On failure
 * it shows the fragment's error dialog.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SettingsSetLocalDefaultCredentialCallback implements ServiceCallback<WifiCredentialResponse> {

    final SettingsSetLocalDefaultFragment fragment;
    final SurrogateUserAccount account;
    final SymetiaAirApp app;

    SettingsSetLocalDefaultCredentialCallback(final SettingsSetLocalDefaultFragment fragment, final SurrogateUserAccount account, final SymetiaAirApp app) {
        this.fragment = fragment;
        this.account = account;
        this.app = app;
    }

    @Override
    public void onError(ServiceFailure error) {
        SettingsSetLocalDefaultFragment.showErrorDialog(fragment);
    }

    @Override
    public void onSuccess(final WifiCredentialResponse response) {
        account.setAuthorisedToViewUsage(true);
        WifiActivationUtils.resolveSurrogateDetails(response, account, app);

        SettingsSetLocalDefaultFragment.notifyServiceChanged(fragment);

        // The fragment is dismissed only after the change notification.
        fragment.dismiss();
    }
}
