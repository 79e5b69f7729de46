/*
 * Zip function for retries that pairs each error with its attempt number and returns only the
 * attempt number, which then sets the delay.
 */
package com.symetia.mobile.android.air.util.retry;

import rx.functions.Func2;

class RetryCountFunc implements Func2 {

    RetryCountFunc(RetryTransformer transformer) {
    }

    @Override
    public Object call(Object errorValue, Object countValue) {
        Throwable throwable = (Throwable) errorValue;
        Integer retryCount = (Integer) countValue;

        return retryCount;
    }
}
