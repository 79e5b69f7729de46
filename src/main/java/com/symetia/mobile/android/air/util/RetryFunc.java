package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 that, after an error, fetches the offer for the next service in the list.
 */
final class RetryFunc implements Func1<Throwable, Observable<RmoServiceHolder>>
{
    final int attempt;

    final List<Service> services;

    final SymetiaAirApp app;

    final SurrogateUserAccount account;

    RetryFunc( int attempt, List<Service> services, SymetiaAirApp app, SurrogateUserAccount account )
    {
        this.attempt = attempt;
        this.services = services;
        this.app = app;
        this.account = account;
    }

    @Override
    public Observable<RmoServiceHolder> call( Throwable t ) 
    { 
        // If there are more services, try with the next one.
        // Otherwise, we are out of luck.
        if ( attempt + 1 >= services.size() )
        {
            if ( t instanceof LoginUtils.MaxLimitReachedException )
            {
                throw new LoginUtils.MaxLimitReachedException();
            }
            throw new LoginUtils.NoEligibleServiceException();

        }

        // Recursion continues through the list. Errors on earlier services are discarded.
        return WifiActivationUtils.fetchOfferForService( app, services, attempt + 1, account ); 
    }
}
