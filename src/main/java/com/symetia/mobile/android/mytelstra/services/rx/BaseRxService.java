/*
 * Base for reactive service calls. It builds a REST client, runs the HTTP call for the subclass's
 * method and URL, and emits the raw body text in a CallResult that records whether it came from
 * the local cache. buildObservable chains that call through AuthRetryHandler, SessionRefresher,
 * the subclass's result mapper and ServiceErrorHandler, so subclasses only describe the request
 * and the mapping. The converter keeps bodies as strings so that all parsing happens in the
 * mapper. getCachedResponse replays a stored body through that same mapping path.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import android.content.Context;

import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.cache.CacheEntry;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.client.RestClientBuilder;
import com.symetia.mobile.android.mytelstra.services.client.ServicesInterface;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.AuthRetryHandler;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.ServiceErrorHandler;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.SessionRefresher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpCookie;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.functions.Func1;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

public abstract class BaseRxService<OutputType> extends ServiceRequest<OutputType> {


    public BaseRxService(ServiceContext client, OmnitureData omnitureData, UserAccount account) {
        super(client, omnitureData, account);
    }

    /**
     * Turns a CallResult's raw body into the output type; buildObservable applies it after
     * SessionRefresher.
     */
    protected abstract Func1<CallResult, OutputType> getResultMapper();

    /**
     * Hook that mappers such as DomainMapper call with the mapped result and its cache flag; it
     * does nothing unless overridden.
     */
    protected void onResultReceived(OutputType result, boolean isCache){

    }

    /**
     * Whether executeRequest may answer a GET from the local cache; requests that must always go
     * to the network return false. Writing the cache is SessionRefresher's job either way.
     */
    protected boolean isCacheable() {
        return true;
    }

    @Override
    public abstract ServiceAuthenticationType getAuthType();

    @Override
    public abstract int getCacheDuration();

    public Observable<OutputType> buildObservable() {

        // Order matters here. AuthRetryHandler sits right after the call, so auth failures are
        // handled before SessionRefresher sees a result. ServiceErrorHandler is last, so it
        // receives errors from any earlier stage, including the mapper. The cache key is computed
        // once, when the chain is built.
        Observable<OutputType> observable = executeRequest().onErrorResumeNext(new AuthRetryHandler(this))
                .map(new SessionRefresher(this, buildCacheKey()))
                .map(getResultMapper())
                .onErrorResumeNext(new ServiceErrorHandler(this, getUrlTemplate()));
        return observable;
    }

    /**
     * With a zero cache duration, caching is off, so this returns a result with a null body. The body
     * is marked as coming from the cache either way.
     */
    public Observable<OutputType> getCachedResponse(boolean expiredValid) {
        final CacheEntry cacheEntry = getCacheDuration() != 0 ? getCacheEntry(expiredValid) : null;
        final String body = cacheEntry != null ? cacheEntry.getBody() : null;
        // The cast requires the concrete object to be a BaseServiceRequest, whose ResultMapper is
        // reused; any other subclass fails here with a ClassCastException.
        final BaseServiceRequest<OutputType> request = (BaseServiceRequest<OutputType>) this;
        // fromCache is true, so onResultReceived treats even a null body as a cached result.
        return Observable.just(new CallResult(body, true)).map(request.new ResultMapper());
    }


    /**
     * The converter's fromBody ignores the target type and returns the body text, which is what
     * lets the client calls produce Observable<String>.
     */
    protected GsonConverter createConverter() {
        return new GsonConverter(GsonProvider.getDefaultGson()) {

            @Override
            public Object fromBody(TypedInput body, Type type) throws ConversionException {
                try {
                    // Returns the raw response body as a string instead of parsing it
                    BufferedReader in = new BufferedReader(new InputStreamReader(body.in()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so a body "a\nb" comes back as "ab"; the lines
                    // are joined with nothing between them.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    return sb.toString();
                } catch (IOException e) {
                    throw new ConversionException(e);
                }
            }

        };
    }


    /**
     * Returns the context this service was created with.
     */
    public Context getContext() {
        return context;
    }

    public UserAccount getUserAccount() { return account; }

    /**
     * Executes the request. GET requests are answered from the local cache when an entry is available.
     */
    public Observable<CallResult> executeRequest() {
        // These checks run before any client is built, so a bad request fails synchronously
        // instead of as an error in the stream.
        final HttpMethod method = getHttpMethod();
        if (method == null) {
            throw new IllegalArgumentException("Http call method must not be empty.");
        }

        if (StringUtils.isBlank(buildUrl())) {
            throw new IllegalArgumentException("Service URL must be set.");
        }
        // POST and PUT need either a body or at least one form param; AuthenticationService fills
        // formParams in its constructor to pass this check.
        if ((method.equals(HttpMethod.POST) || method.equals(HttpMethod.PUT)) && body == null && (formParams == null || formParams.size() == 0)) {
            throw new IllegalArgumentException("It seems there is something wrong with request, there is no request object or params for POST/PUT.");
        }

        final HttpMethod callMethod = getHttpMethod();

        // Only GET is looked up in the cache, and only for requests that allow it. Other methods
        // always go to the network.
        final boolean cacheable = HttpMethod.GET.equals(callMethod) && isCacheable();

        // A fresh client is built on each call, with the string converter installed.
        RestClientBuilder adapterBuilder = newAdapterBuilder();
        adapterBuilder.withConverter(createConverter());
        ServicesInterface client = adapterBuilder.createInterface();

        String cachedResult = null;
        if (cacheable) {
            // Do our own cache lookup
            if (getCacheDuration() != 0) {
                final CacheEntry cacheEntry = getCacheEntry(false);
                cachedResult = cacheEntry != null ? cacheEntry.getBody() : null;
            }
        }
        // found drives both the choice of call and the fromCache flag on every emitted CallResult.
        final boolean found = cachedResult != null;

        final Observable<String> call = buildCallObservable(callMethod, found, cachedResult, client);

        return call.map(new Func1<String, CallResult>() {
            @Override
            public CallResult call(String result) {
                return new CallResult(result, found);
            }
        });

    }

    /**
     * GET uses the cached text when found and otherwise a network get. PUT, POST and DELETE send
     * the body when present, and otherwise the form params (for DELETE, no body at all). Network
     * calls are wrapped in cache(), so a second subscription replays the first outcome rather than
     * sending the request again.
     */
    private Observable<String> buildCallObservable(HttpMethod method, boolean found, String cachedResult, ServicesInterface client) {


        Observable<String> call;
        switch (method) {
            case GET:
                call = !found ? client.get((buildUrl())).cache() : Observable.just(cachedResult);
                break;
            case PUT:
                call = (body != null ? client.putWithBody(buildUrl(), body) : client.putAsForm(buildUrl(), formParams)).cache();
                break;
            case POST:
                call = (body != null ? client.postWithBody(buildUrl(), body) : client.postAsForm(buildUrl(), formParams)).cache();
                break;
            case DELETE:
                call = (body != null ? client.deleteWithBody(buildUrl(), body) : client.delete(buildUrl())).cache();
                break;
            default:
                throw new IllegalStateException("Unexpected method type: " + method);
        }
        return call;
    }


    /**
     * Synchronized so that concurrent callers do not interleave the load, compare and save of the
     * stored account. A null cookie changes nothing. The account is saved only when its stored
     * cookie is missing or differs, and this request's account is then replaced by the loaded one.
     */
    public synchronized void setRaaAuthCookie(HttpCookie cookie) {
        if (cookie == null) {
            return;
        }

        this.cookie = cookie;

        final UserAccount userAccount = ((UserAccountManager) ServiceLocator.getClient().getUserState()).loadAccount();
        // With no stored account the cookie goes on this request only.
        if (userAccount == null) {
            return;
        }
        final boolean replaceCookie = userAccount.getRaaAuthCookie() == null || !userAccount.getRaaAuthCookie().equals(cookie);
        if (replaceCookie) {
            userAccount.setRaaAuthCookie(cookie);
            ((UserAccountManager) ServiceLocator.getClient().getUserState()).saveAccount(userAccount);
        }
        this.account = userAccount;

    }

    /**
     * Raw response text plus a flag for whether it came from the local cache. The body is null
     * when getCachedResponse finds no entry or caching is off.
     */
    public static class CallResult {
        public final String body;
        public final boolean fromCache;

        CallResult(String body, boolean fromCache) {
            this.body = body;
            this.fromCache = fromCache;
        }
    }


}
