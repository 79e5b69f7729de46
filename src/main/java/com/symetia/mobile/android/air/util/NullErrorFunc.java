package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.wrappers.json.GetMarketOffersWrapper;

import rx.functions.Func1;

/**
 * A Func1 to handle any exceptions and return a null result in a chain.
 */
final class NullErrorFunc implements Func1<Throwable, GetMarketOffersWrapper>
{
    /**
     * Swallows every error, so downstream steps must handle a null wrapper.
     */
    @Override
    public GetMarketOffersWrapper call( Throwable t ) 
    { 
        return null; 
    }
}
