/*
 * Replays a failed user-authenticated call with a newer auth cookie, and checks authentication
 * responses before they go further down the stream. call runs as an error-resumption step: it acts
 * only on a RetrofitError with HTTP status 302 from a USERAUTH request that has a user account.
 * Under a class-wide lock it either takes a cookie already stored on the loaded account, or runs a
 * fresh authentication and builds a cookie from its data through KeyProvider, and then executes
 * the request again. Every other failure, and any refresh that does not yield a cookie, is emitted
 * again unchanged. ResponseValidator passes through only responses with code 0 and turns every
 * other code into a ServiceFailure.
 */
package com.symetia.mobile.android.mytelstra.services.rx.handlers;

import app.analytics.KeyProvider;

import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReport;
import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponse;
import com.symetia.mobile.android.mytelstra.services.RaaAuthenticationRequest;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.TaskResponse;
import com.symetia.mobile.android.mytelstra.services.rx.AuthenticationService;
import com.symetia.mobile.android.mytelstra.services.rx.BaseRxService;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;

public class AuthRetryHandler implements Func1<Throwable, Observable<BaseRxService.CallResult>> {
    /**
     * The wrapped request; when a refresh succeeds its cookie is replaced and executeRequest is
     * called on it again.
     */
    private final BaseRxService request;

    public AuthRetryHandler(BaseRxService baseRxService) {
        this.request = baseRxService;
    }

    @Override
    public Observable<BaseRxService.CallResult> call(Throwable throwable) {
        RetrofitError retrofitError = null;
        // Set to true only once the request holds a cookie other than the one it failed with; it
        // decides between replaying the request and emitting the error again.
        boolean refreshed = false;
        boolean shouldRetry = false;
        // A throwable that is not a RetrofitError leaves shouldRetry false and drops straight to
        // the error at the end.
        if (throwable instanceof RetrofitError) {
            retrofitError = (RetrofitError) throwable;
            // A redirect on a user-authenticated call is retried with a fresh auth cookie.
            if (this.request.getUserAccount() == null || retrofitError == null || retrofitError.getResponse() == null || retrofitError.getResponse().getStatus() != 302 || this.request.getAuthType() != ServiceAuthenticationType.USERAUTH) {
                shouldRetry = false;
            } else {
                shouldRetry = true;
            }
        }
        if (shouldRetry) {
            // Locking on the class object, not the instance, serializes refreshes across every
            // handler. A call that enters after another has stored a new cookie on the account
            // sees a value that differs from its own and can reuse it.
            synchronized (AuthRetryHandler.class) {
                UserAccount loadAccount = ((UserAccountManager) ServiceLocator.getClient().getUserState()).loadAccount();
                // A missing stored cookie, or one equal to the cookie this request failed with, is
                // treated as stale and leads to a new authentication. For example, if the request
                // holds "A" and the account holds "A", it authenticates; if the account holds "B",
                // the else branch adopts "B".
                if (loadAccount == null || loadAccount.getRaaAuthCookie() == null || this.request.getCookie().getValue().equals(loadAccount.getRaaAuthCookie().getValue())) {
                    this.request.getCookie().getValue();
                    // The stale cookie is cleared from the account before authenticating; when no
                    // account is loaded this step is skipped.
                    if (loadAccount != null) {
                        ((UserAccountManager) ServiceLocator.getClient().getUserState()).loadAccount().setRaaAuthCookie(null);
                    }
                    // Runs synchronously while the lock is held. If the TaskResponse has errors,
                    // refreshed stays false and the original throwable is emitted.
                    TaskResponse execute = new RaaAuthenticationRequest(ServiceLocator.getClient(), this.request.getOmnitureData(), this.request.getUserAccount()).execute(null, false, false);
                    if (!execute.hasErrors()) {
                        AuthenticationResponse authenticationResponse = (AuthenticationResponse) execute.getResponseDataObject();
                        // Code 0 builds a cookie from the response data and sets it on the
                        // request. Codes 1 and 5 rebuild the URL and log the user out without
                        // replaying. Any other code does neither, so the original error is
                        // emitted.
                        if (authenticationResponse.getResponseCode() == 0) {
                            authenticationResponse.getData().getArtifactValue();
                            this.request.setRaaAuthCookie(KeyProvider.createCookie(authenticationResponse.getData(), ServiceLocator.getClient().getContext()));
                            refreshed = true;
                        } else if (authenticationResponse.getResponseCode() == 1 || authenticationResponse.getResponseCode() == 5) {
                            this.request.buildUrl();
                            ((UserAccountManager) ServiceLocator.getClient().getUserState()).logout(false);
                        }
                    }
                } else {
                    loadAccount.getRaaAuthCookie().getValue();
                    // The account already holds a newer cookie, so it is copied onto the request
                    // without a network call.
                    this.request.setRaaAuthCookie(loadAccount.getRaaAuthCookie());
                    refreshed = true;
                }
                if (refreshed) {
                    // Replaces the error with a fresh run of the same request, which now carries
                    // the new cookie.
                    return this.request.executeRequest();
                }
            }
        }
        // Reached for non-302 errors, non-USERAUTH calls, requests without a user account, and
        // refreshes that failed.
        return Observable.error(throwable);
    }

    /**
     * As a map step it casts each emitted object to AuthenticationResponse, so any other type
     * fails with ClassCastException.
     */
    public static class ResponseValidator implements Func1<Object, AuthenticationResponse> {
        public AuthenticationResponse checkResponse(AuthenticationResponse authenticationResponse) {
            ErrorReport errorReport = new ErrorReport();
            // A null response is reported with error code "500".
            if (authenticationResponse == null) {
                errorReport.setErrorCode(String.valueOf(500));
                throw new ServiceFailure(errorReport);
            }
            // Codes map as follows: 0 passes through, 1 and 5 give errorCode1001, 2 and 3 give
            // errorCode1002, and any other value gives errorCode1004. For example, 4 throws with
            // errorCode1004.
            int responseCode = authenticationResponse.getResponseCode();
            if (responseCode != 0) {
                if (responseCode != 1) {
                    if (responseCode == 2 || responseCode == 3) {
                        errorReport.setErrorCode(AuthenticationService.errorCode1002);
                    } else if (responseCode != 5) {
                        errorReport.setErrorCode(AuthenticationService.errorCode1004);
                    } else {
                        errorReport.setErrorCode(AuthenticationService.errorCode1001);
                    }
                } else {
                    errorReport.setErrorCode(AuthenticationService.errorCode1001);
                }
                throw new ServiceFailure(errorReport);
            }
            return authenticationResponse;
        }

        @Override
        public AuthenticationResponse call(Object response) {
            return checkResponse((AuthenticationResponse) response);
        }
    }
}
