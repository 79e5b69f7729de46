/*
 * Builds an Apache DefaultHttpClient and a separate HttpParams for one auth type;
 * BaseService.createClient then adds timeouts and attaches the params. The connection manager,
 * created lazily by the client, registers plain http on 80 and https on 443; for RAA the https
 * socket factory trusts the bundled BKS key store, otherwise the library default is used. RAA
 * clients also get fixed basic credentials for any host and port and a pre-emptive auth
 * interceptor. Every client gets a ResponseInterceptor.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import android.content.Context;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.services.AppSettings;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.interceptors.ResponseInterceptor;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.TrustManagerFactory;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class HttpClientFactory {

    AppSettings config;

    ServiceAuthenticationType authType;
    HttpParams params;
    DefaultHttpClient client;

    /**
     * Static and shared by all instances; created on the first RAA connection setup and read by
     * DelegatingTrustManager.
     */
    static TrustManagerFactory trustManagerFactory;

    public HttpClientFactory(AppSettings config, final Context context, final ServiceAuthenticationType authType) {
        this.config = config;
        this.authType = authType;
        params = new BasicHttpParams();
        // Redirects are not followed, but only once BaseService.createClient sets these params on
        // the client.
        params.setParameter(ClientPNames.HANDLE_REDIRECTS, false);

        client = new DefaultHttpClient() {
            @Override
            protected ClientConnectionManager createClientConnectionManager() {
                SchemeRegistry registry = new SchemeRegistry();
                SocketFactory httpFactory = PlainSocketFactory.getSocketFactory();
                registry.register(new Scheme("http", httpFactory, 80));
                SocketFactory httpsFactory = null;
                try {
                    KeyStore trustKS = KeyStore.getInstance("BKS");

                    //Load certificate only for RAA requests
                    if (ServiceAuthenticationType.RAA.equals(authType)) {
                        InputStream keystoreIS = context.getResources().openRawResource(R.raw.prod);
                        try {
                            // The stream is closed in finally even when loading fails.
                            trustKS.load(keystoreIS, "KEYSTORE_PASSWORD".toCharArray());
                        } finally {
                            keystoreIS.close();
                        }

                        if (trustManagerFactory == null)
                            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

                        httpsFactory = new KeyStoreSocketFactory(trustKS);
                    } else {
                        httpsFactory = SSLSocketFactory.getSocketFactory();
                    }

                } catch (Exception e) {
                    // Any failure, such as a key store load or algorithm lookup, is rethrown as
                    // AssertionError, an Error, so it escapes catch (Exception) blocks in callers.
                    throw new AssertionError(e);
                }
                registry.register(new Scheme("https", httpsFactory, 443));
                HttpParams params = client.getParams();
                // SingleClientConnManager manages one connection, so each client serves one
                // request at a time.
                return new SingleClientConnManager(params, registry);
            }
        };
        client.addResponseInterceptor(new ResponseInterceptor());
        if (authType == ServiceAuthenticationType.RAA) {
            Credentials creds = new UsernamePasswordCredentials("RAA_USERNAME", "RAA_PASSWORD");
            client.getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT), creds);
            // Index 0 places it ahead of the other request interceptors, so the auth state is set
            // before the client's own authentication step reads it.
            client.addRequestInterceptor(new PreemptiveAuthInterceptor(), 0);
        }
    }

}
