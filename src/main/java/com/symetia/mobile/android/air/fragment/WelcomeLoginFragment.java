/*
 * Runs the welcome screen where a user enters an email or mobile number. On resume it loads the
 * welcome CMS content and may start an automatic credential retrieval. When CMS content arrives it
 * wires the login view, applies a pending reset or a stored prefill and sets the texts. A continue
 * request either hands the username straight to the host activity or, for emails outside the
 * carrier domains, first runs MSISDN/email validation, and WelcomeLoginValidationCallback handles
 * the outcome. The host must implement FragmentActionListener, or onResume restarts to the splash
 * screen.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.InjectView;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.LoginMenuListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.view.WelcomeLoginView;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailRequest;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.MsisdnEmailValidationService;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;
import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

/**
 * Login page where users can enter either their registered email or their mobile number.
 */
public class WelcomeLoginFragment extends LoginBaseFragment {

    /**
     * RETRIEVE makes onApiConnected request credentials, and RETRIEVE_COMPLETE stops later resumes
     * from retrieving again; SAVE is not set in this class.
     */
    public enum SharedCredentialState {RETRIEVE, SAVE, RETRIEVE_COMPLETE}

    /**
     * The flag goes into a field, not the fragment arguments; onResume reads it to decide on
     * automatic credential retrieval.
     */
    public static WelcomeLoginFragment newInstance(boolean autoRetrieve) {
        WelcomeLoginFragment fragment = new WelcomeLoginFragment();
        fragment.autoRetrieve = autoRetrieve;
        return fragment;
    }

    /**
     * Set in onAttach only when the context implements FragmentActionListener; while it is null,
     * onResume restarts to the splash screen.
     */
    FragmentActionListener callbacks;
    private boolean autoRetrieve;
    /**
     * Set by requestReload and consumed by the next onCmsLoaded, which clears the username once.
     */
    private boolean pendingReset;
    private SharedCredentialState credentialState;
    /**
     * Created in onCreate and handed to the view on each onCmsLoaded, so continue requests reach
     * ContinueClickListener.
     */
    private WelcomeLoginView.WelcomeLoginListener loginViewListener;
    @InjectView(R.id.welcome_login_view)
    protected WelcomeLoginView welcomeLoginView;

    @Override
    public void onCmsLoaded(CmsAttributeReader attributeReader) throws CmsKeyNotAvailableException{
        welcomeLoginView.setListener(loginViewListener);
        if (pendingReset) {
            pendingReset = false;
            welcomeLoginView.clearUsername();
        }
        // A non-empty prefill from PreferenceStore goes into the username field and is then
        // cleared, so it is applied once; it comes after any pending reset, so the prefill is what
        // remains in the field.
        final String preFill = PreferenceStore.getInstance(getContext()).getLoginPrefill();
        if (!TextUtils.isEmpty(preFill)) {
            welcomeLoginView.setUsername(preFill);
            PreferenceStore.getInstance(getContext()).setLoginPrefill("");
        }
        welcomeLoginView.setHelpMenuListener(new LoginMenuListener(getActivity(), attributeReader));
        welcomeLoginView.loadLogo();
        welcomeLoginView.setWelcomeHeaderText(getCmsString("IWIFI_TA_WELCOME_SCREEN_TITLE", R.string.welcome_title));
        // The screen_size resource chooses the welcome text: LARGE uses the regular text key, and
        // any other value uses the small-screen key, each with its own string fallback.
        if ("LARGE".equals(getResources().getString(R.string.screen_size))) {
            welcomeLoginView.setWelcomeText(getCmsString("IWIFI_TA_WELCOME_SCREEN_TEXT", R.string.welcome_subtitle));
        } else {
            welcomeLoginView.setWelcomeText(getCmsString("IWIFI_TA_WELCOME_ANDROID_SMALL_SCREEN_TEXT", R.string.welcome_subtitle_small));
        }
        showWeakSignalSnackbar(attributeReader);
        AnalyticsTracker.trackChannel("welcome_screen", "welcome", null);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    public void requestReload() {
        pendingReset = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActionListener) {
            callbacks = (FragmentActionListener)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginViewListener = new ContinueClickListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_login;
    }

    @Override
    protected String getTrackingName() {
        return "welcome_login_fragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a listener the username can't be handed on, so the method restarts to splash and
        // returns before loading content or touching the view.
        if (callbacks == null) {
            NavigationUtils.restartToSplash(getActivity());
            return;
        }

        loadCmsContent(false, false, CmsConstants.SymetiaAir.getWelcomePrefix(), "IWIFI_TA_WELCOME_SCREEN_TITLE",
                "IWIFI_TA_WELCOME_SCREEN_TEXT", "IWIFI_TA_NO_INTERNET_ERROR_TEXT",
                "IWIFI_TA_GENERIC_ERROR_TEXT", "IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT");
        // Retrieval starts only with autoRetrieve set and no completed retrieval; once a
        // credential arrives the state is RETRIEVE_COMPLETE, and later resumes skip this.
        if (credentialState != SharedCredentialState.RETRIEVE_COMPLETE && autoRetrieve) {
            credentialState = SharedCredentialState.RETRIEVE;
            autoLoginIfNeeded();
        }
        welcomeLoginView.focusUsername();
    }

    @Override
    public void onApiConnected() {
        // Credentials are requested only when onResume marked RETRIEVE, so an API connection
        // without auto retrieval does nothing.
        if (credentialState == SharedCredentialState.RETRIEVE) {
            requestCredentials();
        }
    }

    @Override
    protected void setStatusCode(int statusCode) {
        // Every reported status code is tracked as a failed credential retrieval before it is
        // stored.
        AnalyticsTracker.trackAction("smartlock:credentials_retrieve_failed", null);
        this.credentialStatusCode = statusCode;
    }

    @Override
    public void onCredentialReceived(String id, String password) {
        // The received id and password go to the host's dialog, and the state moves to
        // RETRIEVE_COMPLETE so onResume does not retrieve again.
        callbacks.showDialog(id, password);
        credentialState = SharedCredentialState.RETRIEVE_COMPLETE;
        AnalyticsTracker.trackActions(null, new String[]{"login", "login", "smartlock:credentials_retrieved"});
    }

    @Override
    protected void onResolutionError() {
    }

    private class ContinueClickListener implements WelcomeLoginView.WelcomeLoginListener {
        @Override
        public void onWelcomeLoginRequested() {
            final String emailOrMobileNumber = welcomeLoginView.getUsernameText();
            // An empty username is ignored without feedback.
            if (TextUtils.isEmpty(emailOrMobileNumber)) {
                return;
            }
            //Login is started directly when the entered username is a mobile number
            // or a carrier email; other emails are validated first
            if (StringUtils.isValidEmail(emailOrMobileNumber)) {
                boolean isCarrierEmail = StringUtils.isValidEmail(emailOrMobileNumber);
                if (isCarrierEmail) {
                    // The domain is the text after the first @, lowercased before matching.
                    final String[] emailParts = emailOrMobileNumber.split("@");
                    final String emailDomain = emailParts[1].toLowerCase();
                    final boolean isCorporateDomain = emailDomain.contains("carrier.example") && !emailDomain.equals("team.carrier.example");
                    final boolean isIspDomain = emailDomain.contains("homemail");
                    isCarrierEmail = isCorporateDomain || isIspDomain;
                }
                // A non-carrier email is first checked through the MSISDN/email validation
                // service, and the method returns here; WelcomeLoginValidationCallback handles the
                // outcome.
                if(!isCarrierEmail) {
                    AnalyticsTracker.trackAction("welcome:click:enter:non_Carrier_email:validate_msisdn", null);
                    ValidateMsisdnEmailRequest validateMsisdnEmailRequest = new ValidateMsisdnEmailRequest();
                    validateMsisdnEmailRequest.setEmail(emailOrMobileNumber);
                    SymetiaAirApp app = getApp();
                    OmnitureData omnitureData = new OmnitureData("login", "ftl_mobilenumber");
                    // The validation runs for the account loaded from UserAccountManager, behind a
                    // cancelable progress dialog.
                    SurrogateUserAccount account = UserAccountManager.getInstance(getApp()).loadAccount();
                    FragmentRxUtils.subscribeInFragment(WelcomeLoginFragment.this,
                            withCancelableProgressDialog(new MsisdnEmailValidationService(app, omnitureData, account,
                                    validateMsisdnEmailRequest).execute()),
                            new WelcomeLoginValidationCallback(WelcomeLoginFragment.this));
                    return;
                }
            }
            // Reached for any entry that isn't a valid email, such as a mobile number, and for
            // carrier emails; the entered text goes to the host's showMessage with false.
            callbacks.showMessage(emailOrMobileNumber, false);
            AnalyticsTracker.trackAction("welcome:click:enter:Carrier_email:login", null);
        }

        @Override
        public void onRegisterOrSignInClicked() {

        }
    }
}
