/*
 * Handles a wifi credential response while a local default service is being set. On success it
 * authorises the account to view usage, resolves surrogate details from the response, tells the
 * fragment the service changed and dismisses it. Any failure shows the fragment's error dialog.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SettingsSetLocalDefaultRetryCallback implements ServiceCallback<WifiCredentialResponse> {

    final SettingsSetLocalDefaultFragment fragment;
    final SurrogateUserAccount account;
    final SymetiaAirApp app;

    SettingsSetLocalDefaultRetryCallback(final SettingsSetLocalDefaultFragment fragment, final SurrogateUserAccount account, final SymetiaAirApp app) {
        this.fragment = fragment;
        this.account = account;
        this.app = app;
    }

    @Override
    public void onError(ServiceFailure error) {
        String message = "JIT Failure:" + error;
        SettingsSetLocalDefaultFragment.showErrorDialog(fragment);
    }

    @Override
    public void onSuccess(final WifiCredentialResponse response) {
        // The usage flag is set before the surrogate details are resolved, and the fragment is
        // dismissed last.
        account.setAuthorisedToViewUsage(true);
        WifiActivationUtils.resolveSurrogateDetails(response, account, app);

        SettingsSetLocalDefaultFragment.notifyServiceChanged(fragment);

        fragment.dismiss();
    }
}
