package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * Chains the soft-link registration step into fetching the Wi-Fi credentials.
 */
class MobileBanSoftLinkMapper implements Func1<RegoSoftLinkResponse, Observable<GetWifiServicesResponse>> {

    final MobileBANFragment fragment;

    MobileBanSoftLinkMapper(MobileBANFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<GetWifiServicesResponse> call(RegoSoftLinkResponse softLinkResponse) {
        return fragment.fetchWifiCredentials();
    }
}
