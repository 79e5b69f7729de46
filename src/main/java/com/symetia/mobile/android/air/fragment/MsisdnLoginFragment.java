/*
 * Fragment that activates Wi-Fi access by mobile number (MSISDN). It fetches a registration
 * surrogate, then opens the main tab on success or shows an error dialog on failure. onAttach
 * reads two launch flags from the host activity's intent. onResume either loads CMS text or
 * redraws the screen, and onCmsLoaded also redraws through setupViews. The login-state and
 * launch-flag combinations pick the header, body and button texts. A connectivity receiver is
 * registered in onStart and removed in onStop. When started from onboarding on an eligible,
 * logged-out device, the fragment submits the login once by itself.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.LoginMenuListener;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.LoginUtils;
import com.symetia.mobile.android.air.util.MigrationUtils;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;
import app.strings.ConnectivityUtils;

import rx.functions.Action1;

public class MsisdnLoginFragment extends LoginBaseFragment {
    @InjectView(R.id.msisdn_scroll_view)
    ScrollView scrollView;

    @InjectView(R.id.help_menu)
    SlidingMenuView helpMenu;

    @InjectView(R.id.title_id)
    TextView welcomeText;

    @InjectView(R.id.login_header)
    TextView welcomeHeader;

    @InjectView(R.id.login_button)
    Button loginButton;

    @InjectView(R.id.register_headline)
    TextView registerOrSignIn;

    /**
     * Set in onAttach only when the host context implements FragmentActionListener. onResume
     * treats null as an unusable host and restarts to the splash screen.
     */
    FragmentActionListener loginCallback;
    /**
     * Exists only between onStart and onStop, when it is registered with the activity.
     */
    private BroadcastReceiver connectivityReceiver;

    /**
     * Both flags come from the activity intent in onAttach. launchedFromSettings chooses texts and
     * analytics labels. launchedFromOnboarding is cleared once the automatic login fires.
     */
    private boolean launchedFromSettings;
    private boolean launchedFromOnboarding;

    @OnClick(R.id.login_button)
    public void onLoginClick() {
        submitLogin(false);
    }

    @Override
    protected String getTrackingName() {
        return "fragment_msisdn_logging";
    }

    /**
     * Wraps fetchRegistrationSurrogate in a cancelable progress dialog and subscribes through
     * FragmentRxUtils.subscribeInFragment. isFromOnboarding only selects the analytics label
     * logged after the result.
     */
    private void submitLogin(final boolean isFromOnboarding) {

        FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(
                WifiActivationUtils.fetchRegistrationSurrogate(getApp(), new OmnitureData("login", "msisdn_login"))),
                new ServiceCallback<SurrogateCacheDetails>() {
                    @Override
                    public void onError(ServiceFailure serviceFailure) {
                        // The generic credential-error dialog is shown when there is no failure,
                        // no cause, or a cause of any other type. Only a ServiceNotActiveException
                        // or GetMobileDetailsErrorException cause leads to the unsupported-service
                        // dialog. For example, a null serviceFailure takes the first branch and
                        // logs an activation error.
                        if(serviceFailure == null || serviceFailure.getCause() == null
                                || (!(serviceFailure.getCause() instanceof LoginUtils.ServiceNotActiveException)
                                && !(serviceFailure.getCause() instanceof MigrationUtils.GetMobileDetailsErrorException))) {
                            showErrorDialog(getCmsString("IWIFI_TA_MSISDN_REGISTRATION_FAILED_TITLE",
                                    R.string.msisdn_credential_error_title), getCmsString("IWIFI_TA_MSISDN_REGISTRATION_FAILED_TEXT",
                                    R.string.msisdn_credential_error_text));
                            logActivationError(isFromOnboarding);
                        } else {
                            showUnsupportedServiceError();
                        }
                    }

                    @Override
                    public void onSuccess(SurrogateCacheDetails cacheDetails) {
                    	// The success text is stored as a dismissable hint in PreferenceStore
                    	// before the main tab opens, so the next screen can show it.
                    	String successText = getCmsString("IWIFI_TA_MSISDN_REGISTRATION_SUCCESS_ALERT", R.string.mobile_successful_alert_hint);
                        PreferenceStore.getInstance(getContext()).setDismissableHintMessage(successText);
                        WifiActivationUtils.openMainTab(getActivity());
                        logActivationSuccess(isFromOnboarding);
                    }
                });
    }

    /**
     * The onboarding argument is checked before launchedFromSettings, so an onboarding activation
     * is always logged as onboarding even when the settings flag is also set.
     */
    private void logActivationSuccess(boolean isFromOnboarding) {
        if(isFromOnboarding) {
            AnalyticsTracker.trackAction("msisdn:successful_activation_from_onboarding", null);
        } else if (launchedFromSettings) {
            AnalyticsTracker.trackAction("msisdn:successful_activation_from_login", null);
        } else {
            AnalyticsTracker.trackAction("msisdn:successful_activation_login_reconnect", null);
        }
    }

    /**
     * Uses the same precedence as logActivationSuccess: the onboarding argument first, then
     * launchedFromSettings, then the fallback label.
     */
    private void logActivationError(boolean isFromOnboarding) {
        if(isFromOnboarding) {
            AnalyticsTracker.trackAction("msisdn:error_activation_from_onboard", null);
        } else if (launchedFromSettings) {
            AnalyticsTracker.trackAction("msisdn:error_activation_login_reconnect", null);
        } else {
            AnalyticsTracker.trackAction("msisdn:error_activation_from_login", null);
        }
    }

    /**
     * Runs from onCmsLoaded and from onResume whenever CMS content is already loaded, so it can
     * run many times. Each run rewires the help menu and resets every text.
     */
    private void setupViews() {
        helpMenu.scrollView = scrollView;
        registerOrSignIn.setText(getCmsString("IWIFI_TA_MSISDN_LOGIN_REGISTER_CTA_TEXT", R.string.msisdn_login_register_or_login_button));
        helpMenu.listener = new LoginMenuListener(getActivity(), cmsReader);

        if(launchedFromSettings) {
            loginButton.setText(getCmsString("IWIFI_TA_MSISDN_LOGOUT_RECONNECT_BUTTON_LABEL", R.string.msisdn_logout_reconnect_button_label));
        } else {
            loginButton.setText(getCmsString("IWIFI_TA_MSISDN_FIRST_REGO_BUTTON_LABEL", R.string.get_started));
        }

        refreshWifiState();

        // Example: an onboarding launch on an eligible network with no session clears the flag,
        // then submits with true. Later calls to setupViews, such as on the next resume, skip this
        // block.
        if(launchedFromOnboarding && ConnectivityUtils.isEligible(getApp()) && !getApp().getSessionManager().isLoggedIn()) {
            launchedFromOnboarding = false;
            submitLogin(true);
        }
    }

    /**
     * Picks one of four header and body pairs from two conditions: whether a session is logged in
     * and whether launchedFromSettings is set. A logged-in session always disables the button.
     * Otherwise the button is enabled only while ConnectivityUtils reports a connection. Each call
     * also tracks a screen action.
     */
    final void refreshWifiState() {
        if (getApp().getSessionManager().isLoggedIn()) {
            loginButton.setEnabled(false);
            if (launchedFromSettings) {
                welcomeHeader.setText(getCmsString("IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TITLE", R.string.msisdn_logout_reconnect_wifi_title));
                welcomeText.setText(getCmsValueWithFlag("IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TEXT", R.string.msisdn_logout_reconnect_wifi_text, true));
            } else {
                welcomeHeader.setText(getCmsString("IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TITLE", R.string.welcome_title));
                welcomeText.setText(getCmsValueWithFlag("IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TEXT", R.string.msisdn_login_turn_wifi_off_text, true));
            }
            AnalyticsTracker.trackAction("msisdn:screen_reconnect_wifion", null);
        } else {
            loginButton.setEnabled(ConnectivityUtils.isConnected(getContext()));
            if (launchedFromSettings) {
                welcomeHeader.setText(getCmsString("IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TITLE", R.string.msisdn_logout_reconnect_symetia_title));
                welcomeText.setText(getCmsValueWithFlag("IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TEXT", R.string.msisdn_logout_reconnect_symetia_text, true));
            } else {
                welcomeHeader.setText(getCmsString("IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TITLE", R.string.welcome_title));
                welcomeText.setText(getCmsValueWithFlag("IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TEXT", R.string.msisdn_login_text_with_symetia_network, true));
            }
            AnalyticsTracker.trackAction("msisdn:screen_reconnect_wifioff", null);
        }
    }

    /**
     * The reader argument is not used here. setupViews reads its strings through getCmsString.
     */
    @Override
    public void onCmsLoaded(final CmsAttributeReader cmsReader) {
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves loginCallback null, and onResume
        // handles that case.
        if(context instanceof FragmentActionListener) {
            loginCallback = (FragmentActionListener) context;
        }
        // getBooleanExtra returns false when the intent lacks the extra, so both flags default to
        // off.
        final FragmentActivity activity = getActivity();
        Intent i = activity.getIntent();

        launchedFromSettings = i.getBooleanExtra("LAUNCHED_FROM_SETTINGS", false);
        launchedFromOnboarding = i.getBooleanExtra("LAUNCHED_FROM_ONBOARDING", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns right after the restart so that no view or CMS work runs without a host
        // callback.
        if(loginCallback == null) {
            // the host activity gave no FragmentActionListener
            NavigationUtils.restartToSplash(getActivity());
            return;
        }

        ActivityHelper.hideKeyboard(getActivity());

        // On the first resume the CMS content is loaded with the MSISDN login prefix, and
        // setupViews then runs through onCmsLoaded. Later resumes with a reader present redraw
        // straight away.
        if(cmsReader == null) {
            loadCmsContent(false, false, CmsConstants.SymetiaAir.getMsisdnLoginPrefix());
        } else {
            setupViews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop always nulls the field, so each start in practice builds a new receiver.
        if(connectivityReceiver == null) {
            connectivityReceiver = new MsisdnLoginReceiver(this);
        }

        // Listens for the system connectivity-change broadcast while the fragment is started.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if(connectivityReceiver != null) {
            // The finally block clears the field even if unregisterReceiver throws, so the next
            // onStart builds a fresh receiver. Any exception still propagates.
            try {
                getActivity().unregisterReceiver(connectivityReceiver);
            } finally {
                connectivityReceiver = null;
            }
        }

    }

    /**
     * Only the positive button is handled: it clears the host's busy state and dismisses the
     * dialog.
     */
    private void showUnsupportedServiceError() {
        final String title = getCmsString("IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TITLE", R.string.msisdn_login_non_symetia_error_title);
        String body = getCmsValueWithFlag("IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TEXT", R.string.msisdn_login_non_symetia_error_text, true);
        final String buttonText = getString(R.string.ok);
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, body, buttonText, null);
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                // result is an Integer that is unboxed for the comparison with the int constant.
                if (result == DialogInterface.BUTTON_POSITIVE) {
                    loginCallback.setBusy(false);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getChildFragmentManager(), AlertDialogFragment.class.getSimpleName());
    }

    /**
     * A null title falls back to the string resource, and a null body falls back to the CMS
     * generic connection-failure text. The dialog has only an OK button and uses the child
     * fragment manager.
     */
    protected void showErrorDialog(String title, String body) {
        if(title == null) {
            title = getString(R.string.error_dialog_title);
        }

        if(body == null) {
            body = getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT", R.string.error_message_generic_connection_failure);
        }

        final String buttonText = getString(R.string.ok);
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(title, body, buttonText, null);
        dialog.show(getChildFragmentManager(), "error_dialog");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msisdn_login;
    }
}
