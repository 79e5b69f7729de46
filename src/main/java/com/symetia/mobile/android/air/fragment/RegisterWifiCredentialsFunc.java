/*
 * Last step of the registration credential chain. It maps a WifiCredentialResponse to a one-item
 * Observable of the surrogate details resolved for the held account. Java evaluates the argument
 * to Observable.just before the call, so resolveSurrogateDetails runs when the upstream emits, not
 * when the returned Observable is subscribed.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import rx.Observable;
import rx.functions.Func1;

class RegisterWifiCredentialsFunc implements Func1 {
    final RegisterSecretQuestionFragment fragment;
    final SurrogateUserAccount account;

    RegisterWifiCredentialsFunc(RegisterSecretQuestionFragment registerSecretQuestionFragment, SurrogateUserAccount account) {
        this.fragment = registerSecretQuestionFragment;
        this.account = account;
    }

    @Override
    public Object call(Object responseObj) {
        WifiCredentialResponse response = (WifiCredentialResponse) responseObj;
        return Observable.just(WifiActivationUtils.resolveSurrogateDetails(response, this.account, this.fragment.getApp()));
    }
}
