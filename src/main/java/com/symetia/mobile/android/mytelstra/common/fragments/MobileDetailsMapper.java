/*
 * Rx map function that pairs each emitted result with the MobileDetails it was built for,
 * returning an androidx Pair with the details first and the result second.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;

import rx.functions.Func1;

class MobileDetailsMapper implements Func1 {
    final MobileDetails details;

    MobileDetailsMapper(PasswordUpdateFunction passwordUpdateFunction, MobileDetails details) {
        this.details = details;
    }

    @Override
    public Object call(Object o) {
        return new androidx.core.util.Pair<>(details, o);
    }
}
