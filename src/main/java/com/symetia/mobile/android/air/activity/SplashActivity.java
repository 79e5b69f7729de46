package com.symetia.mobile.android.air.activity;

import android.content.Intent;
import android.os.Bundle;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.LoginUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsSyncManager;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.domain.serviceoutage.ServiceOutageMessage;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.util.Date;
import java.util.List;

import app.analytics.helper.FragmentRxUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The launcher screen. It syncs the CMS copy, shows a current service outage notice if there is
 * one, then logs in again silently with the stored account: on success it opens the main tabs,
 * otherwise the login screen.
 */
public class SplashActivity extends BaseActivity {

    /**
     * The steps of the start-up, in order.
     */
    enum SplashStateEnum {
        SYNC_CMS, CHECK_OUTAGE, LOGIN, GOTO_MAIN, GOTO_LOGIN
    }

    /**
     * The step that dispatchState() runs next.
     */
    SplashStateEnum state = SplashStateEnum.SYNC_CMS;

    /**
     * Whether the user agreed to share the login of this app; set from the splash dialog.
     */
    boolean sharedLogin;

    private final OmnitureData omnitureData = new OmnitureData("splash", "splash");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The other screens send the user back here until the start-up has run once.
        getSymetiaAirApp().markTracked();
        if (savedInstanceState != null && savedInstanceState.getSerializable("splash_state") != null) {
            state = (SplashStateEnum) savedInstanceState.getSerializable("splash_state");
        }
        dispatchState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("splash_state", state);
    }

    @Override
    protected String getTrackingName() {
        return "splash";
    }

    /**
     * Runs the current step of the start-up.
     */
    void dispatchState() {
        // A splash recreated mid start-up runs the saved step itself; the destroyed one stops.
        if (isDestroyed()) {
            return;
        }
        switch (state) {
            case SYNC_CMS:
                state = SplashStateEnum.CHECK_OUTAGE;
                CmsSyncManager.getInstance().retrieveAllTextCopies(new CmsSyncCompletionCallback(this));
                break;
            case CHECK_OUTAGE:
                retrieveOutageMessages();
                break;
            case LOGIN:
                resumeLogin();
                break;
            case GOTO_MAIN:
                WifiActivationUtils.openMainTab(this);
                finish();
                break;
            case GOTO_LOGIN:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Shows the first outage message valid now, or goes on with the login when there is none.
     */
    void retrieveOutageMessages() {
        if (isDestroyed()) {
            return;
        }
        state = SplashStateEnum.LOGIN;
        CmsSyncManager.getInstance().retrieveServiceOutageMessagesFromCache(new CmsSyncManager.CmsSyncCallback() {
            @Override
            public void onSuccess(Object response) {
                ServiceOutageMessage message = findCurrentMessage((List<ServiceOutageMessage>) response);
                if (message == null || isFinishing()) {
                    dispatchState();
                } else {
                    showOutageMessage(message);
                }
            }

            @Override
            public void onFailure(ServiceFailure serviceFailure) {
                dispatchState();
            }
        });
    }

    private static ServiceOutageMessage findCurrentMessage(List<ServiceOutageMessage> messages) {
        Date now = new Date();
        if (messages != null) {
            for (ServiceOutageMessage message : messages) {
                if ((message.getValidFrom() == null || !now.before(message.getValidFrom()))
                        && (message.getValidTo() == null || !now.after(message.getValidTo()))) {
                    return message;
                }
            }
        }
        return null;
    }

    private void showOutageMessage(ServiceOutageMessage message) {
        // Without a link there is nothing to open, so the only button goes on with the login.
        boolean hasLink = message.getLink() != null && !message.getLink().isEmpty();
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(message.getHeading(),
                message.getBody(),
                hasLink ? message.getLinkTitle() : null,
                getString(R.string.continue_label));
        dialog.getResultObservable().subscribe(new ServiceOutageRedirectAction(this, dialog, message));
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "service_outage_dialog");
    }

    /**
     * Logs in again with the stored account; without one, the login screen opens.
     */
    void resumeLogin() {
        SurrogateUserAccount account = UserAccountManager.getInstance(getSymetiaAirApp()).loadAccount();
        if (account == null) {
            state = SplashStateEnum.GOTO_LOGIN;
            dispatchState();
            return;
        }
        WifiActivationUtils.fetchSurrogateForAccount(getSymetiaAirApp(), omnitureData, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SurrogateCacheDetails>bindToLifecycle())
                .subscribe(new SurrogateDetailsAction(this, account), new SplashErrorHandler(this));
    }

    /**
     * A free Wi-Fi (SoFW) credential is checked against its subscription first; any other
     * credential is taken as it is.
     */
    void checkSoFW(SurrogateCacheDetails details, SurrogateUserAccount account) {
        if (details != null && details.isTypeSoFW()) {
            FragmentRxUtils.subscribeInActivity(this,
                    WifiActivationUtils.fetchGatepassSurrogate(getSymetiaAirApp(), omnitureData, account)
                            .subscribeOn(Schedulers.io()),
                    new SplashSurrogateCallback(this));
        } else {
            handleCacheDetails(this, details);
        }
    }

    /**
     * Stores the refreshed credential on the account and opens the main tabs; a credential that
     * is expired or not active goes to the login error handling.
     */
    static void handleCacheDetails(final SplashActivity activity, SurrogateCacheDetails details) {
        final SymetiaAirApp app = activity.getSymetiaAirApp();
        final SurrogateUserAccount account = UserAccountManager.getInstance(app).loadAccount();
        Observable.just(details)
                .map(new Func1<SurrogateCacheDetails, SurrogateCacheDetails>() {
                    @Override
                    public SurrogateCacheDetails call(SurrogateCacheDetails cacheDetails) {
                        return WifiActivationUtils.validateAndStoreSurrogate(app, account, cacheDetails);
                    }
                })
                .subscribe(new SplashGotoMainAction(activity), new SplashFailureAction(activity));
    }

    static void handleLoginError(SplashActivity activity, Throwable throwable) {
        ServiceFailure failure = throwable instanceof ServiceFailure
                ? (ServiceFailure) throwable : new ServiceFailure(throwable);
        activity.handleLoginResult(failure, WifiActivationUtils.extractEntitlementSubscription(throwable));
    }

    /**
     * Handles a failed silent login. A free Wi-Fi credential that has a subscription to move to
     * opens the main tabs, which move it; a refused password asks the user to log in again; any
     * other failure offers the login screen.
     */
    void handleLoginResult(ServiceFailure failure, WifiSubscription subscription) {
        if (isFinishing()) {
            return;
        }
        if (subscription != null) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("_subscription", subscription);
            startActivity(intent);
            finish();
            return;
        }
        String title = getString(R.string.myaccount_login_unable_login_title);
        if (WifiActivationUtils.hasErrorNamed(failure, LoginUtils.AirAuthenticationException.class.getName())) {
            SurrogateUserAccount account = UserAccountManager.getInstance(getSymetiaAirApp()).loadAccount();
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(title,
                    getString(R.string.myaccount_login_something_went_wrong), getString(R.string.ok), null);
            dialog.getResultObservable().subscribe(new LoginLaunchAction(this, dialog,
                    account == null ? null : account.getUserName()));
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "login_error_dialog");
        } else {
            AlertDialogFragment dialog = AlertDialogFragment.newInstance(title,
                    getString(R.string.error_message_generic_connection_failure), getString(R.string.ok), null);
            dialog.getResultObservable().subscribe(new LoginRedirectAction(this, dialog));
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "login_error_dialog");
        }
    }
}
