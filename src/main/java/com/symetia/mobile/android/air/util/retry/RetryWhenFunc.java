/*
 * retryWhen handler that turns the stream of errors into a stream of timers. It zips each error
 * with the next attempt number, maps that number through the transformer's delay function and
 * flattens the result into a timer. Each timer emission makes retryWhen resubscribe to the source.
 */
package com.symetia.mobile.android.air.util.retry;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

class RetryWhenFunc implements Func1 {

    final RetryTransformer transformer;
    final Observable attempts;
    final Func2 zipper;

    RetryWhenFunc(RetryTransformer transformer, Observable attempts, Func2 zipper) {
        this.transformer = transformer;
        this.attempts = attempts;
        this.zipper = zipper;
    }

    @Override
    public Object call(Object errors) {
        return ((Observable) errors).zipWith(this.attempts, this.zipper).
                map(transformer.delayFunc).
                flatMap(new DelayFunc());
    }
}
