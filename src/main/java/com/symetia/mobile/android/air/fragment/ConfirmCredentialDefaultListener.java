package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import java.util.Collections;

/**
 * Confirms an existing Wi-Fi credential as the new local default: the account takes it as its
 * surrogate credential at once, no request is needed.
 */
class ConfirmCredentialDefaultListener implements DialogInterface.OnClickListener {
    final SettingsSetLocalDefaultFragment fragment;
    final WifiCredential credential;
    final SurrogateUserAccount management;
    final SymetiaAirApp app;

    ConfirmCredentialDefaultListener(SettingsSetLocalDefaultFragment fragment, WifiCredential credential,
                                     SurrogateUserAccount management, SymetiaAirApp app) {
        this.fragment = fragment;
        this.credential = credential;
        this.management = management;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Same steps as after a credential request, with the chosen credential as the response.
        WifiCredentialResponse response = new WifiCredentialResponse();
        response.setWifiCredentials(Collections.singletonList(credential));
        management.setAuthorisedToViewUsage(true);
        WifiActivationUtils.resolveSurrogateDetails(response, management, app);
        SettingsSetLocalDefaultFragment.notifyServiceChanged(fragment);
        fragment.dismiss();
    }
}
