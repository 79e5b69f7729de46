package com.symetia.mobile.android.air.util;

import rx.functions.Func1;

/**
 * A Func1 to handle any exceptions and return a null result in a chain.
 */
final class NullErrorFunc<T> implements Func1<Throwable, T>
{
    /**
     * Swallows every error, so downstream steps must handle a null result.
     */
    @Override
    public T call( Throwable t ) 
    { 
        return null; 
    }
}
