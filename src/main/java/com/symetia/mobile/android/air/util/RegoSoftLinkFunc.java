/*
 * Continues a chain after the soft-link call by registering the stored subscription: call ignores
 * the response value and asks WifiActivationUtils for surrogate details using the identity,
 * subscription and MSISDN given at construction. Because the fetch is started from the soft-link
 * response, it happens only once that response has been emitted.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 to handle the result of our regosoftlink call in a chain.
 */
final class RegoSoftLinkFunc implements Func1<RegoSoftLinkResponse, Observable<SurrogateCacheDetails>>
{
    final SymetiaAirApp app;

    final OmnitureData omnitureData;
    
    final SurrogateUserAccount identity;

    final WifiSubscription subscription;
    
    /**
     * Kept apart from the subscription and passed through as given; the MSISDN is not read from
     * the subscription here.
     */
    final String msisdn;
    
    RegoSoftLinkFunc( SymetiaAirApp app, OmnitureData omnitureData, SurrogateUserAccount identity, 
            WifiSubscription subscription, String msisdn )
    {
        this.app = app;
        this.omnitureData = omnitureData;
        this.identity = identity;
        this.subscription = subscription;
        this.msisdn = msisdn;
    }

    @Override
    public Observable<SurrogateCacheDetails> call( RegoSoftLinkResponse regoSoftLinkResponse )
    {
        // The soft link is done; register the subscription.
        return WifiActivationUtils.fetchSurrogateWithSubscription( app, omnitureData, identity, 
                subscription, msisdn );
    }
}
