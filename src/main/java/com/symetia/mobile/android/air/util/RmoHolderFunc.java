/*
 * Wraps a market offers response, together with the service list and the position it was fetched
 * for, into an RmoServiceHolder, unless the Symetia Air offer reports its allowed limit as
 * exceeded.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.GetMarketOffersWrapper;

import java.util.List;

import rx.functions.Func1;

/**
 * A Func1 to hold the result of the RMO API call in a chain.
 */
final class RmoHolderFunc implements
    Func1<GetMarketOffersWrapper, RmoServiceHolder>
{
    final List<Service> services;

    final int position;

    RmoHolderFunc( List<Service> services, int position )
    {
        this.services = services;
        this.position = position;
    }

    @Override
    public RmoServiceHolder call( GetMarketOffersWrapper wrapper )
    {
        // A missing offer is not an error; only a present offer with the limit exceeded throws,
        // and RetryFunc rethrows this exception type when no services remain.
        if ( wrapper.getSymetiaAirMarketOffer() != null && wrapper
                .getSymetiaAirMarketOffer().isAllowedLimitExceeded() )
        {
            throw new LoginUtils.MaxLimitReachedException();
        }

        return new RmoServiceHolder( services, position, wrapper );
    }
}
