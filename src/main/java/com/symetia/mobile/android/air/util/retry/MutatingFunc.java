/*
 * Adapts an in-place change into an Rx map function: call runs mutate on the argument and returns
 * that same object.
 */
package com.symetia.mobile.android.air.util.retry;

import rx.functions.Func1;

public abstract class MutatingFunc<T> implements Func1<T, T> {

    @Override
    public final T call(T parameter) {
        mutate(parameter);
        return parameter;
    }

    protected abstract void mutate(T parameter);
}
