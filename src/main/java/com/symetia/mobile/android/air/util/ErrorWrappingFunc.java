package com.symetia.mobile.android.air.util;

import java.net.HttpCookie;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 to handle any exceptions in a chain.
 */
final class ErrorWrappingFunc implements Func1<Throwable,Observable<HttpCookie>>
{
    @Override
    public Observable<HttpCookie> call( Throwable t )
    { 
        // Every failure is wrapped, so subscribers see only AirAuthenticationException with the
        // original error as its cause.
        return Observable.error( new LoginUtils.AirAuthenticationException( t ) ); 
    }
}
