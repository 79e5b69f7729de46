/*
 * Turns a wifi credential response into a one-item stream of surrogate details, after first
 * logging out and clearing the current session through WifiActivationUtils. Both steps run inside
 * call in that order, so the session is already cleared when the details are resolved.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 that ends the current session and resolves the surrogate's details
 * from a wifi credential response in a chain.
 */
final class CredentialAuthFunc implements Func1<WifiCredentialResponse,Observable<SurrogateCacheDetails>>
{
	final SymetiaAirApp app;
	
	final SurrogateUserAccount identity;
	
    CredentialAuthFunc( SymetiaAirApp app, SurrogateUserAccount identity )
    {
    	this.app = app;
    	this.identity = identity;
    }

	@Override
	public Observable<SurrogateCacheDetails> call( WifiCredentialResponse credentialResponse ) 
	{
        // Runs before resolving, so if this call throws, no surrogate details are produced.
        WifiActivationUtils.logoutAndClearSession( app, false );
	    
	    return Observable.just( WifiActivationUtils.resolveSurrogateDetails( credentialResponse,
	    	identity, app ) );
	}
}
