/*
 * Drives the account login screen: it reads a preset username, password and verification flag from
 * the arguments, requests CMS text on resume, and fills the login view once that text arrives in
 * onCmsLoaded. A login request fetches a surrogate account; handleLoginError takes a failed login
 * and either shows a matching dialog or falls through to fetching the account's wifi services.
 * handleWifiServices then chooses registration, an RMO lookup, a direct credential request,
 * default-service credentials or a service chooser, depending on which services the response
 * lists. Successful activation stores a success hint, and handleCredentialsDetails then either
 * fetches a gatepass surrogate or opens the main tab. The fromSmartLock flag is set when a
 * password arrives in the arguments and is shared by these paths; several failure paths clear it
 * after tracking a SmartLock failure.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.InjectView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.analytics.AnalyticsTracker;
import app.analytics.KeyProvider;
import app.analytics.helper.FragmentRxUtils;
import app.strings.ConnectivityUtils;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.RegistrationActivity;
import com.symetia.mobile.android.air.management.LoginMenuListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.FBBActivationState;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.receiver.BackgroundNetworkConnectivityChangeReceiver;
import com.symetia.mobile.android.air.util.LoginUtils.AirAuthenticationException;
import com.symetia.mobile.android.air.util.LoginUtils.GuestPassExpiredException;
import com.symetia.mobile.android.air.util.LoginUtils.MaxLimitReachedException;
import com.symetia.mobile.android.air.util.LoginUtils.NoDefaultServiceSetException;
import com.symetia.mobile.android.air.util.LoginUtils.NoEligibleServiceException;
import com.symetia.mobile.android.air.util.LoginUtils.PendingActivationException;
import com.symetia.mobile.android.air.util.LoginUtils.ServiceNotActiveException;
import com.symetia.mobile.android.air.util.LoginUtils.SoFWExpiredException;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.view.MyAccountLoginView;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.ErrorReportJsonResponseWrapper;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.AuthenticationService;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.services.rx.identity.InternetCredentialCreateRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiServicesRequest;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.functions.Action1;

/**
 * Extends the base login fragment and relies on inherited helpers for dialogs, progress wrapping,
 * CMS lookups and app access.
 */
public class LoginFragment extends LoginBaseFragment {

    /**
     * Set by the view injector and cleared by its reset; onPause and onCmsLoaded read it directly,
     * so they need the view to be bound.
     */
    @InjectView(R.id.myaccount_login_view) protected MyAccountLoginView myAccountLoginView;

    /**
     * Preset username from the arguments; it is refreshed from the view on pause and written back
     * into the view when CMS text loads.
     */
    private String username;
    /**
     * Created in onCreate but handed to the view only in onCmsLoaded, so view events reach it only
     * after CMS text has loaded.
     */
    private MyAccountLoginView.MyAccountLoginListener loginListener;

    /**
     * Host listener; the only call made on it here is setBusy(false) when registration is clicked.
     */
    private FragmentActionListener callbacks;

    /**
     * Password from the arguments; a non-empty value makes onCmsLoaded submit the login at once.
     */
    private String password;
    /**
     * Whether the preset username is verified; it locks the username field and chooses which help
     * links are shown.
     */
    private boolean isVerified;

    /**
     * True while a login started from a password in the arguments is in progress; failure paths
     * reset it after tracking a SmartLock failure.
     */
    public boolean fromSmartLock = false;

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myaccount_login;
    }

    @Override
    protected String getTrackingName() {
        return "login_fragment";
    }

    /**
     * Routes a failed login: a 404 error report or a missing-default or inactive-service error
     * leads to fetching wifi services and returns early, other recognised errors each get their
     * own dialog and analytics event, and anything else gets the generic error. Only the branches
     * that show a message reach the SmartLock tracking at the end.
     */
    protected void handleLoginError(Throwable error, SurrogateUserAccount account) {

        // The null checks below also cover the case where no error wrapper or error report could
        // be parsed.
        ErrorReportJsonResponseWrapper errorResponse = parseErrorBody(error,
                ErrorReportJsonResponseWrapper.class);

        // Fetch the wifi services if the error report carries code 404
        if (errorResponse != null && errorResponse.getErrorReport() != null
                && "404".equals(errorResponse.getErrorReport().getErrorCode())) {
            fetchWifiServices(account);
            return;

        } else if (WifiActivationUtils.hasErrorNamed(error, NoDefaultServiceSetException.class.getName())
                || WifiActivationUtils.hasErrorNamed(error, ServiceNotActiveException.class.getName())) {
            fetchWifiServices(account);
            return;

        } else if (WifiActivationUtils.hasErrorNamed(error, AirAuthenticationException.class.getName())) {

            // The authentication detail sits two causes deep, and the ServiceFailure test below
            // reads that innermost cause.
            Throwable cause = error.getCause().getCause();

            // Connectivity is checked first, so an offline device gets the no-internet message
            // whatever the cause is.
            if (!ConnectivityUtils.isConnected(getApp())) {
                showNoInternetError();
                AnalyticsTracker.trackAction("login:click:login:error:no_internet", null);
            } else if (cause instanceof ServiceFailure) {
                ServiceFailure serviceFailure = (ServiceFailure) cause;

                // A network-level failure shows the generic text but is tracked as a no-internet
                // error.
                if (((ServiceFailure) cause).isNetworkError()) {
                    showErrorDialog(R.string.myaccount_login_something_went_wrong,
                            getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT",
                                    R.string.myaccount_login_general_login_error));
                    AnalyticsTracker.trackAction("login:click:login:error:no_internet", null);
                } else {

                    // Without an error report the code is null, both equalsIgnoreCase checks then
                    // return false, and the generic branch runs.
                    String errorCode = serviceFailure.getErrorReport() == null ? null
                            : serviceFailure.getErrorReport().getErrorCode();

                    // User has entered incorrect credentials
                    if (AuthenticationService.errorCode1001.equalsIgnoreCase(errorCode)) {
                        showErrorDialog(R.string.myaccount_login_incorrect_credential_error_title,
                                getCmsString("IWIFI_TA_INCORRECT_DETAILS_ERROR_TEXT",
                                        R.string.myaccount_login_error_incorrect_credential));
                        AnalyticsTracker.trackAction("login:click:login:error:incorrect_credentials", null);

                        // Account is locked out
                    } else if (AuthenticationService.errorCode1002.equalsIgnoreCase(errorCode)) {
                        showErrorDialog(R.string.myaccount_login_something_went_wrong,
                                getCmsString("IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT",
                                        R.string.myaccount_login_error_account_locked_message));
                        AnalyticsTracker.trackAction("login:click:login:error:account_locked", null);

                        // General problem with the service
                    } else {
                        showErrorDialog(R.string.myaccount_login_something_went_wrong,
                                getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT",
                                        R.string.myaccount_login_general_login_error));
                        AnalyticsTracker.trackAction("login:click:login:error:something_wrong", null);
                    }
                }
            }

        } else if (WifiActivationUtils.hasErrorNamed(error, NoEligibleServiceException.class.getName())) {

            showIneligibleDialog();

        } else if (WifiActivationUtils.hasErrorNamed(error, GuestPassExpiredException.class.getName())) {

            // The expiry time travels as the message text of the immediate cause, which is cast
            // directly.
            GuestPassExpiredException gpExpired = (GuestPassExpiredException) error.getCause();
            String credentialType = CredentialType.TIMED.name();
            String title = getCmsText("IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TITLE");
            // The message is parsed as an ISO date-time and moved into the device's default zone,
            // so the dialog shows the local day, date and time.
            DateTime expiryDate = new DateTime(gpExpired.getMessage()).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            String timeAndZone = WifiActivationUtils.formatTimeWithZone(expiryDate);
            String datePattern = "dd MMM yyyy";
            // The pattern gives a two-digit day, a short month name and a four-digit year.
            String expiryDateString = DateTimeFormat.forPattern(datePattern).print(expiryDate);
            // The day name comes from Joda's text for the day of week in the default locale.
            String expiryDay = expiryDate.dayOfWeek().getAsText();

            // Keyed by day, date and time and passed with the CMS key and fallback resource to
            // getCmsContent.
            Map<String,String> params = new HashMap<>();
            params.put("day", expiryDay);
            params.put("date", expiryDateString);
            params.put("time", timeAndZone);

            String guestPassBody = getCmsContent("IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TEXT", R.string.expired_at_dialog, params);

            // The CMS body may contain HTML; Html.fromHtml renders it and toString keeps only the
            // plain text for the alert.
            showErrorAlert(title, Html.fromHtml(guestPassBody).toString());
            AnalyticsTracker.trackAction("login:click:login:error:guest_pass_expired", null);

        } else if (WifiActivationUtils.hasErrorNamed(error, SoFWExpiredException.class.getName())) {

            String credentialType = CredentialType.MOBILEOFFER.name();
            showErrorAlert(getCmsText("IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TITLE"), getCmsText("IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TEXT"));

            AnalyticsTracker.trackAction("login:click:login:error:sofw_expired", null);

        } else {
            // Errors of any other kind show the no-internet or generic error through
            // showValidateMsisdnError.
            showValidateMsisdnError();
        }

        // The wifi-service branches return before this point; the flag is cleared so that only
        // this failure is counted as a SmartLock failure.
        if (fromSmartLock) {
            fromSmartLock = false;
            AnalyticsTracker.trackAction("smartlock:credentials_retrieved_login_failed", null);
        }
    }

    /**
     * Decides what follows a successful wifi-services lookup for the given account.
     */
    protected void handleWifiServices(GetWifiServicesResponse wsResponse, SurrogateUserAccount account) {
        // Remember the account the user just logged in with
        UserAccountManager accountManager = UserAccountManager.getInstance(getApp());
        // Stored first because the single-service branch below reads the account back from the
        // manager instead of using the parameter.
        accountManager.setOverrideAccount(account);

        List<WifiService> services = WifiActivationUtils.getActiveInternetServices(wsResponse);

        // With wifi services listed, the active internet services decide the route. No active
        // service leads to RMO lookup or registration, one service is activated directly, and
        // several go to the first-time login chooser. With none listed, only a default one would
        // be used.
        if (!KeyProvider.isCollectionEmpty(wsResponse.getWifiServices())) {
            if (KeyProvider.isCollectionEmpty(services)) {
                // Inactive internet services lead to an RMO service lookup; with none, the user is
                // sent to registration.
                if (WifiActivationUtils.hasInactiveInternetService(wsResponse)) {
                    FragmentRxUtils.subscribeInFragment(this,
                            withProgressDialog(WifiActivationUtils.loadRmoServices(getApp(), account, null)),
                            new LoginRmoServiceCallback(this, account));
                } else {
                    startRegistration(wsResponse, account);
                }
            } else if (services.size() == 1) {
                // Exactly one active service: its type chooses which request creates the
                // credentials.
                WifiService _service = services.get(0);
                WifiService.ServiceTypeValue serviceType = _service.getServiceTypeValue();

                UserAccountManager acctManager = UserAccountManager.getInstance(getApp());
                SurrogateUserAccount _account = acctManager.getOverrideAccount();

                // Mobile services get credentials from WifiCredentialService; internet and
                // credential types go through loginWithServiceId and differ only in which field is
                // passed as the id. A service of any other type starts no request.
                if (WifiService.ServiceTypeValue.MOBILE_POSTPAID.equals(serviceType) || WifiService.ServiceTypeValue.MOBILE_PREPAID.equals(serviceType)) {
                    String serviceId = _service.getServiceIdentifier();
                    WifiCredentialService wifiCredentialsService = new WifiCredentialService(getApp(), null, _account, serviceId);
                    FragmentRxUtils.subscribeInFragment(this, withProgressDialog(wifiCredentialsService.execute()), new LoginWifiCredentialsCallback(this, _account));

                } else if (WifiService.ServiceTypeValue.INTERNET.equals(serviceType)) {
                    String serviceId = _service.getServiceIdentifier();
                    loginWithServiceId(_account, serviceId);
                } else if (WifiService.ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.equals(serviceType)) {
                    // For this type the wifi username, not the service identifier, is passed as
                    // the id.
                    String serviceId = _service.getWifiUsername();
                    loginWithServiceId(_account, serviceId);
                }
            } else {
                // Two or more active services open the first-time login flow with the whole
                // response.
                WifiActivationUtils.startFirstTimeLogin(getActivity(), wsResponse);
            }
        } else {
            // Credentials are requested for the default service when one is found; otherwise
            // registration starts.
            WifiService service = WifiActivationUtils.findDefaultWifiService(wsResponse);

            if (service == null) {
                startRegistration(wsResponse, account);
            } else {
                FragmentRxUtils.subscribeInFragment(this,
                        withProgressDialog(
                                WifiActivationUtils.createCredentialObservable(getApp(), service, wsResponse, account, null)),
                        new DefaultServiceCredentialsCallback(this, account));
            }
        }
    }

    /**
     * Both outcomes of the resolution step continue the same way, so a failed resolution still
     * opens the main tab.
     */
    @Override
    protected void onResolutionFailure(int requestCode) {
        handleConnectivity();
    }

    @Override
    protected void onResolutionSuccess() {
        handleConnectivity();
    }

    /**
     * Opens the main tab and, only when the session is logged in, runs the background receiver's
     * connect handling.
     */
    private void handleConnectivity() {
        WifiActivationUtils.openMainTab(getActivity());

        if (getApp().getSessionManager().isLoggedIn()) {
            BackgroundNetworkConnectivityChangeReceiver.handleConnect(getContext());
        }
    }

    /**
     * Creates internet credentials for the service id under a progress dialog; success stores a
     * hint and completes activation, and failure shows the generic login error and clears the
     * SmartLock flag.
     */
    public void loginWithServiceId(SurrogateUserAccount surrogate, String internetServiceId) {

        Observable<WifiCredentialResponse> credentialsObservable = new InternetCredentialCreateRequest(getApp(), null, surrogate, internetServiceId)
                .execute();

        FragmentRxUtils.subscribeInFragment(this, withProgressDialog(credentialsObservable), new ServiceCallback<WifiCredentialResponse>() {

            @Override
            public void onSuccess(WifiCredentialResponse wifiCredentialResponse) {
                String alertHint = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT",
                        R.string.fbb_successful_alert_hint);
                // onActivationSuccess stores a hint again right after this one and replaces it
                // with the mobile hint when the credential type is neither FBB nor WOW.
                PreferenceStore.getInstance(getContext()).setDismissableHintMessage(alertHint);

                onActivationSuccess(surrogate, wifiCredentialResponse);
                AnalyticsTracker.trackAction("login:internet_service_activation_success", null);
            }

            @Override
            public void onError(ServiceFailure failure) {
                showValidateMsisdnError();

                if (fromSmartLock) {
                    fromSmartLock = false;
                    AnalyticsTracker.trackAction("smartlock:credentials_retrieved_login_failed", null);
                }
            }

        });
    }

    /**
     * Loads the account's wifi services; success hands them to handleWifiServices, and failure
     * resets the form, logs out, clears the session and shows the generic error.
     */
    public void fetchWifiServices(SurrogateUserAccount account) {
        WifiServicesRequest wsRequest = new WifiServicesRequest(getApp(), null, account);

        FragmentRxUtils.subscribeInFragment(this, withProgressDialog(wsRequest.execute()), new ServiceCallback<GetWifiServicesResponse>() {
            @Override
            public void onSuccess(GetWifiServicesResponse wifiServicesResponse) {
                handleWifiServices(wifiServicesResponse, account);
            }

            @Override
            public void onError(ServiceFailure failure) {

                // The injector's reset sets the view to null, so the form is cleared only while
                // the view is still bound.
                if (myAccountLoginView != null) {
                    myAccountLoginView.clearFields();
                    myAccountLoginView.setUsernameLocked(false);
                }

                WifiActivationUtils.logoutAndClearSession(getContext(), false);
                showValidateMsisdnError();
            }
        });
    }

    /**
     * Resolves cached surrogate details from the credential response, stores the hint for the
     * credential type (FBB and WOW share one, every other type gets the mobile one), then
     * continues in handleCredentialsDetails.
     */
    protected void onActivationSuccess(SurrogateUserAccount account, WifiCredentialResponse credentialResponse) {

        SurrogateCacheDetails cacheDetails = WifiActivationUtils.resolveSurrogateDetails(credentialResponse, account, getApp());

        if (CredentialType.FBB.name().equals(cacheDetails.getCredentialType())
                || CredentialType.WOW.name().equals(cacheDetails.getCredentialType())) {
            String alertHint = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT",
                    R.string.fbb_successful_alert_hint);
            PreferenceStore.getInstance(getContext()).setDismissableHintMessage(alertHint);
            AnalyticsTracker.trackAction("login:successful_fbb_activation", null);
        } else {
            String alertHint = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT",
                    R.string.mobile_successful_alert_hint);
            PreferenceStore.getInstance(getContext()).setDismissableHintMessage(alertHint);
            AnalyticsTracker.trackAction("login:successful_mobile_activation", null);
        }

        handleCredentialsDetails(cacheDetails);
        AnalyticsTracker.trackAction("login:click:login:success", null);
    }

    /**
     * SoFW credentials need a gatepass surrogate fetched for the stored account; other types end
     * by opening the main tab, after first trying saved shared credentials when that feature is
     * on.
     */
    protected void handleCredentialsDetails(SurrogateCacheDetails cacheDetails) {

        if (cacheDetails.isTypeSoFW()) {
            FragmentRxUtils.subscribeInFragment(
                    this,
                    withProgressDialog(WifiActivationUtils.fetchGatepassSurrogate(getApp(), null,
                            ((UserAccountManager) getUserState()).loadAccount())),
                    new LoginActivationCallback(this));

        } else {
            if (getApp().getFeatureToggles().isSharedCredentialsEnabled()) {
                // An IllegalStateException from the saved-credentials login falls back to opening
                // the main tab; the SmartLock success event is still tracked in that case.
                try {
                    loginWithSavedCredentials();
                } catch (IllegalStateException e) {
                    handleConnectivity();
                }
                if (fromSmartLock) {
                    AnalyticsTracker.trackAction("smartlock:credentials_retrieved_and_logged_in", null);
                }
            } else {
                handleConnectivity();
            }
        }

        AnalyticsTracker.trackAction("login:click:login:success", null);
    }

    /**
     * Handles a failure after login: no cause gives a technical-issue message with cleared fields,
     * a max-activations error gives a non-cancelable dialog, a pending activation resumes FBB
     * activation with its service, and any other cause shows the technical-issue title with the
     * no-internet text.
     */
    protected void handleServiceFailure(ServiceFailure failure, SurrogateUserAccount account) {

        if (failure.getCause() == null) {
            myAccountLoginView.clearFields();
            showLoginError(R.string.generic_technical_issues_title, getString(R.string.generic_technical_issues_message));
        } else if (WifiActivationUtils.hasErrorNamed(failure.getCause(), MaxLimitReachedException.class.getName())) {

            String title = getCmsString("IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TITLE", R.string.activation_max_error_title);
            String body = getCmsString("IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TEXT", R.string.activation_max_error_text);

            Application app = getApp();
            FragmentManager fragmentManager = getChildFragmentManager();

            AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, body, app.getString(R.string.ok), null);

            dialog.getResultObservable().subscribe(new LoginDialogResultAction(this, dialog));
            // Back and outside taps cannot close it, so the dialog ends only through its button
            // result, which LoginDialogResultAction receives.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, "activation_limit_dialog");

            // The error code is null when there is no error report; it is sent as the error type
            // of the tracked event.
            String errorType = failure.getErrorReport() == null ? null : failure.getErrorReport().getErrorCode();
            AnalyticsTracker.trackError("fbb:max_activations_error_dialog", "login", errorType, null);
        } else if (WifiActivationUtils.hasErrorNamed(failure.getCause(), PendingActivationException.class.getName())) {

            // Cast directly, so this needs the named-error match to be on the cause itself, which
            // carries the service to resume.
            PendingActivationException activationException = (PendingActivationException) failure.getCause();
            Service wifiService = activationException.getService();

            WifiActivationUtils.startFbbActivation(getActivity(), wifiService, null, account,
                    FBBActivationState.ACTIVATION_IN_PROGRESS);

        } else {
            showLoginError(R.string.generic_technical_issues_title, getCmsString("IWIFI_TA_NO_INTERNET_ERROR_TEXT",
                    R.string.myaccount_login_no_internet_connection_error));
        }
    }

    protected void openLink(String link) {
        ViewUtils.openUrl(getActivity(), link);
    }

    /**
     * Being offline always wins, and the no-internet dialog then ignores both arguments. Online, a
     * zero title or a null message selects the generic CMS error instead of the given pair, and
     * both online cases track the same something_wrong event.
     */
    protected void showLoginError(int headerTitleRes, String error) {
        if (!ConnectivityUtils.isConnected(getActivity())) {
            showErrorDialog(R.string.error_no_connection_title,
                    getCmsString("IWIFI_TA_NO_INTERNET_ERROR_TEXT", R.string.myaccount_login_no_internet_connection_error));
            AnalyticsTracker.trackAction("login:click:login:error:no_internet", null);
        }  else {

            if (headerTitleRes != 0 && error != null) {
                showMessageDialog(getString(headerTitleRes), error);
            } else {
                showErrorDialog(R.string.myaccount_login_something_went_wrong, getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT",
                        R.string.myaccount_login_general_login_error));
            }

            AnalyticsTracker.trackAction("login:click:login:error:something_wrong", null);
        }

    }

    /**
     * Passes 0 and null so that showLoginError shows either the no-internet error or the generic
     * error.
     */
    @Override
    protected void showValidateMsisdnError() {
        showLoginError(0, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts that do not implement FragmentActionListener leave callbacks null, and onResume
        // then restarts the app at the splash screen.
        if (context instanceof FragmentActionListener) {
            callbacks = (FragmentActionListener)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable screenshot protection while on this screen
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        loginListener = new LoginViewListener();
        progressMessage = getString(R.string.myaccount_login_connecting);

        // Arguments are optional; without them username stays null and the first onResume sends
        // the user to the splash screen.
        if (getArguments() != null) {
            username = getArguments().getString("USERNAME");
            isVerified = getArguments().getBoolean("IS_VERIFIED");
            password = getArguments().getString("PASSWORD");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // onCmsLoaded clears the form and then refills the username from this field, so saving it
        // here keeps typed text across a pause.
        username = myAccountLoginView.getUsernameText();
    }

    /**
     * A missing host listener or an empty username restarts the app at the splash screen;
     * otherwise CMS text for these prefixes and keys is requested and autoLoginIfNeeded runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (callbacks == null || TextUtils.isEmpty(username)) {
            NavigationUtils.restartToSplash(getActivity());
        } else {
            // The trailing keys include the links and error texts that this screen's dialogs and
            // help links look up.
            loadCmsContent(false, false, CmsConstants.SymetiaAir.getFreeWifiPrefix(),
                    CmsConstants.SymetiaAir.getFixedBroadBandPrefix(), CmsConstants.SymetiaAir.getAndroidPrefix(),
                    CmsConstants.SymetiaAir.getGenericPrefix(), CmsConstants.SymetiaAir.getNoPrefix(),
                    CmsConstants.SymetiaAir.getMobilityPrefix(), CmsConstants.SymetiaAir.getLoginPrefix(),

                    "IWIFI_TA_SOFW_VIEW_OFFERS_LINK",
                    "IWIFI_TA_SYMETIA_AIR_FAQ_LINK",

                    "IWIFI_TA_FORGOTTEN_PASSWORD_LINK",
                    "IWIFI_TA_LIVE_CHAT_LINK",

                    "IWIFI_TA_BUSINESS_FORGOT_USERNAME_LINK",
                    "IWIFI_TA_FORGOTTEN_USERNAME_LINK",
                    "IWIFI_TA_BUSINESS_FORGOT_PASSWORD_LINK",
                    "IWIFI_TA_REGISTRATION_LINK",

                    "IWIFI_TA_NOT_ACTIVE_ERROR_TEXT", "IWIFI_TA_INELIGIBLE_ERROR_TEXT",
                    "IWIFI_TA_INCORRECT_DETAILS_ERROR_TEXT", "IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT");

            autoLoginIfNeeded();
        }
    }

    /**
     * Fills the view once CMS text is available: labels, listener, help links, username and its
     * lock, terms text and help menu. A preset password then submits the login at once; otherwise
     * the logo loads.
     */
    @Override
    public void onCmsLoaded(CmsAttributeReader cmsAttributeReader) throws CmsKeyNotAvailableException {
        myAccountLoginView.setHeaderText(getCmsString("IWIFI_TA_LOGIN_SCREEN_TITLE", R.string.myaccount_login_header));
        myAccountLoginView.setRegisterButtonText(getCmsString("IWIFI_TA_LOGIN_SCREEN_REGISTER_LABEL", R.string.register_another));
        myAccountLoginView.setListener(loginListener);

        // With the business toggle on, verified users see the forgotten-password link and
        // unverified users the email-not-verified links; with it off, they see the combined
        // forgotten link or the register links.
        if (getApp().getFeatureToggles().isEnabled("IWIFI_TA_BUSINESS_FORGOT_PASSWORD_TOGGLE")) {
            if(isVerified) {
                myAccountLoginView.showForgottenPassword();
            } else {
                myAccountLoginView.showEmailNotVerifiedLinks();
            }
        } else {
            if (isVerified) {
                myAccountLoginView.showForgottenUsernameOrPassword();
            } else {
                myAccountLoginView.showEmailNotVerifiedRegisterLinks();
            }
        }

        // The form is reset before it is refilled, so the username set next replaces any earlier
        // text.
        if (myAccountLoginView != null) {
            myAccountLoginView.clearFields();
            myAccountLoginView.setUsernameLocked(false);
        }

        myAccountLoginView.setUsername(username);
        // Locked only for a verified username, which undoes the unlock just above in that case.
        myAccountLoginView.setUsernameLocked(isVerified);

        String tcText = getCmsValueWithFlag("IWIFI_TA_MOBILITY_LOGIN_TERMS_CONDITIONS_LINK",
                R.string.login_terms_and_conditions_text, false);
        myAccountLoginView.setTermsAndConditionsText(tcText);
        myAccountLoginView.setHelpMenuListener(new LoginMenuListener(getActivity(), cmsAttributeReader));

        // A password from the arguments marks the attempt as a SmartLock login and submits the
        // form straight away.
        if (!TextUtils.isEmpty(password)) {
            fromSmartLock = true;
            myAccountLoginView.setPasswordText(password);
            myAccountLoginView.submitLogin();
        } else {
            myAccountLoginView.loadLogo();
        }
        showWeakSignalSnackbar(cmsAttributeReader);

        AnalyticsTracker.trackChannel("login", "login", null);
    }

    /**
     * A null title or message falls back to the generic error title or the CMS generic text;
     * LoginDismissAction receives the dialog result.
     */
    protected void showErrorAlert(String title, String message) {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                title == null ? getString(R.string.error_dialog_title) : title,
                message == null ?
                        getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT", R.string.error_message_generic_connection_failure)
                        : message,
                getString(R.string.ok), null);
        dialog.getResultObservable().subscribe(new LoginDismissAction(this, dialog));
        dialog.show(getChildFragmentManager(), "error_dialog");
    }


    protected void showIneligibleDialog() {

        AlertDialogFragment dialog = AlertDialogFragment.newInstance(getString(R.string.myaccount_login_unable_login_title),
                getCmsString("IWIFI_TA_INELIGIBLE_ERROR_TEXT", R.string.myaccount_login_no_eligible_service),
                getString(R.string.ok),
                getString(R.string.myaccount_login_view_faq));
        // Result values other than the two cases below are ignored by the switch.
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer which) {
                // -2 is the FAQ button, -1 the OK button
                switch (which) {
                    case -2:
                        dialog.dismiss();
                        // The dialog is dismissed before the FAQ link opens.
                        openLink(getCmsString("IWIFI_TA_SYMETIA_AIR_FAQ_LINK",
                                R.string.myaccount_login_view_faq_link));
                        AnalyticsTracker.trackAction("login:click:help_support", null);
                        break;
                    case -1:
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Shown under the same tag that showErrorAlert uses.
        dialog.show(getChildFragmentManager(), "error_dialog");
        AnalyticsTracker.trackAction("login:click:login:error:ineligible", null);
    }

    /**
     * Starts registration with the services response, the username and whether the account's auth
     * level is 250, and stores the account as the override account as handleWifiServices does.
     */
    private void startRegistration(GetWifiServicesResponse wsResponse, SurrogateUserAccount account) {
        Intent regIntent = new Intent(getContext(), RegistrationActivity.class);
        regIntent.putExtra("questionnare_flag", true);
        regIntent.putExtra("login_flag", true);
        // username here is the fragment field (the preset or last paused value), not the text
        // typed for the current login.
        regIntent.putExtra("Symetia_rego_details", new RegoAppData(wsResponse, username, account.getAuthLevel() == 250));

        SymetiaAirApp app = getApp();
        UserAccountManager.getInstance(app).setOverrideAccount(account);

        startActivity(regIntent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Reacts to events from the login view: help events open CMS-provided links with string
     * fallbacks, and a login request checks the fields and fetches a surrogate account.
     */
    private class LoginViewListener implements MyAccountLoginView.MyAccountLoginListener {

        @Override
        public void onRegisterClicked() {
            // Only clears the host's busy state; nothing is opened here.
            if (callbacks != null) {
                callbacks.setBusy(false);
            }
        }

        @Override
        public void onForgottenUsernameOrPasswordClicked() {
            openLink(getCmsString("IWIFI_TA_FORGOTTEN_PASSWORD_LINK", R.string.myaccount_login_forget_password_link));
            AnalyticsTracker.trackAction("login:click:forgot_password", null);
        }

        /**
         * Both forgotten flows share one bottom-sheet layout with a personal and a business
         * option, and each option dismisses the sheet before opening its link.
         */
        @Override
        public void onForgottenPasswordClicked() {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
            View bottomView = getActivity().getLayoutInflater().inflate(R.layout.fragment_login_bottomsheet, null);
            bottomSheetDialog.setContentView(bottomView);
            bottomSheetDialog.show();

            TextView personalForgottenPwd = (TextView) bottomView.findViewById(R.id.text_login_bottom_personal);
            TextView businessForgottenPwd = (TextView) bottomView.findViewById(R.id.text_login_bottom_business);

            personalForgottenPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    // The personal option reuses the combined forgotten handler, so it opens the
                    // same link and tracks the same event.
                    onForgottenUsernameOrPasswordClicked();
                }
            });

            businessForgottenPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    openLink(getCmsString("IWIFI_TA_BUSINESS_FORGOT_PASSWORD_LINK",
                            R.string.myaccount_login_forget_business_password_link));
                }
            });
        }

        @Override
        public void onVerifyEmailClicked() {
            // Opens the forgotten-username link with its fallback string.
            openLink(getCmsString("IWIFI_TA_FORGOTTEN_USERNAME_LINK",
                    R.string.myaccount_login_forget_username_link));
        }

        @Override
        public void onForgottenUsernameClicked() {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
            View bottomView = getActivity().getLayoutInflater().inflate(R.layout.fragment_login_bottomsheet, null);
            bottomSheetDialog.setContentView(bottomView);
            bottomSheetDialog.show();

            TextView personalForgottenUsername = (TextView) bottomView.findViewById(R.id.text_login_bottom_personal);
            TextView businessForgottenUsername = (TextView) bottomView.findViewById(R.id.text_login_bottom_business);

            personalForgottenUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    openLink(getCmsString("IWIFI_TA_FORGOTTEN_USERNAME_LINK",
                            R.string.myaccount_login_forget_username_link));
                }
            });

            businessForgottenUsername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    openLink(getCmsString("IWIFI_TA_BUSINESS_FORGOT_USERNAME_LINK",
                            R.string.myaccount_login_forget_business_username_link));
                }
            });
        }

        @Override
        public void onLoginRequested() {
            // These locals shadow the fragment's username and password fields, so typed values do
            // not update them; whitespace is trimmed before the empty check.
            String username = myAccountLoginView.getUsernameText().trim();
            String password = myAccountLoginView.getPasswordText().trim();

            // A blank field after trimming only shows a toast and sends no request, but the click
            // is still tracked below.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                Toast.makeText(getActivity(), R.string.myaccount_login_error_no_username_or_password, Toast.LENGTH_LONG).show();
            } else {
                // The session is marked as login started before the request, and the account built
                // from the typed values goes to both the request and its callback.
                getApp().getSessionManager().markLoginStarted();

                SurrogateUserAccount account = new SurrogateUserAccount(username, password);
                FragmentRxUtils.subscribeInFragment(LoginFragment.this,
                        withProgressDialog(WifiActivationUtils.fetchSurrogateForAccount(getApp(), null, account)),
                        new LoginResultCallback(LoginFragment.this, account));
            }

            AnalyticsTracker.trackAction("login:click:login", null);
        }
    }
}
