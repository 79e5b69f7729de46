/*
 * Predicate for Rx filter that returns Boolean true for any non-null value.
 */
package com.symetia.mobile.android.air.util.retry;

import rx.functions.Func1;

public class NonNullFilter<T> implements Func1 {

    @Override
    public Object call(Object value) {
        return value != null;
    }
}
