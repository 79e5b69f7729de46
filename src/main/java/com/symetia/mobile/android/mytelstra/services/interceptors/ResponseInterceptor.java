/*
 * Runs on each Apache HTTP response in three independent steps. It copies all Set-Cookie values
 * onto the loaded user account as its load balancer cookie and passes the first Content-Hash value
 * to the CMS sync manager. It then swaps a gzip-encoded entity for one that decompresses as it is
 * read. The account step is skipped when no account is loaded, and the gzip step stops at the
 * first gzip codec it finds.
 */
package com.symetia.mobile.android.mytelstra.services.interceptors;

import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.content.CmsSyncManager;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * Response interceptor that stores load balancer cookies, triggers the CMS sync and unwraps gzip responses.
 *
 */
public class ResponseInterceptor implements HttpResponseInterceptor{
    @Override
    public void process(HttpResponse httpResponse, HttpContext httpContext)
            throws HttpException, IOException {

        UserAccountManager userAccountManager = (UserAccountManager) ServiceLocator.getClient().getUserState();
        UserAccount userAccount = userAccountManager.loadAccount();

        if (userAccount != null) {
            Header[] headers = httpResponse.getHeaders("Set-Cookie");
            if (headers != null && headers.length > 0) {
                // Every Set-Cookie value is appended with a trailing semicolon, so headers "a=1"
                // and "b=2" give "a=1;b=2;", which is handed to the account setter as one string.
                StringBuilder loadBalancerCookie = new StringBuilder("");
                for (Header header : headers) {
                    loadBalancerCookie.append(header.getValue());
                    loadBalancerCookie.append(";");
                }
                userAccount.setLoadBalancerCookie(loadBalancerCookie.toString());
            }
        }
        String contentHash = null;
        // Only the first Content-Hash header is used; with none, no sync check runs.
        Header[] headers = httpResponse.getHeaders("Content-Hash");
        if (headers != null && headers.length > 0) {
            headers[0].getName();
            headers[0].getValue();
            contentHash = headers[0].getValue();
        }
        if (contentHash != null) {
            CmsSyncManager.getInstance().checkAndSyncWithCms(contentHash);
        }
        HttpEntity entity = httpResponse.getEntity();
        // A response with no entity, or an entity with no Content-Encoding header, is left
        // untouched.
        if (entity == null)
            return;
        Header contentEncoding = entity.getContentEncoding();
        if (contentEncoding == null)
            return;
        HeaderElement[] codecs = contentEncoding.getElements();
        // A header such as "gzip, deflate" yields two elements; a case-insensitive match on gzip
        // wraps the entity once and returns.
        for (HeaderElement codec : codecs) {
            if (codec.getName().equalsIgnoreCase("gzip")) {
                httpResponse.setEntity(new GzipEntityWrapper(
                        httpResponse.getEntity()));
                return;
            }
        }

    }
    /**
     * Decompresses lazily: each getContent call opens a new GZIPInputStream over the wrapped
     * entity's raw content.
     */
    private static class GzipEntityWrapper extends HttpEntityWrapper {

        public GzipEntityWrapper(HttpEntity wrappedEntity) {
            super(wrappedEntity);
        }

        @Override
        public long getContentLength() {
            // The decompressed length cannot be known from the compressed one, so -1 reports an
            // unknown length.
            return -1;
        }

        @Override
        public InputStream getContent() throws IOException {
            return new GZIPInputStream(wrappedEntity.getContent());
        }

    }

}
