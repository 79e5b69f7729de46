package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 that looks up the market offer for the first of the user's internet services in a
 * chain; RetryFunc goes on to the next service when a lookup fails.
 */
final class MarketOfferFetchFunc implements Func1<List<Service>, Observable<RmoServiceHolder>>
{
    final SymetiaAirApp app;

    final SurrogateUserAccount account;

    MarketOfferFetchFunc( SymetiaAirApp app, SurrogateUserAccount account )
    {
        this.app = app;
        this.account = account;
    }

    @Override
    public Observable<RmoServiceHolder> call( List<Service> services )
    {
        // No internet service is left after filtering, so there is nothing to offer Wi-Fi for.
        if ( services.isEmpty() )
        {
            throw new LoginUtils.NoFbbServiceException();
        }
        return WifiActivationUtils.fetchOfferForService( app, services, 0, account );
    }
}
