/*
 * Request interceptor that attaches basic authentication before the server asks for it. It stores
 * a new BasicScheme in the context, and when the target auth state has no scheme yet it looks up
 * credentials for the target host and port and sets both the scheme and the credentials on that
 * state, which the client's authentication step then uses.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public class PreemptiveAuthInterceptor implements HttpRequestInterceptor {

    public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException {
        AuthScheme schemeMba = new BasicScheme();
        context.setAttribute("preemptive-auth", schemeMba);

        AuthState targetState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);

        // If a scheme is already set, for example from an earlier challenge, nothing is changed.
        if (targetState.getAuthScheme() == null) {
            AuthScheme authScheme = (AuthScheme) context.getAttribute("preemptive-auth");
            CredentialsProvider credsProvider =
                    (CredentialsProvider) context.getAttribute(ClientContext.CREDS_PROVIDER);
            HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
            if (authScheme != null) {
                Credentials creds =
                        credsProvider.getCredentials(new AuthScope(targetHost.getHostName(), targetHost.getPort()));
                // With no credentials for the host and port the request fails with HttpException
                // instead of going out unauthenticated; HttpClientFactory registers them for any
                // host and port.
                if (creds == null) {
                    throw new HttpException("No credentials for preemptive authentication");
                }
                targetState.setAuthScheme(authScheme);
                targetState.setCredentials(creds);
            }
        }

    }

}
