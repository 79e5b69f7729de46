/*
 * Rx transformer that resubscribes to a failing source with growing delays. Each error is paired
 * with an attempt number from 1 to 5, the number is scaled to seconds, and the next subscription
 * waits for that timer. For example, the third failure waits 3 seconds.
 */
package com.symetia.mobile.android.air.util.retry;

import rx.Observable;
import rx.functions.Func1;

public class RetryTransformer<T> implements Observable.Transformer {
    public static final Func1<Integer, Integer> DEFAULT_DELAY = new ScaleFunc(1);
    final  Func1<Integer, Integer>          delayFunc;

    public RetryTransformer(int maxAttempts) {
        delayFunc = DEFAULT_DELAY;
    }

    @Override
    public Object call(Object o) {
        Observable source = (Observable) o;
        Observable defered = Observable.defer(new ObservableSupplier(source));
        // The five attempt numbers allow at most five retries; once they are used up the zipped
        // handler stream completes and no further resubscription happens.
        Observable<Integer> attempts = Observable.range(1, 5);
        RetryCountFunc zipper = new RetryCountFunc(this);
        Observable retried = defered.retryWhen(new RetryWhenFunc(this, attempts, zipper));

        return retried;
    }

    public static class ScaleFunc implements Func1 {
        private static final int DELAY_IN_SECONDS = 1;

        public ScaleFunc(int max) {
        }

        @Override
        public Object call(Object o) {
            Integer attempt = (Integer) o;
            // Attempt n becomes n times 1 second, so attempt 4 yields a delay of 4.
            return attempt * DELAY_IN_SECONDS;
        }
    }

}
