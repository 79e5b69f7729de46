/*
 * RxJava flatMap function for the registration chain: each item emitted upstream, cast to
 * HttpCookie, is replaced by the registration fragment's activation observable. Registration
 * therefore starts only after the cookie step emits, and an item of any other type throws
 * ClassCastException.
 */
package com.symetia.mobile.android.air.fragment;

import java.net.HttpCookie;

import rx.functions.Func1;

class CookieToObservableFunc implements Func1 {

    final RegistrationStatusFragment registrationFragment;

    CookieToObservableFunc(final RegistrationStatusFragment registrationFragment) {
        this.registrationFragment = registrationFragment;
    }

    @Override
    public Object call(Object o) {
        HttpCookie cookies = (HttpCookie) o;
        return registrationFragment.createRegistrationObservable().asObservable();
    }
}
