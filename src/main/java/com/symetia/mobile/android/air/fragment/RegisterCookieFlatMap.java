/*
 * Continues the registration chain once login cookies arrive. For each cookie it starts a
 * WifiCredentialService request for the held account and number, tagged with register analytics
 * data, and flatMaps the credential response through RegisterWifiCredentialsFunc into surrogate
 * details.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;

import java.net.HttpCookie;

import rx.functions.Func1;

class RegisterCookieFlatMap implements Func1 {
    final RegisterSecretQuestionFragment fragment;
    final String mobileNumber;
    final SurrogateUserAccount account;

    /**
     * The third constructor argument is stored as mobileNumber, the value sent to
     * WifiCredentialService.
     */
    RegisterCookieFlatMap(RegisterSecretQuestionFragment fragment, SurrogateUserAccount account, String number) {
        this.fragment = fragment;
        this.account = account;
        this.mobileNumber = number;
    }

    @Override
    public Object call(Object object) {
        HttpCookie cookie = (HttpCookie) object;
        return new WifiCredentialService(this.fragment.getApp(), new OmnitureData("register", "ftl_mobilenumber"), this.account, this.mobileNumber).execute().flatMap(new RegisterWifiCredentialsFunc(this.fragment, this.account)).asObservable();
    }
}
