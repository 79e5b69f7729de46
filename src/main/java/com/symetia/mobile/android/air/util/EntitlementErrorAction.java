package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReportJsonResponseWrapper;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;

import rx.functions.Action1;

/**
 * An Action1 to handle errors from the entitlement call in a chain.
 */
final class EntitlementErrorAction implements Action1<Throwable>
{
	final WifiSubscription subscription;

    EntitlementErrorAction( WifiSubscription subscription )
    {
    	this.subscription = subscription;
    }

    @Override
    public void call( Throwable throwable ) 
    {     
    	// Only ServiceFailure errors with error code "401" are converted. All other errors return
    	// normally, so the original error continues down the chain.
    	if ( throwable instanceof ServiceFailure )
    	{
    		ErrorReportJsonResponseWrapper wrapper = ((ServiceFailure)throwable).getErrorReportWrapper();

    		if ( wrapper != null && wrapper.getErrorReport() != null
    			&& "401".equals( wrapper.getErrorReport().getErrorCode() ) )
    		{
    			// A 401 response is reported as an entitlement error for this subscription.
    			throw new MigrationUtils.EntitlementErrorException( subscription );
    		}
    	}
    } 
}
