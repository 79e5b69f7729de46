/*
 * Signs a user in by posting the account's user name and password as form fields to the
 * authentication URL, and returns the reply parsed as an AuthenticationResponse. The constructor
 * fills the form before any call is made, because executeRequest rejects a POST that has neither a
 * body nor form params. buildObservable wraps the raw call and the validation step in retry
 * stages. It maps the body text to a response and checks it with one shared validator. On a final
 * failure, AuthErrorHandler lets that same validator inspect the error body before
 * ServiceErrorHandler receives the error.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.AuthRetryHandler;
import com.symetia.mobile.android.mytelstra.services.rx.handlers.ServiceErrorHandler;

import java.util.HashMap;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;

public class AuthenticationService extends BaseServiceRequest<AuthenticationResponse> {


    /**
     * String forms of numeric error codes, built with String.valueOf so they read "1001", "1002"
     * and "1004".
     */
    public static final String errorCode1001 = String.valueOf(1001);
    public static final String errorCode1002 = String.valueOf(1002);
    public static final String errorCode1004 = String.valueOf(1004);

    public AuthenticationService(ServiceContext client, OmnitureData omnitureData, UserAccount account) {
        super(client, omnitureData, account);


        HashMap<String,String> params = new HashMap<>();
        // The password is sent as authToken and the user name is declared an e-mail identifier;
        // these three fields are the whole request.
        params.put("userIdentifier", account.getUserName());
        params.put("authToken", account.getPassword());
        params.put("userIdentifierType", "EMAIL");
        withFormParams(params);
    }

    @Override
    protected Class<AuthenticationResponse> getResponseClass() {
        return AuthenticationResponse.class;
    }

    /**
     * The sign-in reply is the response object itself, with no wrapper around it.
     */
    @Override
    protected boolean shouldUnwrap() {
        return false;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.RAA;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getUrlTemplate() {
        return ServiceRegistry.getInstance().getRAAAuthenticationUrl();
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }

    /**
     * Caching is off twice over: a zero duration and isCacheable false. Since the method is POST,
     * executeRequest would not look in the cache anyway.
     */
    @Override
    public int getCacheDuration() {
        return 0;
    }

    @Override
    protected boolean isCacheable() {
        return false;
    }

    @Override
    public Observable<AuthenticationResponse> buildObservable() {
        // A single validator instance is used by both the map stage and AuthErrorHandler, so
        // successful and failed replies are checked by the same object.
        AuthRetryHandler.ResponseValidator validator = new AuthRetryHandler.ResponseValidator();
        return executeRequest()
                .retry(1)
                .map(new ResultMapper())
                .map(validator)
                .retry(2)
                .onErrorResumeNext(new AuthErrorHandler(validator))
                .onErrorResumeNext(new ServiceErrorHandler(this, getUrlTemplate()));
    }

    /**
     * When the error is a RetrofitError, reads its body as text, parses it into an
     * AuthenticationResponse and passes that to the validator's checkResponse. It then re-emits
     * the original error so the next handler still sees it; other error types go straight through.
     */
    private class AuthErrorHandler implements Func1<Throwable, Observable<? extends AuthenticationResponse>> {
        final AuthRetryHandler.ResponseValidator validator;

        public AuthErrorHandler(AuthRetryHandler.ResponseValidator validator) {
            this.validator = validator;
        }

        @Override
        public Observable<? extends AuthenticationResponse> call(Throwable throwable) {
            if (throwable instanceof RetrofitError) {
                String jsonBody = (String)((RetrofitError) throwable).getBodyAs(String.class);
                AuthenticationResponse authResponse = GsonProvider.getDefaultGson().fromJson(jsonBody, AuthenticationResponse.class);
                validator.checkResponse(authResponse);
            }
            return Observable.error(throwable);
        }
    }
}
