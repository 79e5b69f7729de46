/*
 * Takes the user's service list, keeps the services whose Symetia Air details mark them eligible,
 * and starts the offer lookup at index zero of that filtered list. A null or empty input and a
 * list with no eligible service end the chain with two different LoginUtils exceptions, so the two
 * cases stay distinguishable.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.RmoServiceHolder;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.SymetiaAirDetails;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 that keeps the services eligible for Symetia Air and fetches an offer,
 * starting with the first of them.
 */
final class EligibleOfferFetchFunc implements Func1<List<Service>, Observable<RmoServiceHolder>>
{
    final SymetiaAirApp app;

    final SurrogateUserAccount account;

    EligibleOfferFetchFunc( SymetiaAirApp app, SurrogateUserAccount account )
    {
        this.app = app;
        this.account = account;
    }

    @Override
    public Observable<RmoServiceHolder> call( List<Service> services )
    {
        if ( services == null || services.isEmpty() )
        {
            // Null and empty input are both reported as the NoFbbServiceException case, before any
            // filtering is attempted.
            throw new LoginUtils.NoFbbServiceException();
        }

        List<Service> eligibleServices = new ArrayList<>();
        for ( Service service : services )
        {
            SymetiaAirDetails details = service.getSymetiaAirDetails();

            // Services without Symetia Air details are skipped rather than failing the chain.
            boolean shouldAdd =
                    details != null && details.isEligible();

            if ( shouldAdd )
            {
                eligibleServices.add( service );
            }
        }

        if ( eligibleServices.isEmpty() )
        {
            throw new LoginUtils.NoEligibleServiceException();
        }

        // Index 0 is the first eligible service, and the filtered list is passed on instead of the
        // original, so later positions count only eligible services.
        return WifiActivationUtils.fetchOfferForService( app, eligibleServices, 0, account );
    }
}
