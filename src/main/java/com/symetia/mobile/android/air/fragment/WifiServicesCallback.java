/*
 * Callback for the request that lists the user's Wi-Fi services during SMS verification. On
 * failure it clears the entered code digits and passes the failure to handleOtpStepUpFailure. On
 * success it selects the default Wi-Fi service and asks the fragment to activate it with the
 * fragment's current credentials.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class WifiServicesCallback implements ServiceCallback {

    final SmsVerificationFragment fragment;

    WifiServicesCallback(final SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        // The digits are cleared before the failure is handled, so the user starts from an empty
        // code field.
        fragment.smsCodeView.clearDigits();
        fragment.handleOtpStepUpFailure(failure);
    }

    @Override
    public void onSuccess(final Object result) {
        final GetWifiServicesResponse wifiServices = (GetWifiServicesResponse) result;
        // The credentials are read from the fragment when the response arrives, not when the
        // callback is built, so they reflect whatever the fragment holds at that moment.
        final SurrogateUserAccount credentials = fragment.credentials;

        WifiActivationUtils.getActiveInternetServices(wifiServices);
        // findDefaultWifiService chooses which service to activate, and the full response is
        // passed along with it.
        fragment.activateWifiService(wifiServices, WifiActivationUtils.findDefaultWifiService(wifiServices), credentials);
    }
}
