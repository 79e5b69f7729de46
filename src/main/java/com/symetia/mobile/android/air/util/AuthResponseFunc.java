package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponse;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponseData;

import java.net.HttpCookie;

import app.analytics.KeyProvider;
import rx.functions.Func1;

/**
 * A Func1 to handle the result of our authentication call in a chain.
 */
final class AuthResponseFunc implements Func1<AuthenticationResponse, HttpCookie>
{
    final UserAccount userAccount;

    final SymetiaAirApp app;

    AuthResponseFunc( UserAccount userAccount, SymetiaAirApp app )
    {
        this.userAccount = userAccount;
        this.app = app;
    }

    @Override
    public HttpCookie call( AuthenticationResponse resp )
    {
        // Modify our user account with info from the response.
        ((SurrogateUserAccount) userAccount)
                .setServiceName( resp.getData().getFQUN() );
        userAccount.setAuthLevel( resp.getData().getAuthLevel() );

        AuthenticationResponseData responseData = resp.getData();

        // The chain goes on with the session cookie that KeyProvider builds from the data.
        return KeyProvider.createCookie( responseData, app );
    }
}
