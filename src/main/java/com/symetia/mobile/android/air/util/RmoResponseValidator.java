package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOffer;

import rx.functions.Action1;

/**
 * An Action1 that checks the Wi-Fi market offer found for a service in a chain: a missing offer
 * fails the chain, and an offer still pending activation fails it with the holder, so the
 * handler can reach the pending service.
 */
final class RmoResponseValidator implements Action1<RmoServiceHolder>
{
    @Override
    public void call( RmoServiceHolder holder )
    {
        MarketOffer offer = holder.getMarketOffer() == null ? null
                : holder.getMarketOffer().getSymetiaAirMarketOffer();
        if ( offer == null )
        {
            throw new LoginUtils.NoEligibleServiceException();
        }
        if ( offer.isPendingActivation() )
        {
            throw new LoginUtils.PendingActivationException( holder );
        }
    }
}
