package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;

import app.strings.RxSubscriptions;

/**
 * Confirms a Wi-Fi enabled service as the new local default: its credential is looked up by
 * service identifier and then taken by the account.
 */
class ConfirmServiceDefaultListener implements DialogInterface.OnClickListener {
    final SettingsSetLocalDefaultFragment fragment;
    final SymetiaAirApp app;
    final SurrogateUserAccount account;
    final OmnitureData omnitureData;
    final WifiService service;

    ConfirmServiceDefaultListener(SettingsSetLocalDefaultFragment fragment, SymetiaAirApp app,
                                  SurrogateUserAccount account, OmnitureData omnitureData, WifiService service) {
        this.fragment = fragment;
        this.app = app;
        this.account = account;
        this.omnitureData = omnitureData;
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RxSubscriptions.subscribeInBackground(fragment.withProgress(
                new WifiCredentialService(app, omnitureData, account, service.getServiceIdentifier())
                        .execute()),
                new SettingsSetLocalDefaultJitCallback(fragment, account, app));
        dialog.dismiss();
    }
}
