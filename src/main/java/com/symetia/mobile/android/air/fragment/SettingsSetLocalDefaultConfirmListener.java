/*
 * Handles the confirm button for making a wifi service the local default, branching on the
 * service's type. Mobile services fetch an existing wifi credential by service identifier.
 * Internet services create a new credential whose body carries the CAC found in the services
 * response, the BAN, and whether the service already has a wifi username. Each request runs in the
 * background behind the fragment's progress indicator and reports to its own callback.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.CredentialCreationRequestV2;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.InternetCredentialV2Request;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;

import app.strings.RxSubscriptions;

class SettingsSetLocalDefaultConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Everything the requests need is captured at construction; the response is read only for
     * internet services, to find the CAC.
     */
    final SettingsSetLocalDefaultFragment fragment ;
    final WifiService service;
    final SymetiaAirApp app;
    final SurrogateUserAccount account;
    final OmnitureData omnitureData;
    final GetWifiServicesResponse response;

    SettingsSetLocalDefaultConfirmListener(final SettingsSetLocalDefaultFragment fragment, final WifiService service, final SymetiaAirApp app, final SurrogateUserAccount account, final OmnitureData omnitureData, final GetWifiServicesResponse response) {
        this.fragment = fragment;
        this.service = service;
        this.app = app;
        this.account = account;
        this.omnitureData = omnitureData;
        this.response = response;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Any service type other than the three listed sends no request, but the dialog is still
        // dismissed.
        switch(service.getServiceTypeValue()) {
            case MOBILE_POSTPAID:
            case MOBILE_PREPAID:
                // Mobile services have their credential looked up by service identifier.
                RxSubscriptions.subscribeInBackground(fragment.withProgress(
                        new WifiCredentialService(app, omnitureData, account, service.getServiceIdentifier())
                                .execute()),
                        new SettingsSetLocalDefaultJitCallback(fragment, account, app));
                break;
            case INTERNET:
                // Internet services create a new credential, which needs the CAC matched to the service
                // from the services response.
                final InternetCredentialV2Request credentialRequest = new InternetCredentialV2Request(app, omnitureData, account, service.getServiceIdentifier());
                credentialRequest.withBody(new CredentialCreationRequestV2(
                        WifiActivationUtils.findCacForService(response, service),
                        service.getBan(),
                        CredentialCreationRequestV2.CHANNEL.CHANNEL_TELSTRAAIR,
                        !TextUtils.isEmpty(service.getWifiUsername()))
                );
                RxSubscriptions.subscribeInBackground(fragment.withProgress(credentialRequest.execute()),
                        new SettingsSetLocalDefaultCredentialCallback(fragment, account, app));
                break;
        }
        // The dialog is dismissed right after subscribing rather than when the request completes;
        // results arrive through the callbacks.
        dialog.dismiss();
    }
}
