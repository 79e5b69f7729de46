/*
 * Maps each login cookie emission to the fragment's loadCredentials stream, so credential loading
 * starts only after cookies arrive.
 */
package com.symetia.mobile.android.air.fragment;

import java.net.HttpCookie;

import rx.functions.Func1;

class SmsCookieMapFunc implements Func1 {
    final SmsVerificationFragment fragment;

    SmsCookieMapFunc(SmsVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object o) {
        HttpCookie cookie = (HttpCookie) o;
        return this.fragment.loadCredentials().asObservable();
    }
}
