package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import rx.functions.Func1;

/**
 * A Func1 to handle the wifi credential response for an MSISDN in a chain.
 */
class WifiCredentialFunc implements Func1<WifiCredentialResponse,SurrogateCacheDetails>
{
    final MsisdnSetupFunc setupFunc;

    final SurrogateUserAccount identity;

    WifiCredentialFunc( MsisdnSetupFunc setupFunc, SurrogateUserAccount identity )
    {
        this.setupFunc = setupFunc;
        this.identity = identity;
    }

    @Override
    public SurrogateCacheDetails call( WifiCredentialResponse credentialResponse )
    {
        // Clear the current account, then resolve the surrogate's details.
        ((UserAccountManager)setupFunc.serviceClient.getUserState()).clearAccount();
        return WifiActivationUtils.resolveSurrogateDetails( credentialResponse,
                identity, (SymetiaAirApp)setupFunc.serviceClient );
    }
}
