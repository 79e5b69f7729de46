/*
 * Picks the first subscription of type "SOFW" from a wifi subscription response and registers it
 * through WifiActivationUtils for the identity given at construction, using the subscription's own
 * MSISDN. When no such subscription exists, the chain ends with NoSubscriptionFoundException
 * before any further request is made.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscriptionResponse;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 to handle a wifi subscription response in a chain.
 */
final class SofwSubscriptionFunc implements Func1<WifiSubscriptionResponse, Observable<SurrogateCacheDetails>>
{
    final SymetiaAirApp app;

    final OmnitureData omnitureData;
    
    final SurrogateUserAccount identity;

    SofwSubscriptionFunc( SymetiaAirApp app, OmnitureData omnitureData, SurrogateUserAccount identity )
    {
        this.app = app;
        this.omnitureData = omnitureData;
        this.identity = identity;
    }

    @Override
    public Observable<SurrogateCacheDetails> call( WifiSubscriptionResponse wifiSubscriptionResponse )
    {
        // Stays null only on the path that throws, so the method never returns null.
        Observable<SurrogateCacheDetails> serviceResponse = null;
        // Pick out the SOFW subscription.
        WifiSubscription sofwSubscription = null;
        
        // Stops at the first match; any later SOFW entries are ignored.
        for ( WifiSubscription subscription : wifiSubscriptionResponse.getWifiSubscriptions() )
        {
            // The type is compared case-sensitively with the literal, so "sofw" does not match.
            if ( subscription.getType().equals( "SOFW" ) )
            {
                sofwSubscription = subscription;
                break;
            }
        }
        
        if ( sofwSubscription == null )
        {
            // If it isn't there, that's an error.
            throw new MigrationUtils.NoSubscriptionFoundException();
        }
        else
        {
            // Register the subscription.
            serviceResponse = WifiActivationUtils.fetchSurrogateWithSubscription( app, omnitureData, 
                    identity, sofwSubscription, sofwSubscription.getMsisdn() );
        }
        
        return serviceResponse;
    }
}
