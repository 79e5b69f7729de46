/*
 * Runs one synchronous HTTP call for a typed service request and wraps the outcome in a
 * TaskResponse. execute first tries a cached GET result and then checks connectivity. It sends the
 * request through the interface from createService, caches the serialized result and maps Retrofit
 * failures through a FailureMapper. A 302 on a user-authenticated request makes reauthenticate
 * renew the account's auth cookie, or log the user out. execute then calls itself once more with
 * isRetry set. The response type, used to serialize cache entries and returned by getResponseType,
 * is read once in the constructor from the subclass's generic type argument.
 */
package com.symetia.mobile.android.mytelstra.services.retrofit;

import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.TaskResponse;
import com.symetia.mobile.android.mytelstra.services.FailureMapper;
import com.symetia.mobile.android.mytelstra.services.cache.CacheEntry;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.client.ServicesInterface;
import com.symetia.mobile.android.mytelstra.services.exceptions.RaaReAuthenticationException;
import com.symetia.mobile.android.mytelstra.services.rx.AuthenticationService;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import retrofit.RetrofitError;

import app.analytics.KeyProvider;
import app.strings.ConnectivityUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

/**
 * Service Requests extend this class to execute the task. Service requests perform the task and return
 * the wrapped {@link com.symetia.mobile.android.mytelstra.services.TaskResponse} that contains the result of the service.
 *
 * @param <T> the result to be contained in {@link com.symetia.mobile.android.mytelstra.services.TaskResponse}
 */
public abstract class ServiceRequest<T> extends BaseService {

    /**
     * Values are in seconds; getCacheDuration returns one of these as the cache lifetime, and 0 turns
     * caching off.
     */
    public static int CACHE_TEN_MINUTES = 10 * 60;
    /**
     * Derived from CACHE_ONE_HOUR at class initialization, CACHE_FOUR_HOURS works out to 3600 × 4
     * = 14400 and CACHE_ONE_DAY to 3600 × 24 = 86400.
     */
    public static int CACHE_ONE_HOUR = 60 * 60;
    public static int CACHE_FOUR_HOURS = CACHE_ONE_HOUR * 4;
    public static int CACHE_ONE_DAY = CACHE_ONE_HOUR * 24;

    protected ServiceContext serviceContext;
    protected Map<String, String> formParams;
    protected Object body;
    /**
     * The signed-in account, or null for requests without a user; with null, a 302 never leads to
     * re-authentication.
     */
    protected volatile UserAccount account;
    /**
     * The first type argument given to ServiceRequest by the subclass chain; it stays null if that
     * superclass is not parameterized.
     */
    private Type responseType;

    public ServiceRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount account) {
        // A null account passes a null user name, a null cookie and a false business-user flag to
        // the base class.
        super(serviceContext.getContext(), serviceContext.getAppSettings(),
                account != null ? account.getUserName() : null,
                account != null ? account.getRaaAuthCookie() : null,
                account != null && account.isBusinessUser() ? true : false, omnitureData);
        // Walks up from the runtime class to the class that directly extends ServiceRequest. For B
        // extends A and A extends ServiceRequest<X>, the loop stops at A and reads X.
        Class type = getClass();
        while(!ServiceRequest.class.equals(type.getSuperclass())) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        if(superType instanceof ParameterizedType) {
            this.responseType = ((ParameterizedType)superType).getActualTypeArguments()[0];
        }
        this.serviceContext = serviceContext;
        this.account = account;
    }

    /**
     * Makes one blocking authentication attempt for the account and never throws. An offline
     * device gets an error response without any call, and any exception from the observable
     * becomes a 500 error response.
     */
    private static TaskResponse requestAuthentication(UserAccount userAccount) {
        if (!ConnectivityUtils.isNetworkAvailable(ServiceLocator.getClient().getContext())) {
            return TaskResponse.error("", "", 0);
        }
        ServiceLocator.getClient().getAppSettings();
        AuthenticationService authenticationService = new AuthenticationService(
                ServiceLocator.getClient(), null, userAccount);
        AuthenticationResponse response = null;
        TaskResponse authenticationResponse = null;
        try {
            // toBlocking().single() holds the calling thread until the observable completes, and
            // fails if it emits no item or more than one.
            response = authenticationService.buildObservable().toBlocking().single();
            authenticationResponse = new TaskResponse<AuthenticationResponse>(response);
            return authenticationResponse;
        } catch (Throwable throwable) {
            return TaskResponse.error(500);
        }
    }

    /**
     * Picks the synchronous interface call from getHttpMethod. GET sends the built URL; POST sends
     * the body when one is set and the form parameters otherwise. PUT and DELETE throw, and any
     * other method returns null. Retrofit errors pass up to execute.
     */
    private Object performRequest(ServicesInterface service) {
        Object result = null;
        switch (getHttpMethod()) {
            case GET:
                result = service.performSyncronousGet(buildUrl());
                break;
            case PUT:
                throw new UnsupportedOperationException(HttpMethod.PUT.name());
            case POST:
                if (body != null) {
                    result = service.performSyncronousPostWithBody(buildUrl(), body);
                } else {
                    result = service.performSyncronousPostAsForm(buildUrl(), formParams);
                }
                break;
            case DELETE:
                throw new UnsupportedOperationException(HttpMethod.DELETE.name());
            default:
                break;
        }
        return result;
    }

    /**
     * Tries authentication up to twice for the current account. On success, the new auth cookie
     * goes into the inherited cookie field and onto the account, which is then saved; after two
     * failures the user is logged out. It throws when there is no account or when the last attempt
     * reported errors.
     */
    private AuthenticationResponse reauthenticate() throws RaaReAuthenticationException {

        AuthenticationResponse authenticationResponse = null;
        TaskResponse taskResponse = null;

        if (account != null) {
            taskResponse = requestAuthentication(account);
            authenticationResponse = (AuthenticationResponse) taskResponse.getResponseDataObject();

            //try one more time
            if (authenticationResponse == null) {
                taskResponse = requestAuthentication(account);
                authenticationResponse = (AuthenticationResponse) taskResponse.getResponseDataObject();
            }

            if (authenticationResponse == null) {
                // re-authentication failed, log the user out
                buildUrl();
                UserAccountManager userAccountManager = (UserAccountManager) serviceContext.getUserState();
                userAccountManager.logout(false);
            } else {
                cookie = KeyProvider.createCookie(authenticationResponse.getData(), serviceContext.getContext());
                account.setRaaAuthCookie(cookie);
                UserAccountManager userAccountManager = (UserAccountManager)ServiceLocator.getClient().getUserState();
                userAccountManager.saveAccount(account);
            }
        }
        // A null taskResponse means there was no account, so the exception message is empty.
        if (taskResponse == null || taskResponse.hasErrors()) {
            throw new RaaReAuthenticationException(taskResponse == null ? "" : taskResponse.getErrorTitle());
        }
        return authenticationResponse;
    }

    /**
     * When both a body and form parameters are set, POST sends the body and ignores the form
     * parameters.
     */
    public ServiceRequest withBody(Object body) {
        this.body = body;
        return this;
    }

    public ServiceRequest withFormParams(Map<String, String> formParams) {
        this.formParams = formParams;
        return this;
    }

    @Override
    protected Map<String, String> getExtraHeaders() {
        return null;
    }

    @Override
    protected int getTimeout() {
        final int timeout;
        // A zero or negative context timeout falls back to the base class default.
        if(serviceContext.getTimeout() > 0) {
            timeout = serviceContext.getTimeout();
        } else {
            timeout = super.getTimeout();
        }
        return timeout;
    }

    @Override
    protected Type getResponseType() { return responseType; }

    /**
     * A null failureMapper is replaced by a default one. useCache only governs reading the cache,
     * and isRetry marks the call made after re-authentication.
     */
    public TaskResponse execute(FailureMapper<T> failureMapper, boolean useCache, boolean isRetry) {

        if (failureMapper == null) {
            failureMapper = new FailureMapper<>();
        }

        TaskResponse response = null;
        HttpMethod method = getHttpMethod();
        CacheEntry cacheEntry = null;

        //Check the cache - returns the stale value if available
        if (useCache && getCacheDuration() != 0 && HttpMethod.GET.equals(method)) {
            cacheEntry = getCacheEntry(false);
            if(cacheEntry != null) {
                final Object data = cacheEntry.getData(responseType);
                if(data != null) {
                    failureMapper.setStale(true);
                    failureMapper.setTimestamp(cacheEntry.getTimestamp());
                    return new TaskResponse<>(data);
                }
            }
        }

        // Do a connectivity check, on failure return a network failure
        if (!ConnectivityUtils.isNetworkAvailable(serviceContext.getContext())) {
            // Offline calls end here, before createService runs, with a TaskResponse built from 0.
            return new TaskResponse<T>(0);
        }
        try {
            ServicesInterface service = createService();
            Object result = performRequest(service);
            // Every successful result is cached for getCacheDuration seconds, overwriting the
            // previous entry under the same key.
            if(getCacheDuration() != 0) {
                String json = null;
                try {
                    json = CacheEntry.GSON.toJson(result, responseType);
                } catch (Throwable throwable) {
                    // a result that cannot be serialised is not cached
                }
                // Null or blank JSON is skipped as well, so an empty serialization never replaces
                // the stored entry.
                if (json != null && !StringUtils.isBlank(json)) {
                    getStore().put(new CacheEntry<>(buildCacheKey(), json, getCacheDuration()));
                }
            }
            response = new TaskResponse<>(result);
        } catch (RetrofitError appFailure) {
            ServiceFailure serviceFailure = new ServiceFailure(appFailure);
            // A RetrofitError carrying no HTTP response, such as a connection failure, is reported
            // as status 500.
            if (serviceFailure.getResponse() == null) {
                response = new TaskResponse<T>(500);
            } else {
                // a redirected user request is retried once after re-authenticating
                boolean reauthenticate = false;
                // Re-authentication needs a 302 status, a signed-in account, a first attempt and
                // USERAUTH together; for example, a 302 on an UNAUTH request goes straight to the
                // failure mapper.
                if (serviceFailure.getResponse() != null
                        && account != null
                        && serviceFailure.getResponse().getStatus() == 302
                        && !isRetry
                        && ServiceAuthenticationType.USERAUTH.equals(getAuthType())) {
                    reauthenticate = true;
                }
                if (reauthenticate) {
                    // try reauthenticate
                    try {
                        reauthenticate();
                    } catch (RaaReAuthenticationException ex) {
                        // If re-authentication fails, the original redirect failure is mapped and
                        // returned, not the authentication error.
                        response = failureMapper.toTaskResponse(serviceFailure);
                        return response;
                    }
                    // The retry passes isRetry as true, so recursion stops after one extra
                    // request; it also reuses useCache, so the retry may be answered from the
                    // cache.
                    response = execute(failureMapper, useCache, true);
                } else {
                    getUrlTemplate();
                    serviceFailure.getResponse();
                    response = failureMapper.toTaskResponse(serviceFailure);
                }
            }
        }
        return response;
    }
}
