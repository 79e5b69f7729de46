/*
 * Func0 that returns the Observable given at construction, used with Observable.defer so each
 * resubscription gets that same source.
 */
package com.symetia.mobile.android.air.util.retry;

import rx.Observable;
import rx.functions.Func0;

public class ObservableSupplier<T> implements Func0 {

    private final Observable<T> observable;

    public ObservableSupplier(final Observable<T> observable) {
        this.observable = observable;
    }

    @Override
    public Object call() {
        return observable;
    }
}
