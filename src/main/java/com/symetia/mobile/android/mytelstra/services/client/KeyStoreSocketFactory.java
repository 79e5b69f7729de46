/*
 * Apache SSLSocketFactory whose sockets come from its own TLS context, initialised with only a
 * DelegatingTrustManager over the given key store, so server certificates are checked through that
 * store.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class KeyStoreSocketFactory extends SSLSocketFactory {
    /**
     * Field initialisers run after super(truststore) but before the rest of the constructor, so
     * sslContext exists when init is called.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public KeyStoreSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        TrustManager tm = new DelegatingTrustManager(truststore);

        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
