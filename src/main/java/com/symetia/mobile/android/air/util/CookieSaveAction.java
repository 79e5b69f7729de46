package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;

import java.net.HttpCookie;

import rx.functions.Action1;

/**
 * An Action1 that stores the RAA auth cookie on the user account.
 */
final class CookieSaveAction implements Action1<HttpCookie>
{
    final UserAccount userAccount;

    CookieSaveAction( UserAccount userAccount )
    {
        this.userAccount = userAccount;
    }

    @Override
    public void call( HttpCookie cookie )
    {
        // The cookie is overwritten on each emission. The last cookie emitted is the one kept.
        userAccount.setRaaAuthCookie( cookie );
    }
}
