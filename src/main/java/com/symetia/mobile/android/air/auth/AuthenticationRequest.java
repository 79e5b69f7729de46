/*
 * Subclass of AuthenticationService that keeps the parent's constructor and observable unchanged.
 * It supplies only its own relative request path and a zero cache duration.
 */
package com.symetia.mobile.android.air.auth;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.AuthenticationService;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceRegistry;

import rx.Observable;

/**
 * Authentication call that is never cached, because getCacheDuration returns 0.
 */
public class AuthenticationRequest extends AuthenticationService {

    public AuthenticationRequest(final ServiceContext serviceContext, final OmnitureData omnitureData, final UserAccount userAccount) {
        super(serviceContext, omnitureData, userAccount);
    }

    @Override
    public Observable<AuthenticationResponse> buildObservable() {
        // Delegates unchanged, so the request and response handling are entirely the parent's.
        return super.buildObservable();
    }

    @Override
    public int getCacheDuration() {
        // Zero, so the response is never cached.
        return 0;
    }

    @Override
    protected String getUrlTemplate() {
        ServiceRegistry.getInstance();
        // Relative path for the authenticate endpoint, returned to the parent.
        return "rest/v1/AuthenticationService/authenticate";
    }
}
