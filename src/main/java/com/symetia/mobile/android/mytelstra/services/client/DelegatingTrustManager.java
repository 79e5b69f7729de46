/*
 * X509 trust manager that passes server-certificate checks to the first X509TrustManager produced
 * by HttpClientFactory's shared TrustManagerFactory, after initialising that factory with the
 * given key store.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class DelegatingTrustManager implements X509TrustManager {
	    X509TrustManager delegate;
	    
	    /**
	     * HttpClientFactory.trustManagerFactory must already be set; HttpClientFactory assigns it
	     * just before building the KeyStoreSocketFactory that constructs this. If init throws
	     * KeyStoreException or no X509TrustManager is found, delegate stays null.
	     */
	    public DelegatingTrustManager(KeyStore truststore) {
	        try {
	            HttpClientFactory.trustManagerFactory.init(truststore);
	            TrustManager[] tms = HttpClientFactory.trustManagerFactory.getTrustManagers();
	            for (int i = 0; i < tms.length; i++) {
	                if (tms[i] instanceof X509TrustManager) {
	                    delegate = (X509TrustManager) tms[i];
	                    return;
	                }
	            }
	        } catch (KeyStoreException e) {

	        }
	    }

	    @Override
	    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

	    }

	    @Override
	    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	        try {
	            delegate.checkServerTrusted(chain, authType);
	        } catch (CertificateException e){
	            throw  e;
	        }
	    }


	    @Override
	    public X509Certificate[] getAcceptedIssuers() {
	    	// Returns null rather than an empty array when there is no delegate.
	    	if (delegate != null)
	    		return delegate.getAcceptedIssuers();
	    	return null;
	    }

	}
