/*
 * Stores a successful authentication response on the fetcher and tells the optional listener
 * whether authentication worked.
 */
package com.v3d.android.library.gateway.model.abstracts;

import java.io.IOException;

import com.v3d.android.library.gateway.callback.AuthenticationCallback;

/**
 * Saves the authentication response and reports the authentication result.
 */
public class AuthCallback extends GatewayClient.GatewayCallback {
    public final GatewayDataFetcher fetcher;
    public final AuthenticationCallback callback;

    public AuthCallback(final GatewayDataFetcher fetcher, final AuthenticationCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object object) {
        final GatewayResponse response = (GatewayResponse) object;
        // A null parsed response neither updates the saved response nor calls the listener, so the
        // listener hears nothing.
        if (response != null) {
            this.fetcher.mAuthenticationResponse.set(response);
            if (this.callback != null) {
                this.callback.onAuthResult(true);
            }
        }
    }

    @Override
    public void onFailure(final Integer errorCode, final IOException exception) {
        // Failure clears any earlier response, so the fetcher holds none after a failed attempt.
        this.fetcher.mAuthenticationResponse.set(null);
        if (this.callback != null) {
            this.callback.onAuthResult(false);
        }
    }
}
