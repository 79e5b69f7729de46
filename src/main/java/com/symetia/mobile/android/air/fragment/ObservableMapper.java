/*
 * For each credential response it receives, returns the stored services observable mapped through
 * a CredentialResponsePairer, so every services emission comes out paired with that credential
 * response.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import rx.Observable;
import rx.functions.Func1;

class ObservableMapper implements Func1 {
    final Observable observable;

    ObservableMapper(SettingsSetLocalDefaultFragment settingsSetLocalDefaultFragment, Observable observable) {
        this.observable = observable;
    }

    @Override
    public Object call(Object credentialResponse) {
        return this.observable.map(new CredentialResponsePairer(this, (WifiCredentialResponse) credentialResponse));
    }
}
