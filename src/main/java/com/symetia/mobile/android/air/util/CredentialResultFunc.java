/*
 * Maps a wifi credential response to a one-item stream holding the surrogate details that
 * WifiActivationUtils resolves for the stored identity and app. It does no logout or session
 * clearing before resolving.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 that resolves the surrogate's details from a wifi credential response in a chain.
 */
final class CredentialResultFunc implements Func1<WifiCredentialResponse,Observable<SurrogateCacheDetails>>
{
    final SurrogateUserAccount identity;

    final SymetiaAirApp app;

    CredentialResultFunc( SurrogateUserAccount identity, SymetiaAirApp app )
    {
        this.identity = identity;
        this.app = app;
    }

    @Override
    public Observable<SurrogateCacheDetails> call( WifiCredentialResponse credentialResponse )
    {
        // The details are resolved as soon as call runs, not when the stream is subscribed;
        // Observable.just only wraps the finished value.
        return Observable.just( WifiActivationUtils.resolveSurrogateDetails( credentialResponse,
            identity, app ) );
    }
}
