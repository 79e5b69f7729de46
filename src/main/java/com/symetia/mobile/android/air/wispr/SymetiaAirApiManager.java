/*
 * Drives a WISPr captive-portal login over Wi-Fi and publishes each step as a status for
 * observers. The public login call binds to the Wi-Fi network and checks connectivity. If the
 * network is already online it reports that; otherwise it parses the portal page and posts
 * credentials, optionally with an RAA cookie and a second-degree login. Each status is written to
 * the preference store and emitted on a BehaviorSubject. Failures can schedule delayed re-logins
 * through RescheduledLoginReceiver, counted by a static retry counter. A password mismatch swaps
 * in credentials from the entitlement call and runs the whole flow again.
 */
package com.symetia.mobile.android.air.wispr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationPayload;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.air.model.wispr.WisprCaptivePortalInformation;
import com.symetia.mobile.android.air.model.wispr.WisprConnectivityCheckResult;
import com.symetia.mobile.android.air.receiver.RescheduledLoginReceiver;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.util.WisprHelper;
import com.symetia.mobile.android.air.util.retry.MutatingFunc;
import com.symetia.mobile.android.air.util.retry.NonNullFilter;
import com.symetia.mobile.android.air.wifi.WifiController;
import com.symetia.mobile.android.air.wispr.api.WisprApi;
import com.symetia.mobile.android.air.wispr.connectivity.WisprConnectivityChecker;
import com.symetia.mobile.android.air.wispr.parser.CaptivePortalInformationParser;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import androidx.core.util.Pair;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

import timber.log.Timber;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * The login pipeline, the handlers and logout all read the payload and status fields, and the
 * retry counter is static. A second login started while one is running replaces the payload that
 * the first login's later steps use.
 */
public class SymetiaAirApiManager implements WisprApiManager {

    /**
     * Caps both background reschedules in scheduleRetryIfRequired and password-mismatch
     * resubscriptions in the login retryWhen.
     */
    public static final int RETRY_ATTEMPTS = 3;
    /**
     * Delay in milliseconds passed to RescheduledLoginReceiver.scheduleLogin for each automatic
     * retry.
     */
    public static final long RETRY_WAIT_TIME = 5000;

    /**
     * Static, so every instance shares it and it keeps its value for the life of the process. It
     * is cleared by resetRetry and by any failure that is not retry-required.
     */
    private static int retryCount = 0;

    private final SymetiaAirApp app;
    private final PreferenceStore prefs;
    private final OmnitureData omnitureData;

    private final WisprConnectivityChecker connectivityChecker;
    private final WisprApi wisprApi;

    /**
     * Holds the latest status and result. A subscriber gets the current pair at once and then
     * every later change.
     */
    private final BehaviorSubject<Pair<WisprAuthenticationStatus, WisprAuthenticationResult>>
            connectionSubject;
    /**
     * True means automatic retries are used up. False means they are not, or the counter was
     * reset.
     */
    private final BehaviorSubject<Boolean> connectRetrySubject;


    /**
     * Set by the public login and replaced after a password mismatch. The handlers read this
     * field, so retried attempts use the new credentials.
     */
    private WisprAuthenticationPayload payload;
    /**
     * Set through setObservableTimedOut when the connectivity check exceeds its 30-second timeout.
     * Nothing in this class clears it.
     */
    private boolean isObservableTimedOut=false;


    public SymetiaAirApiManager(Context context, WisprConnectivityChecker connectivityChecker,
                                WisprApi wisprApi) {
        // Casting requires the application context to be a SymetiaAirApp; any other application
        // class throws ClassCastException here.
        this.app = (SymetiaAirApp) context.getApplicationContext();
        this.prefs = PreferenceStore.getInstance(this.app);
        this.omnitureData = new OmnitureData(
                "main",
                "connect"
        );
        this.connectivityChecker = connectivityChecker;
        this.wisprApi = wisprApi;

        // Seeds the subject with the persisted status, with no result, so a new observer sees the
        // state left by an earlier run rather than an empty stream.
        WisprAuthenticationStatus currentStatus = getCurrentAuthenticationStatus();
        connectionSubject = BehaviorSubject.create(new Pair<>(currentStatus, (WisprAuthenticationResult) null));
        connectionSubject.subscribeOn(AndroidSchedulers.mainThread());

        // Starts at false, meaning no exhausted retries, until scheduleRetryIfRequired or
        // resetRetry emits.
        connectRetrySubject = BehaviorSubject.create(false);
        connectRetrySubject.subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the controller's current SSID and returns one of two path prefixes for the two
     * recognised SSID families, or null for any other network.
     */
    private String getFonPrefix(final String wifiName) {
        String fonPrefix = null;
        // The first family is tested first, so an SSID matching both checks gets the shorter
        // prefix.
        if (WisprHelper.isFonSsid(app.getWifiController().getCurrentSsid())) {
            fonPrefix = "FON_WISPR/";
        } else if (WisprHelper.isVodafoneSsid(app.getWifiController().getCurrentSsid())) {
            fonPrefix = "FON_WISPR/FON_ROAM/";
        }
        return fonPrefix;
    }

    /**
     * Returns null without doing anything when the portal did not ask for an RAA session.
     */
    private HttpCookie getRaaCookie(final WisprCaptivePortalInformation captivePortalInfo,
                                    boolean isReAuthenticateNeeded) {

        HttpCookie raaCookie = null;
        // The cookie is only sent when the portal's information sets the RAA session flag; login
        // passes that same flag to the API.
        if (captivePortalInfo.isSetRaaSession()) {
            Timber.d("\nNeed to attach raa cookie\n");
            try {

                // Prefers the cookie already cached on the account and makes a network fetch only
                // when none exists or the caller forces one. That happens after a
                // possible-cookie-expired login failure.
                UserAccount cachedUser = UserAccountManager.getInstance(app).loadAccount();
                raaCookie = cachedUser.getRaaAuthCookie();

                // Example: a cached cookie with isReAuthenticateNeeded false is returned as is;
                // with true it is replaced even though it exists.
                if (raaCookie == null || isReAuthenticateNeeded) {
                    Timber.d("ReAuth is needed, making authenticate call to get new cookie, raaCookie= %s, isReAuthenticateNeeded= %s\n", raaCookie, isReAuthenticateNeeded);

                    // Blocks the calling thread until the fetch emits. single() throws if the
                    // stream emits no items or more than one, and the catch below turns that into
                    // a logged warning.
                    raaCookie = (HttpCookie) WifiActivationUtils
                            .fetchLoginCookies(app, omnitureData, cachedUser)
                            .toBlocking().single();


                }

                if (raaCookie != null) {
                    Timber.d("\nGot raa cookie - %s : %s\n", raaCookie.getName(),
                            raaCookie.getValue());
                }
            } catch (Throwable throwable) {
                // Every failure is swallowed. If the fetch fails after the cached cookie was read,
                // that older cookie is returned. If loading the account fails, the result is null.
                Timber.w(throwable, "Error fetching RAA cookie");
            }
        }
        return raaCookie;
    }

    /**
     * Turns the connectivity check into an authentication result. When the check shows no
     * internet, it runs the blocking portal login on the current thread.
     */
    private WisprAuthenticationResult handleAlreadyConnectedOrLogin(WisprConnectivityCheckResult connectivityResult) {

        WisprAuthenticationResult authenticationResult;
        // Connected means the internet is reachable, so no portal login is attempted. The
        // remaining question is whether the traffic went over Wi-Fi.
        if (connectivityResult.isConnected()) {

            this.setBssid(false);

            // Uses the legacy active-network API. A null active network leaves isWiFi false, so
            // the result is reported as mobile data.
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isWiFi = false;
            if (activeNetwork != null) {
                isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                if (!isWiFi) {
                    activeNetwork.getType();
                }
            }

            // Example: the check succeeds while the active network is cellular, giving status
            // INTERNET_CONNECTIVITY_WITH_MOBILEDATA and result CONNECTED_WITH_MOBILEDATA. Neither
            // the login nor the success path treats that result as success.
            if (!isWiFi){
                this.setConnectionStatus(WisprAuthenticationStatus.INTERNET_CONNECTIVITY_WITH_MOBILEDATA);
                authenticationResult = WisprAuthenticationResult.CONNECTED_WITH_MOBILEDATA;
            }else {
                this.setConnectionStatus(WisprAuthenticationStatus.INTERNET_CONNECTIVITY_ALREADY_AUTHENTICATED);
                authenticationResult = WisprAuthenticationResult.ALREADY_CONNECTED;
            }
        } else {
            // This status is emitted before the login runs, so observers see it while credentials
            // are being posted.
            this.setConnectionStatus(WisprAuthenticationStatus.INTERNET_CONNECTIVITY_NOT_AUTHENTICATED);
            // The page contents from the connectivity check are taken to be the portal HTML that
            // holds the WISPr XML. Uses this.payload, not the argument of the public login.
            authenticationResult = this.login(payload, connectivityResult.getResultContents());
        }

        return authenticationResult;
    }

    /**
     * Called for every result, not only successes. It records the outcome, rearms or retries the
     * scheduled login, and always ends by unbinding from the Wi-Fi network.
     */
    private void handleLoginAuthenticationSuccess(WisprAuthenticationResult result) {
        if (result.isSuccess() || result.isAlreadyConnected()) {
            // A check that finds the hotspot already online keeps the logoff URL of its login.
            if (result.isSuccess()) {
                this.prefs.setCurrentLogoffUrl(result.getLogoffUrl());
            }

            // The BSSID is stored before AUTHENTICATED is emitted, so observers reacting to that
            // status can read it.
            this.setBssid(false);
            this.setConnectionStatus(WisprAuthenticationStatus.AUTHENTICATED);
            app.getConnectionManager().onAuthenticated();
            this.resetRetry();
            // Cancels any pending reschedule before arming a new one with the current credentials,
            // so at most one is left pending from here.
            RescheduledLoginReceiver.cancelReschedule(app);
            RescheduledLoginReceiver.scheduleLogin(
                    app,
                    payload.getSsid(),
                    payload.getBssid(),
                    payload.getUsername(),
                    payload.getPassword()
            );
            // The notification depends only on the user preference; analytics are sent either way.
            if (prefs.isNotificationAlertEnabled()) {

                NotificationHelper instance = NotificationHelper.getInstance(app);
                instance.showConnectedNotification();
            }
            AnalyticsTracker.trackAction("connection:SUCCESS", null);
        } else {
            // Emits the failed result paired with COULD_NOT_AUTHENTICATE, then NOT_AUTHENTICATED
            // with no result. Observers that only keep the latest pair lose the failure details.
            this.setConnectionStatus(WisprAuthenticationStatus.COULD_NOT_AUTHENTICATE, result);
            this.setConnectionStatus(WisprAuthenticationStatus.NOT_AUTHENTICATED);
            // A password-mismatch result also passes through here before the pipeline turns it
            // into a PasswordMismatchException.
            scheduleRetryIfRequired(
                    result,
                    prefs.isAutoConnectEnabled(),
                    payload.getSsid(),
                    payload.getBssid(),
                    payload.getUsername(),
                    payload.getPassword()
            );
            AnalyticsTracker.trackAction("connection:error:" + result.getFonCode(), null);
        }

        // Runs on both branches so the process binding taken by bindToWifiNetwork is released
        // after every attempt.
        app.getWifiController().unbindFromNetwork();
    }

    /**
     * Runs on any error in the login pipeline, such as a timeout, a wrapped IOException or an
     * error from the network reports.
     */
    private void handleLoginError(Throwable throwable) {
        // Mismatch errors are left to the retryWhen recovery. Their failure status was already
        // emitted by handleLoginAuthenticationSuccess.
        if (throwable instanceof PasswordMismatchException) {
            return;
        }

        // Passing true stores an empty string as the last BSSID, marking the attempt as failed.
        this.setBssid(true);
        this.setConnectionStatus(WisprAuthenticationStatus.COULD_NOT_AUTHENTICATE, WisprAuthenticationResult.INTERNAL_ERROR);
        this.setConnectionStatus(WisprAuthenticationStatus.NOT_AUTHENTICATED);
        app.getWifiController().unbindFromNetwork();

        // INTERNAL_ERROR is used for the retry decision whatever the throwable was, so whether it
        // retries depends on that constant's isRetryRequired.
        scheduleRetryIfRequired(
                WisprAuthenticationResult.INTERNAL_ERROR,
                prefs.isAutoConnectEnabled(),
                payload.getSsid(),
                payload.getBssid(),
                payload.getUsername(),
                payload.getPassword()
        );
        AnalyticsTracker.trackAction("connection:error:timeout", null);
    }

    /**
     * Feeds retryWhen: an emitted item resubscribes the login flow, and an error ends it. Only a
     * password mismatch on an account that is not expired leads to a retry.
     */
    private Observable<?> handleLoginPasswordMismatch(Throwable throwable) {
        if (!(throwable instanceof PasswordMismatchException)) {
            return Observable.error(throwable);
        }
        // Expired accounts are not refreshed, so the mismatch error reaches the subscriber.
        if (UserAccountManager.getInstance(app).hasExpiredAccount()) {
            return Observable.error(throwable);
        }
        // Each surrogate emitted by the entitlement fetch triggers a resubscription. If it
        // completes without emitting, retryWhen gets no item and no retry happens.
        return WifiActivationUtils
                .fetchSurrogateFromEntitlement(
                        app,
                        omnitureData,
                        UserAccountManager.getInstance(app).loadAccount()
                )
                .doOnNext(new Action1<SurrogateCacheDetails>() {
                    @Override
                    public void call(SurrogateCacheDetails surrogateCacheDetails) {
                        // Keeps SSID and BSSID but replaces the credentials. Because the field is
                        // replaced rather than a local copy, handleAlreadyConnectedOrLogin uses
                        // the new pair on the next pass.
                        payload = new WisprAuthenticationPayload.Builder(payload.getSsid())
                                .bssid(payload.getBssid())
                                .authentication(
                                        surrogateCacheDetails.getUsername(),
                                        surrogateCacheDetails.getPassword()
                                )
                                .build();
                    }
                })
                ;
    }

    /**
     * Counts only failures that need a retry while auto-connect is on. Example with RETRY_ATTEMPTS
     * 3: the first two failures raise the count to 1 and 2 and schedule, and the third makes it 3,
     * so true is emitted.
     */
    private void scheduleRetryIfRequired(WisprAuthenticationResult wisprAuthenticationResult,
                                         boolean isAutoConnectEnabled, String ssid, String bssid,
                                         String username, String password) {
        if (wisprAuthenticationResult.isRetryRequired()) {
            if (isAutoConnectEnabled) {
                // The increment happens before the comparison, so only the first two failures in a
                // run schedule a retry.
                if (++retryCount < RETRY_ATTEMPTS) {

                    // With an activity in the foreground nothing is scheduled. Observers instead
                    // get false, meaning retries are not used up.
                    if (!this.app.hasForegroundActivity()) {
                        Timber.d("Scheduling for retry");
                        RescheduledLoginReceiver.scheduleLogin(
                                app, ssid, bssid, username, password, RETRY_WAIT_TIME
                        );
                    } else {
                        this.connectRetrySubject.onNext(false);
                    }
                } else {
                    // Once the count reaches the limit, each later retry-required failure emits
                    // true again and increments the counter further.
                    this.connectRetrySubject.onNext(true);
                }
            }

        } else {
            // A failure that needs no retry clears the counter without emitting on
            // connectRetrySubject, unlike resetRetry.
            retryCount = 0;
        }
    }

    /**
     * Cold: the logout request is sent only when subscribed, on the subscriber's thread. It emits
     * one placeholder item and completes, or passes any thrown error to onError.
     */
    private Observable sendLogoffRequest(final String url) {
        return Observable.create(
                new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        try {
                            wisprApi.logout(url);
                            subscriber.onNext(new Object());
                            subscriber.onCompleted();
                        } catch (Throwable throwable) {
                            subscriber.onError(throwable);
                        }
                    }
                }
        );
    }

    /**
     * Marks a failure with an empty string rather than null; disconnect stores null instead on
     * Oreo and later.
     */
    private void setBssid(boolean failedConnection) {
        PreferenceStore.getInstance(app).setLastConnectedBssid(failedConnection ? "" : app.getWifiController().getCurrentBssid());
    }

    private void setConnectionStatus(WisprAuthenticationStatus status) {
        this.setConnectionStatus(status, null);
    }

    /**
     * Emits NOT_AUTHENTICATED, clears the retry state and notifies the connection manager. It
     * sends no request to the portal.
     */
    @Override
    public void disconnect() {
        this.setConnectionStatus(WisprAuthenticationStatus.NOT_AUTHENTICATED);
        // The last BSSID is only cleared on Oreo and later; earlier releases keep it.
        if (FragmentRxUtils.isOreoOrLater()) {
            prefs.setLastConnectedBssid(null);
        }
        this.resetRetry();
        app.getConnectionManager().onDisconnected();
    }

    /**
     * Falls back to NOT_AUTHENTICATED when no status has been persisted yet.
     */
    @Override
    public WisprAuthenticationStatus getCurrentAuthenticationStatus() {
        WisprAuthenticationStatus currentStatus = this.prefs.getLastWisprAuthStatus();
        return currentStatus != null ? currentStatus : WisprAuthenticationStatus.NOT_AUTHENTICATED;
    }

    @Override
    public boolean isObservableTimedOut() {
        return isObservableTimedOut;
    }

    @Override
    public boolean isObservedForConnectionRetryStatus(){
        return this.connectRetrySubject.hasObservers();
    }

    @Override
    public boolean isObservedForConnectionStatus() {
        return this.connectionSubject.hasObservers();
    }

    /**
     * True from the third counted failure on, matching the point where scheduleRetryIfRequired
     * emits true.
     */
    @Override
    public boolean isRetryExceeded() {
        return retryCount >= RETRY_ATTEMPTS;
    }

    /**
     * True after any counted failure, until resetRetry or a failure that needs no retry clears the
     * counter.
     */
    @Override
    public boolean isRetrying() {
        return retryCount > 0;
    }

    /**
     * Nothing runs until the result is subscribed. The returned stream emits the final result, or
     * errors for non-mismatch failures and for mismatches that cannot be recovered.
     */
    @Override
    public Observable<WisprAuthenticationResult> login(WisprAuthenticationPayload payload) {
        // Must be stored before subscription, because the handlers and mismatch recovery read the
        // field rather than this argument.
        this.payload = payload;
        // The same timeout in seconds goes to the app, the connectivity check and each portal
        // login call.
        final int timeout = WisprHelper.getConnectionTimeoutSecs(app);
        app.setTimeoutSeconds(timeout);
        // The timeout is reset to 0 when the binding stream completes or errors, not when the
        // whole login ends.
        return app.getWifiController().bindToWifiNetwork()
                .asObservable()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setConnectionStatus(WisprAuthenticationStatus.CHECKING_INTERNET_CONNECTIVITY);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        app.setTimeoutSeconds(0);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        app.setTimeoutSeconds(0);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<WisprAuthenticationResult>>() {
                    @Override
                    public Observable<WisprAuthenticationResult> call(Boolean networkBound) {
                        Observable<WisprAuthenticationResult> flow;
                        // A weak signal ends the attempt early. No connectivity check or retry
                        // scheduling runs, the BSSID is marked failed, and the network is not
                        // unbound here.
                        if(WifiActivationUtils
                                .isWifiSignalWeak(app)){
                            setConnectionStatus(WisprAuthenticationStatus.SIGNAL_WEAK_TO_CONNECT, WisprAuthenticationResult.SIGNAL_WEAK_TO_CONNECT);
                            setBssid(true);
                            return Observable.just(WisprAuthenticationResult.SIGNAL_WEAK_TO_CONNECT);
                        }
                        else {

                            // The check gets its own timeout argument and is also limited to 30
                            // seconds. Exceeding that emits a TimeoutException, which the error
                            // handler below records.
                            Observable<WisprConnectivityCheckResult> result = connectivityChecker.checkNetworkConnection(app, timeout);
                            flow = result.timeout(30, TimeUnit.SECONDS)
                                    .doOnSubscribe(new Action0() {
                                        @Override
                                        public void call() {
                                            setConnectionStatus(WisprAuthenticationStatus.CHECKING_INTERNET_CONNECTIVITY);
                                        }
                                    })
                                    .flatMap(new Func1<WisprConnectivityCheckResult, Observable<WisprConnectivityCheckResult>>() {
                                        @Override
                                        public Observable<WisprConnectivityCheckResult> call(WisprConnectivityCheckResult wisprConnectivityCheckResult) {
                                            // Connected results on Lollipop and later go through
                                            // the controller's reportNetworkAndReturn before
                                            // mapping. Unconnected results, and any result on
                                            // older releases, pass straight through.
                                            if (!wisprConnectivityCheckResult.isConnected() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                                                return Observable.just(wisprConnectivityCheckResult);
                                            } else {
                                                return app.getWifiController().reportNetworkAndReturn(wisprConnectivityCheckResult);
                                            }
                                        }
                                    })
                                    .map(new Func1<WisprConnectivityCheckResult, WisprAuthenticationResult>() {
                                        @Override
                                        public WisprAuthenticationResult call(WisprConnectivityCheckResult result) {
                                            result.isConnected();
                                            // Runs the blocking portal login inside map, so a
                                            // RuntimeException thrown there becomes an error in
                                            // this stream.
                                            return handleAlreadyConnectedOrLogin(result);
                                        }
                                    })
                                    .flatMap(new Func1<WisprAuthenticationResult, Observable<WisprAuthenticationResult>>() {
                                        @Override
                                        public Observable<WisprAuthenticationResult> call(WisprAuthenticationResult wisprAuthenticationResult) {
                                            // Status, scheduling and unbinding are handled here
                                            // before the result is routed. A mismatch result has
                                            // therefore already scheduled any retry and emitted
                                            // its failure status.
                                            handleLoginAuthenticationSuccess(wisprAuthenticationResult);
                                            // Successes are reported to the controller. A mismatch
                                            // becomes PasswordMismatchException so retryWhen can
                                            // fetch new credentials, and other failures are
                                            // emitted as plain results.
                                            if (wisprAuthenticationResult.isSuccess() || wisprAuthenticationResult.isAlreadyConnected()) {
                                                return app.getWifiController().reportNetworkAndReturn(wisprAuthenticationResult);
                                            } else if (wisprAuthenticationResult.isFailureBecauseOfNetworkPasswordMismatch()) {
                                                return Observable.<WisprAuthenticationResult>error(new PasswordMismatchException());
                                            } else {
                                                return Observable.just(wisprAuthenticationResult);
                                            }
                                        }
                                    });

                        }
                        // A null result, or a flow that completes without one, reaches the
                        // subscriber as INTERNAL_ERROR.
                        return flow
                                .filter(new NonNullFilter<WisprAuthenticationResult>())
                                .defaultIfEmpty(WisprAuthenticationResult.INTERNAL_ERROR)
                                .map(new MutatingFunc<WisprAuthenticationResult>() {
                                    @Override
                                    protected void mutate(WisprAuthenticationResult wisprAuthenticationResult) {
                                        //no op
                                    }
                                })
                                .doOnError(new Action1<Throwable>() {
                                    // Applies to every error, including mismatches, before
                                    // retryWhen decides whether to resubscribe.
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.toString();
                                        // Only a TimeoutException sets the flag, and it is set on
                                        // the app's manager instance.
                                        if(throwable instanceof TimeoutException){
                                            app.getWisprApiManager().setObservableTimedOut(true);
                                        }
                                        // Runs before retryWhen, so a non-mismatch error has
                                        // already emitted its status and scheduled any retry when
                                        // it reaches the subscriber.
                                        handleLoginError(throwable);
                                    }
                                })
                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                    // Each subscription gets its own counter. Example: mismatches
                                    // 1 to 3 each fetch a surrogate and resubscribe, and the
                                    // fourth raises the count to 4, which is above 3, so the error
                                    // passes through.
                                    @Override
                                    public Observable<?> call(Observable<? extends Throwable> observable) {
                                        // A one-element array lets the inner function change the
                                        // count, since Java captures only effectively final
                                        // locals.
                                        final int[] mismatchRetries = {0};
                                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(Throwable throwable) {
                                                // The count goes up only for mismatch errors; other
                                                // errors are rejected inside
                                                // handleLoginPasswordMismatch.
                                                if (throwable instanceof PasswordMismatchException
                                                        && ++mismatchRetries[0] > RETRY_ATTEMPTS) {
                                                    return Observable.error(throwable);
                                                }
                                                return handleLoginPasswordMismatch(throwable);
                                            }
                                        });
                                    }
                                });
                    }
                });
    }

    /**
     * Acts only on a filtered network. With a stored logoff URL it returns a cold request stream;
     * otherwise the local disconnect has already happened and an empty stream is returned.
     */
    @Override
    public Observable logout() {
        final String logoffUrl = this.prefs.getCurrentLogoffUrl();
        final WifiController wifiController = app.getWifiController();
        // NOT_AUTHENTICATED is emitted before any request is sent, so observers see logged-out
        // even if the request later fails.
        if (wifiController.isConnectedToFilteredNetwork()) {
            setConnectionStatus(WisprAuthenticationStatus.NOT_AUTHENTICATED);
            if (!TextUtils.isEmpty(logoffUrl)) {
                Timber.d("Logging out using url %s", logoffUrl);
                // The stored URL is cleared and the network forgotten only on completion, so a
                // failed request keeps the URL for another attempt. This path does not call
                // disconnect.
                return sendLogoffRequest(logoffUrl)
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                prefs.setCurrentLogoffUrl(null);
                                wifiController.forgetCurrentNetwork();
                            }
                        });
            }

            // Without a URL the portal is not contacted; only local state is cleared and the
            // network forgotten.
            Timber.d("No logoff url found");
            this.disconnect();
            wifiController.forgetCurrentNetwork();
        } else {
            Timber.d("Not on a supported Wifi network");
        }

        return Observable.empty();
    }

    /**
     * Late subscribers get the latest status pair at once, because the subject replays its last
     * value.
     */
    @Override
    public Observable<Pair<WisprAuthenticationStatus, WisprAuthenticationResult>> observeConnectionStatus() {
        return this.connectionSubject.asObservable();
    }

    @Override
    public Observable<Boolean> observeRetryStatus() {
        return this.connectRetrySubject.asObservable();
    }

    /**
     * Besides zeroing the shared counter, emits false so retry observers leave the exhausted
     * state.
     */
    @Override
    public void resetRetry() {
        retryCount = 0;
        this.connectRetrySubject.onNext(false);
    }

    /**
     * Written from the login pipeline's error handler on a TimeoutException.
     */
    @Override
    public void setObservableTimedOut(boolean observableTimedOut) {
        isObservableTimedOut = observableTimedOut;
    }

    /**
     * Persists before emitting, so an observer calling getCurrentAuthenticationStatus during
     * onNext reads the new status. The result may be null.
     */
    private void setConnectionStatus(WisprAuthenticationStatus status, WisprAuthenticationResult result) {
        Timber.d("Setting Connection Status: " + status.toString());
        prefs.setLastWisprAuthStatus(status);
        Timber.d("Observers with the connection object: " + connectionSubject.hasObservers());
        this.connectionSubject.onNext(new Pair<>(status, result));
    }

    /**
     * Runs synchronously on the caller's thread and returns one result. An IOException from the
     * API is rethrown wrapped in a RuntimeException.
     */
    private WisprAuthenticationResult login(final WisprAuthenticationPayload payload, String html) {
        // The work is wrapped in an Observable only to chain the steps. toBlocking().single()
        // below runs it at once and returns its single value.
        return Observable.just(html)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        Timber.d("\nAttempting to extract wispr xml from html\n");
                        return WisprHelper.extractGatewayParam(s);
                    }
                })
                .map(new Func1<String, WisprAuthenticationResult>() {
                    @Override
                    public WisprAuthenticationResult call(String wisprXml) {
                        String username = payload.getUsername();
                        String password = payload.getPassword();

                        final WisprAuthenticationResult result;
                        // No gateway parameter in the page means no WISPr portal was found, giving
                        // NOT_PRESENT rather than an error.
                        if (wisprXml == null) {
                            Timber.d("\nwispr xml == null\n");
                            result = WisprAuthenticationResult.NOT_PRESENT;
                        } else {
                            Timber.d("\nGot wispr xml\n");
                            final WisprCaptivePortalInformation captivePortalInfo =
                                    CaptivePortalInformationParser.extract(wisprXml);
                            //region handling captive portal Info
                            if (captivePortalInfo == null) {
                                // XML that the parser cannot turn into portal information gives
                                // INTERNAL_ERROR.
                                Timber.w("\nCouldnt transform wispr xml into captive portal info\n");
                                result = WisprAuthenticationResult.INTERNAL_ERROR;
                            } else {

                                Timber.d("\nCaptive portal info: %s\n", captivePortalInfo);

                                // Only message type 100 with response code 0 starts the credential
                                // login. Any other pair returns a result built with code 255 and
                                // the portal's own response code.
                                final int messageType = captivePortalInfo.getMessageType();
                                final int responseCode = captivePortalInfo.getResponseCode();

                                if (messageType == 100 && responseCode == 0) {

                                    setConnectionStatus(WisprAuthenticationStatus.AUTHENTICATING);
                                    final int loginTimeout = WisprHelper.getConnectionTimeoutSecs(app);

                                    WisprAuthenticationResult loginResult;
                                    // A flagged account uses the portal's unauthenticated login
                                    // URL, without a cookie, when the portal provides one.
                                    // Otherwise the normal login URL is used, with an RAA cookie
                                    // if the portal asked for one.
                                    final SurrogateUserAccount account = UserAccountManager.getInstance(app).loadAccount();
                                    String loginUrl;
                                    HttpCookie raaCookie = null;
                                    // A flagged account whose portal has no unauthenticated URL
                                    // falls through to the normal URL and cookie path.
                                    if(account.isFlagged() && !TextUtils.isEmpty(captivePortalInfo.getLoginUnauthUrl())){

                                        loginUrl = captivePortalInfo.getLoginUnauthUrl();
                                    }
                                    else {

                                        loginUrl = captivePortalInfo.getLoginURL();
                                        raaCookie = getRaaCookie(captivePortalInfo, false);
                                    }

                                    try {
                                        loginResult = wisprApi.login(username, password, loginUrl, raaCookie,
                                                                 captivePortalInfo.isSetRaaSession(),
                                                                 getFonPrefix(app.getWifiController().getCurrentSsid()),
                                                                 false,
                                                                 account.isFlagged(),
                                                                 loginTimeout
                                        );
                                        // Checking for Password mismatched
                                        if (loginResult.isFailureBecauseOfNetworkPasswordMismatch()) {
                                            // Returns at once, with no cookie refresh or
                                            // second-degree step; the pipeline turns this value
                                            // into PasswordMismatchException.
                                            return WisprAuthenticationResult.PASSWORD_MISMATCH_ERROR;

                                        }
                                        // Retries once with a forced cookie fetch, only for
                                        // unflagged accounts. Its result replaces the first one,
                                        // even if the cookie fetch returned null.
                                        if (loginResult.isFailureBecauseOfPossibleCookieExpired() && !account.isFlagged()) {
                                            raaCookie = getRaaCookie(captivePortalInfo, true);
                                            loginResult = wisprApi.login(username, password, loginUrl, raaCookie,
                                                    captivePortalInfo.isSetRaaSession(),
                                                    getFonPrefix(app.getWifiController().getCurrentSsid()),
                                                    false,
                                                    account.isFlagged(),
                                                    loginTimeout
                                            );
                                        }

                                        // The second-degree step uses the XML from the latest
                                        // login result, which may come from the cookie retry
                                        // above.
                                        if (loginResult.isSecondDegreeLoginRequired()) {
                                            Timber.d("Second degree login is required");
                                            final WisprCaptivePortalInformation info =
                                                    CaptivePortalInformationParser
                                                            .extract(loginResult.getWisprXml());
                                            // Requires message type 120, response code 201 and a
                                            // non-empty login-results URL; anything else gives
                                            // INTERNAL_ERROR without another request.
                                            if (info == null ||
                                                    info.getMessageType() != 120 ||
                                                    info.getResponseCode() != 201 ||
                                                    TextUtils.isEmpty(info.getLoginResultsUrl())) {
                                                Timber.e("Error during the second degree login attempt");
                                                return WisprAuthenticationResult.INTERNAL_ERROR;
                                            }
                                            Timber.d("Performing second degree login attempt for the" +
                                                    " info:" + info);
                                            // Posts to the results URL with the flag set to true.
                                            // It reuses the cookie from the first login and takes
                                            // the RAA flag from the new information.
                                            loginResult = wisprApi.login(
                                                    username,
                                                    password,
                                                    info.getLoginResultsUrl(),
                                                    raaCookie,
                                                    info.isSetRaaSession(),
                                                    getFonPrefix(app.getWifiController().getCurrentSsid()),
                                                    true,
                                                    account.isFlagged(),
                                                    loginTimeout
                                            );
                                        }
                                    } catch (IOException e) {
                                        Timber.d("Received IOException : " + e.toString());
                                        // Wrapping lets the checked exception leave the Func1. It
                                        // reaches the outer pipeline as an error and is handled by
                                        // handleLoginError.
                                        throw new RuntimeException(e);
                                    }

                                    result = loginResult;

                                } else {
                                    // The custom result is returned without calling
                                    // setConnectionStatus here; the caller still sends it through
                                    // handleLoginAuthenticationSuccess.
                                    Timber.w("Unexpected captive portal information");
                                    AnalyticsTracker.trackAction("connection:error:internal", null);
                                    //return an error
                                    return new WisprAuthenticationResult(255, captivePortalInfo.getFonResponseCode(), null);
                                }
                            }
                        }

                        //endregion

                        return result;
                    }
                })
                .toBlocking()
                .single();
    }

    /**
     * Unchecked marker error that routes a password mismatch from the result-routing step to the
     * retryWhen recovery. handleLoginError ignores it.
     */
    public static class PasswordMismatchException extends RuntimeException {

    }
}
