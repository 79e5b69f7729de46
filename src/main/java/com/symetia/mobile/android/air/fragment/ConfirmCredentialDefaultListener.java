package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredential;

/**
 * Confirms activating a Wi-Fi credential from the set-default dialog, stores it as the surrogate
 * and closes both the dialog and its fragment.
 */
class ConfirmCredentialDefaultListener implements DialogInterface.OnClickListener {
    final SettingsSetLocalDefaultFragment fragment;

    final WifiCredential credential;

    final SurrogateUserAccount account;

    final SymetiaAirApp app;

    ConfirmCredentialDefaultListener(SettingsSetLocalDefaultFragment fragment,
                                     WifiCredential credential, SurrogateUserAccount account, SymetiaAirApp app) {
        this.fragment = fragment;
        this.credential = credential;
        this.account = account;
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SurrogateCacheDetails surrogateCacheDetails = new SurrogateCacheDetails(this.credential);
        // Usage viewing is authorised before the surrogate is validated and stored.
        account.setAuthorisedToViewUsage(true);
        WifiActivationUtils.validateAndStoreSurrogate(app, account, surrogateCacheDetails);

        // The fragment is notified before it is dismissed, while it is still attached.
        SettingsSetLocalDefaultFragment.notifyServiceChanged(fragment);
        dialog.dismiss();
        fragment.dismiss();
    }
}
