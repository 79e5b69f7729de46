/*
 * Pairs one credential response, captured at construction, with each services response passed
 * through. The result is a Pair with the credentials first and the services second, which is the
 * shape CredentialServiceFilter later reads.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import rx.functions.Func1;

class CredentialResponsePairer implements Func1 {
    final WifiCredentialResponse response;

    CredentialResponsePairer(ObservableMapper observableMapper, WifiCredentialResponse wifiCredentialResponse) {
        this.response = wifiCredentialResponse;
    }

    @Override
    public Object call(Object servicesResponse) {
        return new androidx.core.util.Pair<>(this.response, (GetWifiServicesResponse) servicesResponse);
    }
}
