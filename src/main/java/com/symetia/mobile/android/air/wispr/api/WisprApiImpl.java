/*
 * Performs the hotspot login request and turns the gateway's reply into an authentication result.
 * login sends either a GET carrying only the cookie or a form POST with credentials. It then
 * checks, in order, for a transport failure, a sign-on redirect or 401, an empty body, a missing
 * gateway XML block, and finally the parsed XML. Each check returns early, so every later step can
 * assume the earlier ones passed. logout fires a single GET and only logs the reply.
 */
package com.symetia.mobile.android.air.wispr.api;

import android.text.TextUtils;

import com.squareup.okhttp.Response;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.air.util.HttpRequestClient;
import com.symetia.mobile.android.air.util.WisprHelper;
import com.symetia.mobile.android.air.wispr.parser.CaptivePortalLoginResultParser;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import java.io.IOException;
import java.net.HttpCookie;

class WisprApiImpl implements WisprApi {
    private static final String POST_PARAM_USERNAME = "UserName";
    private static final String POST_PARAM_PASSWORD = "Password";
    private static final String POST_PARAM_MSISDN_DEVICEID = "deviceId";

    @Override
    public WisprAuthenticationResult login(String username, String password, String url, HttpCookie cookie, boolean followRedirects,
            String usernamePrefix, boolean sendGetRequest, boolean sendDeviceId, int timeoutSeconds) throws IOException {

        // A null prefix leaves the name unchanged; otherwise the prefix is joined with no
        // separator, so prefix "X" and name "u1" give "Xu1".
        if (usernamePrefix != null)
            username = usernamePrefix + username;

        if (cookie != null) {
            cookie.getName();
            cookie.getValue();
        }

        Response response = null;
        try {
            // The GET branch sends neither username nor password; only the cookie and the timeout
            // reach the gateway.
            if (sendGetRequest) {
                response = new HttpRequestClient.Builder( url ).addCookie( cookie ).timeout(
                        WisprHelper.defaultIfNonPositive( timeoutSeconds ) ).followRedirects( !followRedirects ).build().get();
            } else {
                HttpRequestClient.Builder builder = new HttpRequestClient.Builder( url ).addFormParam( POST_PARAM_USERNAME, username )
                        .addFormParam( POST_PARAM_PASSWORD, password );
                if (sendDeviceId) {
                    // The device id field is added only on request, and its value comes from the
                    // service client's cipher id.
                    builder.addFormParam( POST_PARAM_MSISDN_DEVICEID, ServiceLocator.getClient().getCipherId() );
                }
                response = builder.addCookie( cookie ).timeout( WisprHelper.defaultIfNonPositive( timeoutSeconds ) )
                        .followRedirects( !followRedirects ).build().postForm();
            }
        } catch (IOException e) {
            // Any IOException, not only a timeout, maps to HTTP_REQUEST_TIMEOUT, so callers cannot
            // tell a refused connection from a slow one.
            return WisprAuthenticationResult.HTTP_REQUEST_TIMEOUT;
        }
        // A redirect to the sign-on page or a 401 means the Meraki cookie has expired
        if (response.isRedirect() && (response.header("Location")
                .startsWith("https://signon.portal-one.example") || response.header("Location").startsWith("https://signon.portal-two.example")) || response
                .code() == 401) {
            return WisprAuthenticationResult.MERAKI_COOKIE_EXPIRED;
        }

        timber.log.Timber.d("Login attempt response: %s", response);

        // A response body can be read only once, so it is kept in a local and reused for both
        // logging and parsing.
        String loginAttemptBody = response.body().string();

        timber.log.Timber.d("Login attempt body: %s", loginAttemptBody);

        if (TextUtils.isEmpty(loginAttemptBody)) {
            timber.log.Timber.w("\nLogin attempt: no html response\n");
            return WisprAuthenticationResult.INTERNAL_ERROR;
        }

        String xml = WisprHelper.extractGatewayParam( loginAttemptBody );
        if (TextUtils.isEmpty(xml)) {
            timber.log.Timber.d("\nCouldn't find wispr xml in html\n");
            return WisprAuthenticationResult.NOT_PRESENT;
        }

        WisprAuthenticationResult result = CaptivePortalLoginResultParser.extract(xml);
        timber.log.Timber.d("\nAuthentication result: %s\n", result);

        // A null parse result is treated the same as a missing XML block.
        return result == null ? WisprAuthenticationResult.NOT_PRESENT : result;
    }

    @Override
    public void logout(String url) throws IOException {

        // Any IOException from the GET propagates to the caller, and the status code is never
        // checked, so any reply, even an error page, counts as a completed logout.
        timber.log.Timber.d("Got response from logoff: %s", HttpRequestClient.describeChain(
                new HttpRequestClient.Builder(url).build().get()));
    }
}
