/*
 * Dialog click listener that updates the internet credential for a chosen wifi service. On click
 * it builds an InternetCredentialUpdateRequest from the app, the analytics data, the account and
 * the service's identifier. It wraps the request's observable with the fragment's transparent
 * progress dialog, subscribes with a SettingsSetLocalDefaultRetryCallback through
 * subscribeDetached, and then dismisses the dialog.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

import app.analytics.helper.FragmentRxUtils;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.InternetCredentialUpdateRequest;

class WifiServiceClickListener implements DialogInterface.OnClickListener {
    final SettingsSetLocalDefaultFragment fragment;

    final SymetiaAirApp app;

    final SurrogateUserAccount account;

    final OmnitureData omnitureData;

    final WifiService wifiService;

    WifiServiceClickListener(SettingsSetLocalDefaultFragment fragment, SymetiaAirApp app, SurrogateUserAccount account,
                             OmnitureData omnitureData, WifiService wifiService) {
        this.fragment = fragment;
        this.app = app;
        this.account = account;
        this.omnitureData = omnitureData;
        this.wifiService = wifiService;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button starts the update. The subscription is made
        // before dialog.dismiss() runs.
        FragmentRxUtils.subscribeDetached(
                fragment.withProgress(new InternetCredentialUpdateRequest(this.app, this.omnitureData, this.account, this.wifiService.getServiceIdentifier()).execute()),
                new SettingsSetLocalDefaultRetryCallback(this.fragment, this.account, this.app));
        dialog.dismiss();
    }
}
