/*
 * Base for the app's web-service calls: a subclass supplies auth type, URL template and params,
 * Accept value, extra headers and response type, and this class turns them into a Retrofit adapter
 * and a cache key. newAdapterBuilder joins an HttpClientFactory client with timeouts, an optional
 * fixed-type Gson converter, an AuthHeaderInterceptor holding msisdn, cookie and the built
 * headers, and the base URL chosen by auth type. buildUrl gives the relative path that both the
 * cache key and the fallback source-context header use. getStore creates the ResponseCache on
 * first use and keeps it.
 */
package com.symetia.mobile.android.mytelstra.services.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.services.AppSettings;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.cache.CacheEntry;
import com.symetia.mobile.android.mytelstra.services.cache.ResponseCache;
import com.symetia.mobile.android.mytelstra.services.interceptors.AuthHeaderInterceptor;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.http.params.HttpConnectionParams;

import retrofit.client.ApacheClient;
import retrofit.client.Client;

public abstract class BaseService {
    /**
     * The system property that points the web-service hosts at another base URL.
     */
    public static final String BASE_URL_PROPERTY = "services.baseUrl";

    protected Context context;
    protected AppSettings config;
    protected String msisdn;
    protected volatile HttpCookie cookie;
    protected boolean symetiaBusiness;
    protected OmnitureData omnitureData;
    /**
     * Null until getStore first runs, then reused for every cache read and clear on this instance.
     */
    protected ResponseCache responseCache;

    public BaseService(Context context, AppSettings config, String msisdn, HttpCookie cookie, boolean symetiaBusiness, OmnitureData omnitureData) {
        this.context = context;
        this.config = config;
        this.msisdn = msisdn;
        this.cookie = cookie;
        this.symetiaBusiness = symetiaBusiness;
        this.omnitureData = omnitureData;
    }

    /**
     * The same getTimeout value becomes both the connect and the socket-read timeout. The
     * factory's params are a separate object from the client's own, so setParams is what makes
     * these timeouts and the factory's no-redirect setting take effect.
     */
    private Client createClient() {
        HttpClientFactory httpClientFactory = new HttpClientFactory(config, context, getAuthType());
        HttpConnectionParams.setConnectionTimeout(httpClientFactory.params, getTimeout());
        HttpConnectionParams.setSoTimeout(httpClientFactory.params, getTimeout());
        httpClientFactory.client.setParams(httpClientFactory.params);
        return new ApacheClient(httpClientFactory.client);
    }

    /**
     * Headers are built fresh for each adapter and handed to the AuthHeaderInterceptor; extras
     * from getExtraHeaders are copied last, so they replace any same-named header set here.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Accept", getAccept());
        headers.put("source-system", (symetiaBusiness) ? "AndroidTB" : "AndroidAir");

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String kernelVersion = System.getProperty("os.version");
        String locale = Locale.getDefault().toString();
        PackageManager packageManager = context.getPackageManager();
        String appName = "MobileApp";
        try {
            // Spaces are stripped so the label forms one token in the user-agent; if the lookup
            // fails the name stays MobileApp.
            appName = ((String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)))
                    .replaceAll(" ", "");
        } catch (PackageManager.NameNotFoundException e) {
        }
        String versionName = "1.0.0";
        String versionCode;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = "0";
        }
        // E.g. label 'My App', version 2.1 and code 21 give 'MyApp 2.1 rv:21  (Linux; U; Android
        // ;maker;model;sdk;kernel;locale)'; 1.0.0 and 0 are used only when the package lookup
        // fails.
        headers.put("user-agent", String.format("%s %s rv:%s  (Linux; U; Android ;%s;%s;%s;%s;%s)",
                appName, versionName, versionCode, manufacturer, model, sdkVersion, kernelVersion, locale));
        headers.put("Accept-Encoding", "gzip");
        headers.put("os", "android");
        headers.put("osver", Build.VERSION.RELEASE);
        headers.put("appver", "15.0.0.5");
		// Without omnitureData the header falls back to the relative URL plus a marker, so
		// building headers then also calls buildUrl and can throw on an empty parameter key.
		if (omnitureData != null) {
            headers.put("source-context", omnitureData.channel + ":" + omnitureData.page);
        } else {
            headers.put("source-context", buildUrl() + " : Omniture data missing");
        }
        headers.put("Content-Hash", "textcopies,featuretoggles,serviceoutagemessages,links,beacons,deeplinks");
        // getExtraHeaders is called twice, once for the check and once for the copy, so it should
        // return the same map each time.
        if (getExtraHeaders() != null)
            headers.putAll(getExtraHeaders());

        return headers;
    }

    /**
     * The converter is installed only when getResponseType is non-null; otherwise Retrofit's
     * default converter stays. The interceptor gets msisdn, cookie and headers as they are at this
     * call, so later changes need a new builder.
     */
    protected RestClientBuilder newAdapterBuilder() {
        RestClientBuilder restClientBuilder = new RestClientBuilder();
        restClientBuilder.builder.setClient(createClient());
        Type responseType = getResponseType();
        if (responseType != null)
            restClientBuilder.withConverter(new FixedTypeGsonConverter(restClientBuilder, GsonProvider.getDefaultGson(), responseType));
        AuthHeaderInterceptor interceptor = new AuthHeaderInterceptor(config, getAuthType(), msisdn, cookie, buildHeaders());

        restClientBuilder.builder.setRequestInterceptor(interceptor);
        String url = buildBaseUrl();
        restClientBuilder.builder.setEndpoint(url);
        return restClientBuilder;
    }

    /**
     * Every call builds a new HTTP client, interceptor and RestAdapter; nothing is reused between
     * calls.
     */
    protected ServicesInterface createService() {
        RestClientBuilder restClientBuilder = newAdapterBuilder();
        return restClientBuilder.createInterface();
    }

    /**
     * Returns an unexpired entry, or an expired one only when includeExpired is true, else null.
     * isPresent is called on the lookup result directly, so the store must return an entry object,
     * not null, on a miss.
     */
    protected <T> CacheEntry<T> getCacheEntry(boolean includeExpired) {
        CacheEntry entry = getStore().get(buildCacheKey());
        boolean availableEntry = entry.isPresent() && !entry.isExpired();
        boolean acceptExpiredEntry = includeExpired && entry.isPresent() && entry.isExpired();
        return (availableEntry || acceptExpiredEntry) ? entry : null;
    }

    /**
     * The key is an auth prefix, then the URL-encoded buildUrl result, then the Accept value;
     * types with no case, such as USERAUTH, UNAUTH and AIR, add no prefix. E.g. SERVICEAUTH,
     * msisdn 0400, URL serviceauth/a and Accept application/json give
     * 0400_serviceauth%2Faapplication/json.
     */
    protected String buildCacheKey() {
        String key = "";
        switch (getAuthType()) {
            case RAA:
                key += "__msisdn___";
                break;
            case SERVICEAUTH:
                if (msisdn != null)
                    key += msisdn + "_";
                break;
            case OAUTH:
                break;
        }

        key += URLEncoder.encode(buildUrl());
        key += getAccept();
        return key;
    }

    /**
     * The cache is built once and kept, so its cipher reflects the auth type and msisdn at the
     * first call. A null type, OAUTH and UNAUTH get the default cipher; any type with no case,
     * such as AIR, throws IllegalArgumentException.
     */
    protected ResponseCache getStore() {
        if (responseCache == null) {
            final Context context = this.context;
            CipherHelper cipherHelper;
            if (getAuthType() == null)
                cipherHelper = CipherHelper.getDefault();
            else {
                String cipherId = ServiceLocator.getClient().getCipherId();
                switch (getAuthType()) {

                    case RAA:
                        cipherHelper = CipherHelper.create(cipherId, "__msisdn__");
                        break;
                    case SERVICEAUTH:
                    case USERAUTH:
                        // USERAUTH and UNAUTH read with the ciphers that SessionRefresher writes
                        // their entries with.
                        // A null or empty msisdn is normalised to "" so create always gets a
                        // non-null value.
                        final String msi = (TextUtils.isEmpty(msisdn)) ? "" : msisdn;
                        cipherHelper = CipherHelper.create(cipherId, msi);
                        break;
                    case OAUTH:
                    case UNAUTH:
                        cipherHelper = CipherHelper.getDefault();
                        break;
                    default:
                        throw new IllegalArgumentException("Wrong auth type: " + getAuthType());
                }
            }
            responseCache = new ResponseCache(context, cipherHelper);
        }
        return responseCache;
    }

    /**
     * Params whose {key} appears in the template are substituted there; the rest form a query
     * string in map iteration order. Values are inserted unencoded, and empty ones as UNDEFINED.
     * E.g. template users/{id}/bills with id=7 and page=2 under SERVICEAUTH gives
     * serviceauth/users/7/bills?page=2.
     */
    public String buildUrl() {
        String urlTemplate = getUrlTemplate();
        Map<String, String> urlParams = getUrlParams();
        String queryString = "";
        String pathString = urlTemplate;
        if (urlParams != null) {
            Iterator<String> keys = urlParams.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = urlParams.get(key);
                if (TextUtils.isEmpty(key))
                    throw new RuntimeException("Service URL parameter keys cannot be empty!");
                if (TextUtils.isEmpty(value))
                    value = "UNDEFINED";
                if (urlTemplate.contains("{" + key + "}"))
                    urlTemplate = urlTemplate.replace("{" + key + "}", value);
                else
                    queryString += key + "=" + value + "&";
            }
            // Drops the single trailing '&' and prefixes '?'; with no query params nothing is
            // appended.
            if (!TextUtils.isEmpty(queryString) && queryString.endsWith("&")) {
                queryString = "?" + queryString;
                queryString = queryString.substring(0, queryString.length() - 1);
            }
            pathString = urlTemplate + queryString;
        }

        // Non-RAA types get their lower-case name as a leading segment; getAuthType must be
        // non-null here.
        String serviceType = (getAuthType().equals(ServiceAuthenticationType.RAA)) ? "" : getAuthType().name().toLowerCase() + "/";

        // Folding '//' turns oauth/ plus a template starting with /x into oauth/x; the folding
        // also applies inside the query string.
        return (serviceType + pathString).replace("//", "/");
    }

    protected int getTimeout() {
        return 25000;
    }

    /**
     * Only the scheme and host are built here; a port is appended only when it is not -1. When the
     * system property BASE_URL_PROPERTY is set (such as "http://127.0.0.1:8080"), every auth type
     * goes to that base URL instead, for running against a server on this machine.
     */
    protected String buildBaseUrl() {
        String local = localBaseUrl();
        if (local != null)
            return local;
        StringBuilder builder = new StringBuilder();
        builder.append("https")
                .append("://");

        String domain = "mobileservices.example";
        Integer port = -1;

        // USERAUTH, UNAUTH and any other type with no case keep the initial domain.
        switch (getAuthType()) {

            case SERVICEAUTH:
                domain = "mobileservices.example";
                port = -1;
                break;
            case OAUTH:
                domain = "mobileservices.example";
                port = -1;
                break;
            case AIR:
                domain = "services.example";
                port = -1;
                break;
            case RAA:
                domain = "msisdn.mobileservices.example";
                port = -1;
                break;
        }
        builder.append(domain);
        if (port != -1)
            builder.append(":").append(port);
        return builder.toString();
    }

    /**
     * The base URL that BASE_URL_PROPERTY names, or null when it is not set.
     */
    protected static String localBaseUrl() {
        String local = System.getProperty(BASE_URL_PROPERTY);
        return (local == null || local.isEmpty()) ? null : local;
    }

    public OmnitureData getOmnitureData() {
        return this.omnitureData;
    }

    public HttpCookie getCookie() { return this.cookie; }

    /**
     * Removes only the entry under the current key, which depends on the auth type, msisdn, URL
     * params and Accept value at call time.
     */
    public void clearCache() {
        getStore().remove(buildCacheKey());
    }

    protected abstract String getAccept();

    protected abstract Map<String, String> getExtraHeaders();

    protected abstract ServiceAuthenticationType getAuthType();

    protected abstract int getCacheDuration();

    protected abstract HttpMethod getHttpMethod();

    protected abstract String getUrlTemplate();

    /**
     * The default null makes buildUrl use the template unchanged, with no query string.
     */
    protected Map<String, String> getUrlParams() {
        return null;
    }

    protected abstract Type getResponseType();

    public enum HttpMethod {GET, PUT, POST, DELETE};
}
