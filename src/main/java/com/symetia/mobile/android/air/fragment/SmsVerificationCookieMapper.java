/*
 * Rx mapping step used after SMS verification: when the cookie arrives it starts a wifi services
 * request with the fragment's app and credentials, tagged with fixed analytics data; the cookie
 * itself is not read.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiServicesRequest;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.net.HttpCookie;

import rx.Observable;
import rx.functions.Func1;

class SmsVerificationCookieMapper implements Func1<HttpCookie, Observable<GetWifiServicesResponse>> {

    final SmsVerificationFragment fragment;

    SmsVerificationCookieMapper(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<GetWifiServicesResponse> call(HttpCookie httpCookie) {
        SymetiaAirApp app = fragment.getApp();
        // This analytics context for the request is the same on every call.
        OmnitureData omnitureData = new OmnitureData("register", "ftl_mobilenumber");
        return new WifiServicesRequest(app, omnitureData, fragment.credentials).execute();
    }
}
