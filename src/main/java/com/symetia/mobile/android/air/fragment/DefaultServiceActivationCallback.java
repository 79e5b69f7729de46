/*
 * Handles the wifi services response during SMS verification: on failure it shows the fragment's
 * generic error, and on success it picks the default wifi service from the response and asks the
 * fragment to activate that service with the fragment's stored credentials.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class DefaultServiceActivationCallback implements ServiceCallback<GetWifiServicesResponse> {

    /**
     * The fragment whose credentials and activation method this callback uses; it is set once in
     * the constructor.
     */
    final SmsVerificationFragment fragment;

    DefaultServiceActivationCallback(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
fragment.showGenericError();
    }

    @Override
    public void onSuccess(GetWifiServicesResponse response) {
        final SurrogateUserAccount credentials = fragment.credentials;

        WifiActivationUtils.getActiveInternetServices(response);
        fragment.getApp().getAppSettings();

        WifiService wifiService = WifiActivationUtils.findDefaultWifiService(response);
        fragment.activateWifiService(response, wifiService, credentials);
    }

}
