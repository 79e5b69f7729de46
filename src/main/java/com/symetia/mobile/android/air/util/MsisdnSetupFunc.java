/*
 * Checks the mobile details, builds a surrogate identity and a credential request for their
 * MSISDN, and runs WifiCredentialService, mapping its response through WifiCredentialFunc into
 * surrogate details. Both checks run before any request is built, so bad input ends the chain with
 * a MigrationUtils or LoginUtils exception and no network call. The func passes itself to
 * WifiCredentialFunc, which reads serviceClient from it to clear the current account.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.SetupWifiMsisdnCredentialRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 that sets up wifi credentials for the MSISDN of the given mobile details.
 */
final class MsisdnSetupFunc implements Func1<MobileDetails,Observable<SurrogateCacheDetails>>
{
    final ServiceContext serviceClient;

    final OmnitureData omnitureData;
    
    MsisdnSetupFunc( ServiceContext serviceClient, OmnitureData omnitureData )
    {
        this.serviceClient = serviceClient;
        this.omnitureData = omnitureData;
    }

    @Override
    public Observable<SurrogateCacheDetails> call( MobileDetails mobileDetails )
    {
        if ( mobileDetails == null || mobileDetails.getMsisdn() == null )
        {
            // Missing details and a missing MSISDN are both reported as a failure to get mobile
            // details.
            throw new MigrationUtils.GetMobileDetailsErrorException();
        }

        // A null status passes; only a present status other than "Active", compared ignoring case,
        // is rejected, so "ACTIVE" passes and "Suspended" throws.
        if ( mobileDetails.getServiceStatus() != null
                && !"Active".equalsIgnoreCase( mobileDetails.getServiceStatus() ) )
        {
            throw new LoginUtils.ServiceNotActiveException();
        }
        // Compile a surrogate identity for the msisdn.
        SurrogateUserAccount identity = new SurrogateUserAccount( mobileDetails.getMsisdn() );
        // Use the surrogate identity to request wifi credentials.
        SetupWifiMsisdnCredentialRequest request = new SetupWifiMsisdnCredentialRequest();
        request.setToken( mobileDetails.getToken() );
        // The device id on the request is the service context's cipher id.
        request.setDeviceId(serviceClient.getCipherId());
        WifiCredentialService setupService = new WifiCredentialService( serviceClient, omnitureData, identity,
            mobileDetails.getMsisdn(), true, request );
        return setupService.execute()
            .map( new WifiCredentialFunc( this, identity ) );
    }
}
