package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.net.HttpCookie;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 to handle the result of setting the raa cookie in a chain.
 */
final class CookieWifiFunc implements Func1<HttpCookie, Observable<SurrogateCacheDetails>>
{
    final SymetiaAirApp app;

    final OmnitureData omnitureData;
    
    final SurrogateUserAccount identity;

    CookieWifiFunc( SymetiaAirApp app, OmnitureData omnitureData, SurrogateUserAccount identity )
    {
        this.app = app;
        this.omnitureData = omnitureData;
        this.identity = identity;
    }

    @Override
    public Observable<SurrogateCacheDetails> call( HttpCookie cookie )
    {
        // The cookie is set; continue with the surrogate identity.
        return WifiActivationUtils.fetchSurrogateFromEntitlement( app, omnitureData, identity );
    }
}
