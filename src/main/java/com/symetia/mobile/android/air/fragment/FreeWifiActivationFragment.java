/*
 * Drives a full-screen activation status screen whose content, button label and analytics depend
 * on an activation state passed in the fragment arguments. onCreate validates the arguments and
 * builds a connectivity receiver; onStart and onStop register and unregister it for the two states
 * that react to Wi-Fi changes. initViews and onCmsLoaded both call updateView, which picks the
 * texts, visibility and button label for the current state. onActionButtonClicked then chooses its
 * action by comparing the button's current label with string resources, so the labels set while
 * redrawing decide what a tap does. Service results come back through callback classes that call
 * the static helpers and public handlers near the end, which update statusCode, call applyTitle,
 * or show dialogs.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.FBBActivationState;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.AirConfig;
import com.symetia.mobile.android.air.util.LoginUtils;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationErrorResponse;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOffer;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import app.strings.ConnectivityUtils;

import rx.functions.Action1;

public class FreeWifiActivationFragment extends FullScreenStatusBaseFragment implements BackPressListener {

    /**
     * Offer read from the "market_offer" argument; onCreate requires it only in the
     * ACTIVATE_AND_LOGIN state.
     */
    MarketOffer marketOffer;

    /**
     * Account taken from UserAccountManager's override account; it is set in onCreate for
     * ACTIVATE_AND_LOGIN and refreshed by handleEligibilityResult before activation, and
     * activateService uses it to fetch surrogate details.
     */
    SurrogateUserAccount session;

    /**
     * Service read from the "service" argument; its id is shown as the subheading for the login
     * and in-progress states.
     */
    Service service;

    /**
     * Current screen state from the "FBB_ACTIVATION_STATUS" argument; nearly every method branches
     * on it, and handleLoadError can switch it to ACTIVATION_IN_PROGRESS at runtime.
     */
    FBBActivationState activationState;
    public static final int INDEX_NONE = 0;
    // analytics keys, indexed by FBBActivationState ordinal
    private final static String[] pressedKeysNo;
    private final static String[] pressedKeysOk;
    private final static String[] pressedKeysCancel;

    static {
        pressedKeysNo = new String[]{"login:fbb_activate:no_pressed", null, null,
                "login:register:mobile_wifi_off:no_pressed",
                "login:register:mobile_wifi_on:no_pressed", null};

        pressedKeysOk = new String[]{"login:fbb_activate:thanks_for_visiting:ok_pressed", null, null,
                "login:register:mobile_eligibility:wifi_off:thanks_for_visiting:ok_pressed",
                "login:register:mobile_eligibility:wifi_on:thanks_for_visiting:ok_pressed", null};

        pressedKeysCancel = new String[]{"login:fbb_activate:thanks_for_visiting:cancel_pressed", null, null,
                "login:register:mobile_eligibility:wifi_off:thanks_for_visiting:cancel_pressed",
                "login:register:mobile_eligibility:wifi_on:thanks_for_visiting:cancel_pressed", null};
    }

    /**
     * Created in onCreate and registered in onStart only when shouldListenForConnectivity holds.
     */
    private BroadcastReceiver connectivityReceiver;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        // Binds the inflated layout's views into this fragment before updateView touches them.
        ButterKnife.inject(this, inflater.inflate(R.layout.fragment_fullscreen_status, container));
        // statusCode is what getTitleResId returns, so setting it here gives the initial title
        // used by applyTitle.
        statusCode = R.string.eligibility_activate_title;
        updateView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before the argument checks because the ACTIVATE_AND_LOGIN branch below needs it
        // to reach UserAccountManager.
        symetiaApp = (SymetiaAirApp) getActivity().getApplication();
        // Without arguments there is no state to show, so the screen is closed and the rest of
        // setup is skipped.
        if (getArguments() == null) {
            NavigationUtils.closeScreen(getActivity());
            return;
        }

        activationState = (FBBActivationState) getArguments().getSerializable("FBB_ACTIVATION_STATUS");
        if (activationState == null) {
            NavigationUtils.closeScreen(getActivity());
            return;
        }
        marketOffer = (MarketOffer) getArguments().getSerializable("market_offer");
        service = (Service) getArguments().getSerializable("service");
        // Login-and-activate needs an offer, a service and an override account; if any one of them
        // is missing the screen closes.
        if (FBBActivationState.ACTIVATE_AND_LOGIN.equals(activationState)) {
            session = UserAccountManager.getInstance(symetiaApp).getOverrideAccount();
            if (marketOffer == null || service == null || session == null) {
                NavigationUtils.closeScreen(getActivity());
                return;
            }
        }
        // The in-progress state shows the service id, so it cannot continue without a service.
        if (FBBActivationState.ACTIVATION_IN_PROGRESS.equals(activationState) && service == null) {
            NavigationUtils.closeScreen(getActivity());
            return;
        }

        // Records which screen variant was opened; for NOTIFY_NO_ELIGIBLE_FBB the channel depends
        // on whether a mobile network exists and, if so, whether Wi-Fi is connected.
        switch (activationState) {
            case ACTIVATE_AND_LOGIN:
                AnalyticsTracker.trackChannel("fbb_activate_screen", "login", null);
                break;
            case ACTIVATION_IN_PROGRESS:
                AnalyticsTracker.trackChannel("fbb_activate:in_progress_screen", "login", null);
                break;
            case NOTIFY_NO_ELIGIBLE_FBB:
                if (ConnectivityUtils.hasMobileNetwork(symetiaApp)) {
                    if (ConnectivityUtils.isWifiConnected(getApp())) {
                        AnalyticsTracker.trackChannel("mobile_activate:wifi_on_screen", "login", null);
                    } else {
                        AnalyticsTracker.trackChannel("mobile_activate:wifi_off_screen", "login", null);
                    }
                } else {
                    AnalyticsTracker.trackChannel("call_support_to_become_eligible_screen", "login", null);
                }
                break;
            case NOTIFY_WIFI_ON:
                AnalyticsTracker.trackChannel("mobile_wifi_on_screen", "register", null);
                break;
        }


        // On each connectivity broadcast, the Wi-Fi-on state rechecks whether to move to the
        // Wi-Fi-off screen, and the not-eligible state redraws its content and title because the
        // allowed action depends on Wi-Fi.
        connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (FBBActivationState.NOTIFY_WIFI_ON.equals(activationState)) {
                    updateConnectionState();
                } else if (FBBActivationState.NOTIFY_NO_ELIGIBLE_FBB.equals(activationState)) {
                    updateEligibleContent();
                    applyTitle();
                }

            }
        };
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsAttributeReader) throws CmsKeyNotAvailableException {
        // CMS texts have just arrived, so the progress indicator is removed and the view is
        // redrawn with them.
        dismissProgress();
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on each resume because the eligibility and check-status paths may have left
        // it disabled.
        actionButton.setEnabled(true);
        hideLoading(null);
        // Loads CMS content for the two prefixes; onCmsLoaded redraws the view once it arrives.
        loadCmsContent(false, false, CmsConstants.SymetiaAir.getFixedBroadBandPrefix(), CmsConstants.SymetiaAir.getFreeWifiPrefix());
        autoLoginIfNeeded();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shouldListenForConnectivity()) {
            // Connectivity broadcasts are only needed while the state is NOTIFY_NO_ELIGIBLE_FBB or
            // NOTIFY_WIFI_ON.
            getActivity().registerReceiver(connectivityReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shouldListenForConnectivity()) {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, and that exception is swallowed here.
            try {
                getActivity().unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                // Ignore
            }
        }
    }

    private boolean shouldListenForConnectivity() {
        return FBBActivationState.NOTIFY_NO_ELIGIBLE_FBB.equals(activationState) || FBBActivationState.NOTIFY_WIFI_ON.equals(activationState);
    }

    /**
     * Shows the not-eligible variant. With a mobile network, activation is allowed when Wi-Fi is
     * off or the config flag allowMobileActivation is set. For example, with Wi-Fi connected and
     * the flag false, the button is disabled, keeps the "continue" label and the Wi-Fi-on text is
     * shown. Without a mobile network the screen switches to a call-support layout whose "call
     * now" label makes onActionButtonClicked dial support.
     */
    private void updateEligibleContent() {
        statusCode = R.string.eligibility_activate_title;
        if (ConnectivityUtils.hasMobileNetwork(symetiaApp)) {
            boolean mobileConnection = !ConnectivityUtils.isWifiConnected(symetiaApp) || AirConfig.getInstance().allowMobileActivation;
            actionButton.setEnabled(mobileConnection);
            // Set first as the default label; it is replaced with the activate label when
            // activation is allowed.
            actionButton.setText(R.string.continue_label);
            if (mobileConnection) {
                actionButton.setText(R.string.activation_yes_activate);
                content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_TEXT", R.string.activation_no_fbb_info));
                updateTermsText();
                ViewUtils.show(termsAndConditions, footerText);
                ViewUtils.hide(callTime, serviceTitleView);
            } else {
                content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_WIFI_ON_TEXT", R.string.activation_sofw_activate));
                ViewUtils.show(footerText);
                ViewUtils.hide(callTime, termsAndConditions, serviceTitleView);
            }


        } else {
            // The title changes from the activation title to the notification title for the
            // call-support layout.
            statusCode = R.string.notification_title;
            actionButton.setText(R.string.activation_call_now);
            content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TEXT", R.string.activation_callsupport));
            callTime.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TAGLINE", R.string.activation_call_time));
            ViewUtils.hide(footerText, termsAndConditions, serviceTitleView);
        }
    }

    /**
     * Used for the NOTIFY_WIFI_ON state: shows the Wi-Fi-off text, then calls
     * updateConnectionState, which either disables the button or moves on to the Wi-Fi-off screen.
     */
    private void showWifiOffContent() {
        statusCode = R.string.eligibility_activate_title;
        ViewUtils.hide(titleBar, statusProgressBar, callTime, termsAndConditions);
        content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT_ONWIFI", R.string.activation_wifi_off_text));
        actionButton.setText(R.string.continue_label);
        updateConnectionState();
    }

    private void updateTermsText() {
        // Only the two states that show terms have terms texts; any other state leaves the terms
        // view unchanged.
        if (FBBActivationState.ACTIVATE_AND_LOGIN.equals(activationState)) {
            termsAndConditions.setHtmlText(getCmsValueWithFlag("IWIFI_TA_FBB_ACTIVATION_TNC_TEXT", R.string.activation_terms_and_conditions_text, false));
        } else if (FBBActivationState.NOTIFY_NO_ELIGIBLE_FBB.equals(activationState)) {
            termsAndConditions.setHtmlText(getCmsValueWithFlag("IWIFI_TA_MOBILE_ACTIVATION_TNC_TEXT", R.string.msisdn_activation_terms_and_conditions_text, false));
        }
    }


    /**
     * Confirms leaving the screen: OK triggers the activity's back handling and Cancel just closes
     * the dialog, and each choice is tracked with keys from pressedKeysOk or pressedKeysCancel.
     */
    private void showThanksDialog() {
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                null,
                getCmsString("IWIFI_TA_FBB_ACTIVATION_THANKYOU_TEXT", R.string.activation_thank_text),
                getString(R.string.ok),
                getString(R.string.cancel));
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Back is triggered before tracking, but trackOkPressed only reads fields of
                    // this fragment and the app context.
                    getActivity().onBackPressed();
                    trackOkPressed(FreeWifiActivationFragment.this);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    trackCancelPressed(FreeWifiActivationFragment.this);
                }
            }
        });

        // Shown through the child fragment manager so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "thanks_dialog");

        // Tracks the dialog view per state; for NOTIFY_NO_ELIGIBLE_FBB the channel prefix depends
        // on whether Wi-Fi is connected, and other states track nothing.
        switch (activationState) {
            case ACTIVATE_AND_LOGIN:
                AnalyticsTracker.trackChannel("fbb_activate:thanks_for_visiting_dialog", "login", null);
                break;
            case NOTIFY_NO_ELIGIBLE_FBB:
                AnalyticsTracker.trackChannel((ConnectivityUtils.isWifiConnected(getApp()) ? "mobile_activate:wifi_on:" : "mobile_activate:wifi_off:") + "thanks_for_visiting_dialog", "login", null);
                break;
            case NOTIFY_WIFI_ON:
                AnalyticsTracker.trackChannel("wifi_on:thanks_for_visiting_dialog", "register", null);
                break;
        }

    }

    /**
     * updates the UI components with current state information
     */
    private void updateView() {

        // Any earlier progress indicator is hidden before the state-specific layout is chosen.
        ViewUtils.hide(statusProgressBar);
        // Without a state only the title can be applied, so every optional view is hidden.
        if (activationState == null) {
            // can't do much
            ViewUtils.hide(serviceTitleView, termsAndConditions, callTime, footerText, statusBar);
            applyTitle();
            return;
        }


        // update the terms and conditions link color
        termsAndConditions.setLinkColour(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        switch (activationState) {
            // The login state gets its own FbbActivateClickListener, and the content is only
            // filled in when a service is present.
            case ACTIVATE_AND_LOGIN:
                if (service != null) {
                    updateTermsText();
                    serviceTitleView.setHeading(getString(R.string.big_pond_title));
                    serviceTitleView.setSubHeading(service.getServiceId());
                    actionButton.setText(R.string.activate_air);
                    // Sets a dedicated click listener for the activate action.
                    actionButton.setOnClickListener(new FbbActivateClickListener(this));
                    content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_ACTIVATE_TEXT", R.string.activation_content));
                    ViewUtils.show(serviceTitleView, termsAndConditions);
                    ViewUtils.hide(callTime);
                }
                break;
            case ACTIVATION_IN_PROGRESS:
                // The check-status label makes onActionButtonClicked re-fetch surrogate details on
                // the next tap.
                actionButton.setText(R.string.check_status_label);
                serviceTitleView.setHeading(getString(R.string.big_pond_title));
                serviceTitleView.setSubHeading(service.getServiceId());
                content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_PENDING_TEXT", R.string.activation_pending_status));
                ViewUtils.hide(termsAndConditions, callTime, footerText);
                ViewUtils.show(statusBar, statusSeparator);
                break;
            case NOTIFY_NO_ELIGIBLE_FBB:
                updateEligibleContent();
                break;
            case NOTIFY_WIFI_ON:
                showWifiOffContent();
                break;
        }
        // Applies whatever statusCode the chosen branch left, since updateEligibleContent can
        // change it.
        applyTitle();
    }

    @Override
    public boolean consumeBackPress() {
        // In the in-progress state back presses are intercepted and a warning asks before leaving;
        // true reports the press as handled, and false lets normal back handling proceed.
        if (FBBActivationState.ACTIVATION_IN_PROGRESS.equals(activationState)) {
            showPendingWarningDialog();
            return true;
        }

        return false;
    }

    /**
     * On OK the dialog closes and the whole activity finishes with a fade transition; on Cancel
     * the user stays on the screen.
     */
    private void showPendingWarningDialog() {
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                getCmsString("IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TITLE", R.string.activation_pending_warning_title),
                getCmsString("IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TEXT", R.string.activation_pending_warning_text),
                getString(R.string.ok),
                getString(R.string.cancel));

        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                }
            }
        });
        // Unlike the other dialogs here, this one is shown through the activity's support fragment
        // manager.
        dialog.show(getActivity().getSupportFragmentManager(), "pending_warning");
    }

    @Override
    protected void showErrorDialog(int titleResId, String message) {
        // Single-button dialog with only OK, used by handleLoadError for its connection and
        // generic errors.
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                getString(titleResId),
                message,
                getString(R.string.ok),
                null);
        dialog.show(getChildFragmentManager(), "message_dialog");
    }

    @Override
    public void handleExitButtonClicked() {

        AppTracker.trackEvent("exit_button_clicked");

        // The thanks dialog is shown first; the "no pressed" action is tracked after it.
        showThanksDialog();

        // A non-null entry is tracked as is; for NOTIFY_NO_ELIGIBLE_FBB with no fixed key the key
        // depends on Wi-Fi state, and otherwise nothing is tracked.
        String key = pressedKeysNo[activationState.ordinal()];
        if (key != null) {
            AnalyticsTracker.trackAction(key, null);
        } else if (FBBActivationState.NOTIFY_NO_ELIGIBLE_FBB.equals(activationState)) {
            AnalyticsTracker.trackAction(ConnectivityUtils.isWifiConnected(getApp()) ? "login:mobile_activate:wifi_on:no_pressed"
                    : "login:mobile_activate:wifi_off:no_pressed", null);
        }
    }

    @Override
    public void onActionButtonClicked() {

        AppTracker.trackEvent("action_button_clicked");

        // PROGRESS_TO_REGO is checked by state; every other branch is chosen by matching the
        // button's label text against string resources.
        if (FBBActivationState.PROGRESS_TO_REGO.equals(activationState)) {
            NavigationUtils.replaceFragment(getActivity(), new RegisterFreeWifiFragment(), null, true);
            AnalyticsTracker.trackAction("login:regsiter:mobile_wifi_off:continue_pressed", null);
        } else if (actionButton.getText().toString().equals(getString(R.string.activation_call_now))) {
            // The support number comes from CMS and is passed to the dialer, not called directly.
            String number = getCmsString("IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_NUMBER", R.string.activation_call_support_number);
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + number)));
            AnalyticsTracker.trackAction("login:call_support_to_become_eligible:call_now_pressed", null);
        } else if (actionButton.getText().toString().equals(getString(R.string.continue_label))
                || actionButton.getText().toString().equals(getString(R.string.activation_yes_activate))) {
            // Records the time of this eligibility check, then runs the check bound to this
            // fragment; ActivateEligibilityCallback receives the result.
            hideLoading(null);
            PreferenceStore.getInstance(getActivity()).setFreeWifiEligibilityCheckTime(System.currentTimeMillis());
            FragmentRxUtils.subscribeInFragment(this, WifiActivationUtils.checkWifiEligibility(getApp(), createOmnitureData()), new ActivateEligibilityCallback(this));
            AnalyticsTracker.trackAction("login:mobile_activate:wifi_off:activate_pressed", null);
        } else if (actionButton.getText().toString().equals(getString(R.string.check_status_label))) {
            // Disabled while the status request runs; onResume and handleLoadError enable it
            // again.
            actionButton.setEnabled(false);
            ViewUtils.show(statusProgressBar);
            // Reads a fresh override account instead of the session field, which onCreate only
            // sets for ACTIVATE_AND_LOGIN.
            SurrogateUserAccount session = UserAccountManager.getInstance(getApp()).getOverrideAccount();
            FragmentRxUtils.subscribeInFragment(
                    this,
                    WifiActivationUtils.fetchSurrogateFromEntitlement(getApp(), new OmnitureData("fbb_activation", "fbb_activation"), session),
                    new SurrogateCredentialsCallback(this)
            );
            AnalyticsTracker.trackAction("login:fbb_in_progress:try_again_pressed", null);
        }
    }

    @Override
    public int getTitleResId() {
        // Callers change statusCode and then call applyTitle, so this is where that title is read.
        return statusCode;
    }

    /**
     * Shows one of two already-active messages and continues; a response that matches neither
     * check shows nothing.
     */
    public void handleActivationError(ActivationErrorResponse response) {
        if (WifiActivationUtils.isSymetiaAirActiveError(response)) {
            showMessageAndContinue(getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_TDI_DESC", R.string.login_activation_already_active_other_msisdn));
            AnalyticsTracker.trackAction("login:activate:login_success_already_activated_on_msisdn", null);
        } else if (WifiActivationUtils.isAlreadyActivatedError(response)) {
            showMessageAndContinue(getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_FBB_DESC", R.string.login_activation_already_active_fbb));
            AnalyticsTracker.trackAction("login:activate:login_success_existing_fbb_with_symetia_air_found", null);
        }
    }

    public void showTechnicalDifficultiesDialog() {

        // Clears any progress indicator before showing an OK-only error dialog.
        dismissProgress();
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_TITLE", R.string.generic_technical_issues_title),
                getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_DESC", R.string.generic_technical_issues_message),
                getString(R.string.ok),
                null);
        dialog.show(getChildFragmentManager(), "technical_difficulty_dialog");
        AnalyticsTracker.trackChannel("mobile:eligibility_check:technical_difficulties_error_dialog", "login", null);
    }

    /**
     * Shows an error dialog unless the failure is a NoDefaultServiceSetException, choosing the
     * no-internet text when offline and the generic text otherwise with its error code tracked. In
     * all cases it then moves the screen to ACTIVATION_IN_PROGRESS and redraws, so the button
     * becomes "check status".
     */
    protected void handleLoadError(Throwable error) {
        if (!WifiActivationUtils.hasErrorNamed(error, LoginUtils.NoDefaultServiceSetException.class.getName())) {
            String genericError = getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT", R.string.myaccount_login_general_login_error);
            String noInternetError = getCmsString("IWIFI_TA_NO_INTERNET_ERROR_TEXT", R.string.myaccount_login_no_internet_connection_error);
            if (!ConnectivityUtils.isConnected(getActivity())) {
                showErrorDialog(R.string.error_no_connection_title, noInternetError);
            } else {
                showErrorDialog(R.string.myaccount_login_something_went_wrong, genericError);
                String errorCode = null;
                // The error code is only available from a ServiceFailure carrying an error report;
                // otherwise null is tracked.
                if (error instanceof ServiceFailure && ((ServiceFailure) error).getErrorReport() != null) {
                    errorCode = ((ServiceFailure) error).getErrorReport().getErrorCode();
                }
                AnalyticsTracker.trackError("something_went_wrong_error_dialog", "login", errorCode, null);
            }
        }
        actionButton.setEnabled(true);
        activationState = FBBActivationState.ACTIVATION_IN_PROGRESS;
        ViewUtils.hide(statusProgressBar);
        updateView();
    }

    /**
     * Analytics context passed to the activation and eligibility service calls.
     */
    public OmnitureData createOmnitureData() {
        return new OmnitureData("login", "free_wifi_activation");
    }

    /**
     * Fetches surrogate details for the session before reporting the activation outcome: on
     * success it shows the success message when eligible or runs handleActivationError with
     * errorResponse; if the fetch fails the user is logged out and the activity finishes.
     */
    public void activateService(boolean isEligible, ActivationErrorResponse errorResponse) {
        FragmentRxUtils.subscribeInFragment(
                this,
                WifiActivationUtils.fetchSurrogateFromEntitlement(
                        (SymetiaAirApp) getActivity().getApplication(),
                        createOmnitureData(),
                        session),
                new ServiceCallback<SurrogateCacheDetails>() {
                    @Override
                    public void onSuccess(SurrogateCacheDetails surrogateDetails) {
                        if (isEligible) { // activation success
                            showMessageAndContinue(getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS", R.string.login_activation_success));
                            AnalyticsTracker.trackChannel("mobile:activation_success", "login", null);
                        } else {
                            handleActivationError(errorResponse);
                        }
                    }

                    @Override
                    public void onError(ServiceFailure sf) {
                        finishWithLoginFailure(FreeWifiActivationFragment.this);
                    }
                });
    }

    /**
     * Extracts an error code when a report is present, tracks the error, then shows the submit
     * failure screen.
     */
    public void onActivationFailure(ServiceFailure sf) {
        String errorCode = null;
        if (sf != null && sf.getErrorReport() != null) {
            errorCode = sf.getErrorReport().getErrorCode();
        }
        AnalyticsTracker.trackError("fbb:activation_error_dialog", "login", errorCode, null);
        showSubmitFailure();
    }

    public void showSubmitFailure() {
        // The failure title is set through statusCode and applied before the error content is
        // shown.
        statusCode = R.string.activation_failure_title;
        applyTitle();
        showError(getCmsString("IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TITLE", R.string.activation_failure),
                getCmsString("IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TEXT", R.string.activation_failure_content), null, null);
    }

    /**
     * Static so callbacks can track on a fragment instance; uses the fixed OK key at this state's
     * ordinal, or a Wi-Fi-dependent key for NOTIFY_NO_ELIGIBLE_FBB when that entry is null.
     */
    static void trackOkPressed(FreeWifiActivationFragment fragment) {
        if (pressedKeysOk[fragment.activationState.ordinal()] != null) {
            AnalyticsTracker.trackAction(pressedKeysOk[fragment.activationState.ordinal()], null);
        } else if (FBBActivationState.NOTIFY_NO_ELIGIBLE_FBB.equals(fragment.activationState)) {
            AnalyticsTracker.trackAction(ConnectivityUtils.isWifiConnected(fragment.getApp()) ? "login:mobile_activate:wifi_on:thanks_for_visiting:ok_pressed"
                    : "login:mobile_activate:wifi_off:thanks_for_visiting:ok_pressed", null);
        }
    }

    /**
     * Mirrors trackOkPressed, using pressedKeysCancel and the cancel keys.
     */
    static void trackCancelPressed(FreeWifiActivationFragment fragment) {
        if (pressedKeysCancel[fragment.activationState.ordinal()] != null) {
            AnalyticsTracker.trackAction(pressedKeysCancel[fragment.activationState.ordinal()], null);
        } else if (FBBActivationState.NOTIFY_NO_ELIGIBLE_FBB.equals(fragment.activationState)) {
            AnalyticsTracker.trackAction(ConnectivityUtils.isWifiConnected(fragment.getApp()) ? "login:mobile_activate:wifi_on:thanks_for_visiting:cancel_pressed"
                    : "login:mobile_activate:wifi_off:thanks_for_visiting:cancel_pressed", null);
        }
    }

    /**
     * Display error and finish because user could not login after a successful activation
     */
    static void finishWithLoginFailure(FreeWifiActivationFragment fragment) {
        // Clears the session first, then stores a hint message for later display, then finishes
        // the activity.
        WifiActivationUtils.logoutAndClearSession(fragment.getActivity(), false);
        PreferenceStore.getInstance(fragment.getActivity()).setDismissableHintMessage(fragment.getCmsString(
                "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS_LOGIN", R.string.login_activation_success_login_failed));
        fragment.getActivity().finish();
    }

    /**
     * Eligible users get a refreshed override account and an activation request whose result goes
     * to WifiServiceActivationCallback. Ineligible users see a not-eligible error with a
     * find-out-more link handled by ActivateMicaErrorListener. applyTitle runs afterwards so the
     * not-eligible statusCode set in that branch appears.
     */
    static void handleEligibilityResult(FreeWifiActivationFragment fragment, boolean eligibilityResult) {
        if (eligibilityResult) {
            fragment.session = UserAccountManager.getInstance(fragment.symetiaApp).getOverrideAccount();
            fragment.hideLoading(null);
            FragmentRxUtils.subscribeInFragment(
                    fragment,
                    WifiActivationUtils.activateWifiService(
                            fragment.getApp(),
                            fragment.createOmnitureData(),
                            fragment.session,
                            true
                    ), new WifiServiceActivationCallback(fragment));
            AnalyticsTracker.trackAction("login:activate:eligible_customer", null);
        } else {
            fragment.statusCode = R.string.eligibility_not_eligible_title;
            fragment.showError(fragment.getCmsString(
                            "IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE", R.string.eligibility_not_eligible_title),
                    fragment.getCmsString(
                            "IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC", R.string.eligibility_error_text),
                    fragment.getCmsString(
                            "IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL", R.string.eligibility_error_link_text),
                    new ActivateMicaErrorListener(fragment));
            AnalyticsTracker.trackChannel("mobile_activate:mica_customer_error_dialog", "login", null);
        }
        fragment.applyTitle();
    }

    private void updateConnectionState() {
        // Called for NOTIFY_WIFI_ON: while Wi-Fi is connected the button stays disabled; once it
        // is not, this screen is replaced by MobileWifiOffFragment, and each connectivity
        // broadcast repeats the check.
        boolean smartPhoneConnected = ConnectivityUtils.isWifiConnected(getContext());
        if (smartPhoneConnected) {
            actionButton.setEnabled(false);
        } else {
            NavigationUtils.replaceFragment(getActivity(), new MobileWifiOffFragment(), null, false);
        }
    }

    public void showAlreadyActiveDialog() {
        // The session is cleared before the already-active error is shown, so the user is logged
        // out whichever way the message is dismissed.
        WifiActivationUtils.logoutAndClearSession(getActivity(), false);
        showError(getCmsString(
                        "IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_TITLE", R.string.login_activation_already_active_same_msisdn_title),
                getCmsString(
                        "IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_DESC", R.string.login_activation_already_active_same_msisdn_desc),
                null, null);
    }
}
