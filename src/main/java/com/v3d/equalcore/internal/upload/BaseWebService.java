/*
 * Gives each web-service subclass an OkHttp client and three blocking calls on one endpoint: get,
 * getWithQuery and a form-encoded post. The constructor derives the endpoint from the base URL and
 * a route. It then configures the client once, in this order: TLS 1.2 on old Android versions, a
 * certificate pin, timeouts and finally the configureClient hook. Every request carries a
 * User-Agent built from what logger.readLicense returns. Each response is wrapped in HttpResponse2
 * whatever its status.
 */
package com.v3d.equalcore.internal.upload;

import android.os.Build;
import android.util.Pair;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.upload.params.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import k.e.b.a.log.LogUtil;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

public abstract class BaseWebService implements WebService {
    private final CustomerConfiguration configuration;
    protected final LicenseLoader logger;
    /**
     * Package-private and not final so classes in this package can rewrite it after construction;
     * every request method reads it at call time.
     */
    String endpoint;
    private URL baseUrl;
    /**
     * Built once in the constructor and shared by every call made through this instance.
     */
    private final OkHttpClient httpClient;

    BaseWebService(String endpoint, URL baseUrl, CustomerConfiguration settings, LicenseLoader logger) {
        // Uses 30 seconds for both the read and the write timeout.
        this(endpoint, baseUrl, 30L, settings, logger);
    }


    /**
     * Call {@code endpoint} with {@code params} params.
     *
     * @param params parameters
     * @return HTTP response of call to {@code endpoint}
     * @throws IOException when reading error occurred
     */
    HttpResponse2 getWithQuery(final List<Pair<String, String>> params) throws IOException {
        Request.Builder builder = new Request.Builder();
        String url = endpoint;

        try {
            // When the endpoint has no explicit port, getPort returns -1 and the builder below
            // falls back to the scheme's default port, e.g. 443 for https.
            URI uri = new URI(url);
            // Only host, port, scheme and path are kept, so an existing query in the endpoint is
            // dropped.
            HttpUrl.Builder urlBuilder = new HttpUrl.Builder().host(uri.getHost()).scheme(uri.getScheme()).encodedPath(uri.getPath())
                    .port(uri.getPort() != -1 ? uri.getPort() : HttpUrl.defaultPort(uri.getScheme()));
            for (Pair<String, String> param: params) {
                urlBuilder.addEncodedQueryParameter(param.first, param.second);
            }

            url = urlBuilder.build().toString();
        } catch (URISyntaxException e) {
            // keep the endpoint without query parameters
        }

        // readLicense is called on every request rather than once in the constructor.
        Request r = builder.url(url).addHeader("User-Agent", DateFormatter.buildUserAgent(logger.readLicense())).build();

        // execute blocks until the response arrives; network failures and timeouts throw
        // IOException, while HTTP error statuses do not throw and must be checked with isError.
        Response response = httpClient.newCall(r).execute();

        return new HttpResponse2(response);
    }

    public URL getUrl() {
        return baseUrl;
    }

    protected RequestBody buildFormBody(RequestParams requestParams) {
        final FormBody.Builder builder = new FormBody.Builder();

        final StringBuilder logBuilder = new StringBuilder();

        // Only String and File values are sent; entries of any other type are skipped without
        // notice. Fields follow the iteration order of the map returned by getPostInfos.
        for (Map.Entry<String, Object> entry : requestParams.getPostInfos().entrySet()) {
            if (entry.getValue() instanceof String) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                logBuilder.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            } else if (entry.getValue() instanceof File) {
                final StringBuilder fileContentBuilder = new StringBuilder();
                try {
                    FileInputStream fileIs = null;
                    try {
                        fileIs = new FileInputStream((File) entry.getValue());
                        byte[] buffer = new byte[1024];
                        int n;
                        while ((n = fileIs.read(buffer)) != -1) {
                            fileContentBuilder.append(new String(buffer, 0, n));
                        }
                    } finally {
                        if (fileIs != null) {
                            fileIs.close();
                        }
                    }
                } catch (IOException e) {
                    // the content read so far is still sent
                } finally {
                    // Runs even after an IOException, so a failed read still adds the field,
                    // possibly empty, and logs it.
                    logBuilder.append(entry.getKey()).append(": ").append(fileContentBuilder.toString()).append("\n");
                    builder.add(entry.getKey(), fileContentBuilder.toString());
                }
            }
        }

        // Logs every field value, including whole file contents, at verbose level.
        LogUtil.verbose("V3D-EQ-HTTP-UTILS", logBuilder.toString());

        return builder.build();
    }

    /**
     * Call {@code endpoint} with no parameters.
     *
     * @return HTTP response of call to {@code endpoint}
     * @throws IOException when reading error occurred
     */
    HttpResponse2 get() throws IOException {
        Request r = new Request.Builder()
                .url(endpoint)
                .addHeader("User-Agent", DateFormatter.buildUserAgent(logger.readLicense())).build();

        Response response = httpClient.newCall(r).execute();

        return new HttpResponse2(response);
    }

    /**
     * Call {@code endpoint} with {@code params} values.
     *
     * @param params post data
     * @return HTTP response of call to {@code endpoint}
     * @throws IOException when reading error occurred
     */
    HttpResponse2 post(final RequestParams params) throws IOException {
        LogUtil.debug("V3D-EQ-HTTP-UTILS", "Call " + endpoint + " with parameters " +  params);

        // The body is built first so its fields are logged before the request goes out.
        final RequestBody body = buildFormBody(params);

        LogUtil.info("V3D-EQ-HTTP-UTILS", "URL: " + endpoint + " Parameters: " + body.toString());

        Response response = httpClient.newCall(
                new Request.Builder()
                        .url(endpoint)
                        .addHeader("User-Agent", DateFormatter.buildUserAgent(logger.readLicense()))
                        .post(body).build()
        ).execute();

        // Wrapped and returned for any status code; only the code is logged here, so the body is
        // left unread for the caller.
        final HttpResponse2 httpResponse = new HttpResponse2(response);

        LogUtil.debug("V3D-EQ-HTTP-UTILS", "Web service call with URL: " + endpoint + " HTTP response code: " + httpResponse.getCode());

        return httpResponse;
    }

    BaseWebService(String route, URL baseUrl, long readTimout, CustomerConfiguration configuration, LicenseLoader logger) {
        this.baseUrl = baseUrl;
        this.logger = logger;
        this.endpoint = baseUrl + "/ws/6/" + route;
        this.configuration = configuration;

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Below API 22 the client is forced onto TLS 1.2 through TlsSocketFactory; if any step
        // throws, the error is logged and the rest of this block is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                final SSLContext sslConfigure = SSLContext.getInstance("TLSv1.2");
                sslConfigure.init(null, null, null);
                final SSLSocketFactory sslSocketFactory = sslConfigure.getSocketFactory();
                builder.sslSocketFactory(new TlsSocketFactory(sslSocketFactory));
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                // OkHttp tries these specs in list order: TLS 1.2 first, then the broader
                // compatible TLS set, and cleartext for plain http URLs.
                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                builder.connectionSpecs(specs);
            } catch (Exception exc) {
                LogUtil.error("V3D-EQ-HTTP-UTILS", "OkHttpTLSCompat Error while setting TLS 1.2 (" + exc + ")");
            }
        }

        // Add certificate pin
        try {
            // If the configuration throws EQFunctionalException while giving the pin or base URL,
            // the client is built without a certificate pin.
            String certificatePinSHA256 = this.configuration.getCertificatePin();

            // The pin is bound to the host of the configuration's base URL, not of the baseUrl
            // passed to this constructor, so requests to another host are not pinned.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(this.configuration.getBaseUrl().getHost(), certificatePinSHA256)
                    .build();

            builder.certificatePinner(certificatePinner);
        } catch (EQFunctionalException e) {
            LogUtil.error("V3D-EQ-HTTP-UTILS", e.getMessage());
        }

        // The connect timeout is always 10 seconds; read and write both use readTimout, in
        // seconds.
        final OkHttpClient.Builder defaultBuilder = builder
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(readTimout, TimeUnit.SECONDS)
                .writeTimeout(readTimout, TimeUnit.SECONDS);

        // The hook runs inside this constructor before the client is built, so an override sees
        // the configured builder but subclass fields are not initialized yet.
        configureClient(defaultBuilder);
        httpClient = defaultBuilder.build();
    }

    protected void configureClient(OkHttpClient.Builder builder) {
        // hook for subclasses to adjust the client
    }
}
