/*
 * Adds headers to each Retrofit request. It first adds every configured header pair that has text
 * in both key and value. For a user-authenticated request with a user name and a session cookie,
 * it then adds one Cookie header. That header joins the session cookie with the load balancer
 * cookie held on the stored UserAccount, the same property that ResponseInterceptor fills from
 * Set-Cookie headers.
 */
package com.symetia.mobile.android.mytelstra.services.interceptors;

import android.text.TextUtils;

import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.AppSettings;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import java.net.HttpCookie;
import java.util.Map;

import retrofit.RequestInterceptor;

/**
 * Request interceptor that adds the configured headers and the session cookie to Retrofit requests.
 *
 */
public class AuthHeaderInterceptor implements RequestInterceptor {

    private AppSettings appSettings;
    private ServiceAuthenticationType authType;
    private String userName;
    private HttpCookie sessionCookie;
    private Map<String, String> headers;

    public AuthHeaderInterceptor(AppSettings appSettings, ServiceAuthenticationType authType, String userName, HttpCookie sessionCookie, Map<String, String> headers) {
        this.appSettings = appSettings;
        this.authType = authType;
        this.userName = userName;
        this.sessionCookie = sessionCookie;
        this.headers = headers;
    }

    @Override
    public void intercept(RequestFacade request) {
        // add the configured headers
        if(headers != null) {
            for (Map.Entry<String, String> pair : headers.entrySet()) {
                // A pair whose key or value is null or empty is skipped rather than sent as a
                // blank header.
                if (!TextUtils.isEmpty(pair.getKey()) && !TextUtils.isEmpty(pair.getValue()))
                    request.addHeader(pair.getKey(), pair.getValue());
            }
        }


        // All three conditions must hold; an unauthenticated type, a missing user name or a null
        // cookie leaves the request with no Cookie header at all.
        if (!TextUtils.isEmpty(userName) && sessionCookie != null && ServiceAuthenticationType.USERAUTH.equals(authType)) {
            // For a cookie named SID with value abc and a stored load balancer value "a=1;b=2;",
            // the header becomes "SID=abc;a=1;b=2;".
            StringBuilder cookieHeader = new StringBuilder();
            cookieHeader.append(sessionCookie.getName())
                    .append("=")
                    .append(sessionCookie.getValue());

            // load balancer cookies
            UserAccountManager userAccountManager = (UserAccountManager) ServiceLocator.getClient().getUserState();
            // The account is loaded again on every intercepted request rather than held in a
            // field, so the current load balancer value is used.
            UserAccount userAccount = userAccountManager.loadAccount();
            if (userAccount != null && userAccount.getLoadBalancerCookie() != null) {
                cookieHeader.append(";").append(userAccount.getLoadBalancerCookie());
            }
            request.addHeader("Cookie", cookieHeader.toString());
        }

    }
}
