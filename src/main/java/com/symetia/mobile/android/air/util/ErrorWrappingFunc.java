package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponseData;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 to handle any exceptions in a chain.
 */
final class ErrorWrappingFunc implements Func1<Throwable,Observable<AuthenticationResponseData>>
{
    @Override
    public Observable<AuthenticationResponseData> call( Throwable t )
    { 
        // Every failure is wrapped, so subscribers see only AirAuthenticationException with the
        // original error as its cause.
        return Observable.error( new LoginUtils.AirAuthenticationException( t ) ); 
    }
}
