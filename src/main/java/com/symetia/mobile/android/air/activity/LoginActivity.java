/*
 * Runs the login screen. On creation it either redirects to onboarding or picks a starting
 * fragment by network eligibility; once CMS content is available, it turns a pending login or
 * autoconnect error code into the matching dialog. The error code comes from the launching intent
 * or, failing that, from PreferenceStore, and each source is cleared after it is read so the
 * dialog appears once. FragmentActionListener callbacks open LoginFragment screens, and the
 * back-stack count drives both back navigation and setBusy. Every dialog is shown under the tag
 * error_dialog.
 */
package com.symetia.mobile.android.air.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;
import com.symetia.mobile.android.air.fragment.FragmentActionListener;
import com.symetia.mobile.android.air.fragment.LoginFragment;
import com.symetia.mobile.android.air.fragment.MsisdnLoginFragment;
import com.symetia.mobile.android.air.fragment.WelcomeLoginFragment;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.util.AirConfig;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.view.DismissableHintView;

import lib.launch.common.core.SupportAppIntents;
import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import app.strings.ConnectivityUtils;

import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity implements FragmentActionListener {

    /**
     * Bound by ButterKnife.inject in onCreate; onResume hands it to NavigationUtils.showHint.
     */
    @InjectView(R.id.hint_view)
    DismissableHintView dismissableHintView;

    /**
     * Starting fragment chosen in onCreate; setBusy reads it to choose between restarting to the
     * splash screen and reloading a WelcomeLoginFragment.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setContentView(R.layout.activity_login);
        // Injection must follow setContentView, because the injector looks up hint_view in the
        // inflated layout.
        ButterKnife.inject(this);

        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        // Any stored generic-error flag is reset to false on entry; its value is not otherwise
        // used here.
        if(preferenceStore.isShowGenericErrorOnLoginScreen()) {
            preferenceStore.setShowGenericErrorOnLoginScreen(false);
        }

        if(!getIntent().getBooleanExtra("LAUNCHED_FROM_SETTINGS", false)) {
            AirConfig.getInstance().getClass();
        }

        // Unless launched from settings, a stored app version code other than 24 sends the user to
        // OnboardActivity and closes this screen. The return keeps the fragment setup and tracking
        // below from running on a finishing activity.
        if (!getIntent().getBooleanExtra("LAUNCHED_FROM_SETTINGS", false)
                && PreferenceStore.getInstance(this).getAppVersionCode() != 24) {
            startActivity(new Intent(this, OnboardActivity.class));
            finish();
            return;
        }


        // An eligible network starts on MsisdnLoginFragment; otherwise the welcome fragment is
        // built with the flag from isFromOnboarding.
        if (ConnectivityUtils.isNetworkEligible(getSymetiaAirApp())) {
            currentFragment = new MsisdnLoginFragment();
        } else {
            currentFragment = WelcomeLoginFragment.newInstance(isFromOnboarding());
        }
        // A re-enter request skips the starting fragment and opens LoginFragment with the intent's
        // USERNAME, marked unverified; currentFragment is still kept for setBusy.
        if (getIntent().getBooleanExtra("LAUNCH_RE_ENTER_LOGIN", false)) {
            String username = getIntent().getStringExtra("USERNAME");
            showMessage(username, false);
        } else {
            NavigationUtils.replaceFragment(this, currentFragment, null, false);
        }

        // Tracked on every creation that gets past the onboarding redirect.
        AnalyticsTracker.trackState("login:view", null);
    }

    /**
     * True when the intent marks either an onboarding launch or a user not logged in before; both
     * extras default to false.
     */
    private boolean isFromOnboarding() {
        return getIntent().getBooleanExtra("LAUNCHED_FROM_ONBOARDING", false)
                || getIntent().getBooleanExtra("not_logged_in_before", false);
    }

    @Override
    protected String getTrackingName() {
        return "login";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The keyboard is hidden for any menu item before dispatch, including items that fall
        // through to the superclass.
        ActivityHelper.hideKeyboard(this);
        switch (menuItem.getItemId()) {
            // The action-bar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * With an empty back stack, shows a fresh WelcomeLoginFragment whatever busy is. Otherwise it
     * first goes back one step; then, only when busy is false, a null currentFragment restarts to
     * the splash screen and a WelcomeLoginFragment is asked to reload. Example: with one
     * back-stack entry and busy false, onBackPressed pops it and hides the up arrow, then the
     * WelcomeLoginFragment from onCreate gets requestReload.
     */
    @Override
    public void setBusy(boolean busy) {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            NavigationUtils.replaceFragment(this, WelcomeLoginFragment.newInstance(isFromOnboarding()), null, true);
        } else {
            onBackPressed();
            if (!busy) {
                if (currentFragment == null) {
                    NavigationUtils.restartToSplash(this);
                } else {
                    if (currentFragment instanceof WelcomeLoginFragment)
                        ((WelcomeLoginFragment) currentFragment).requestReload();
                }
            }
        }
    }

    /**
     * Opens LoginFragment with USERNAME and IS_VERIFIED in its arguments and shows the up arrow,
     * which onBackPressed hides again when it pops an entry.
     */
    @Override
    public void showMessage(String username, boolean isVerified) {
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("USERNAME", username);
        args.putBoolean("IS_VERIFIED", isVerified);
        fragment.setArguments(args);
        NavigationUtils.replaceFragment(this, fragment, null, true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows no dialog itself: it opens LoginFragment with message stored under USERNAME and number
     * under PASSWORD, the same way showMessage does.
     */
    @Override
    public void showDialog(String message, String number) {
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("USERNAME", message);
        args.putString("PASSWORD", number);
        fragment.setArguments(args);
        NavigationUtils.replaceFragment(this, fragment, null, true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Runs the pending-error check; onResume calls the same check directly only when cmsReader is
     * already set, so the dialogs have CMS text to read.
     */
    @Override
    public void onCmsLoaded() {
        handleLoginError();

    }

    /**
     * Resolves an error code and, where relevant, the credential type and expiry time, then shows
     * at most one dialog for that code. Codes not listed in the switch, including the -1 default,
     * show nothing.
     */
    private void handleLoginError() {
        String credentialType = null;
        String expiryTime = null;
        boolean isAutoConnectError = false;
        int errorCode = getIntent().getIntExtra("ERROR_CODE", -1);
        // There is no code in the intent, so this falls back to the code PreferenceStore saved for
        // a failed autoconnect.
        if (errorCode == -1) {
            errorCode = PreferenceStore.getInstance(this).getAutoconnectFailureCode();
            if (errorCode != -1) {
                isAutoConnectError = true;
                PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
                credentialType = PreferenceStore.getInstance(this).getLastLoggedCredentialType();
                // Reset to -1 right after reading, so the same failure is not shown again on the
                // next resume.
                preferenceStore.setAutoconnectFailureCode(-1);
                if (credentialType != null) {
                    // Only timed and mobile-offer credentials read an expiry date; the names are
                    // compared ignoring case.
                    if (CredentialType.TIMED.name().equalsIgnoreCase(credentialType)
                            || CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialType)) {
                        expiryTime = preferenceStore.getExpiryDate();
                    }
                }
                // The autoconnect notification is cancelled once its failure is being handled
                // here.
                NotificationHelper.getInstance(this).cancelAutoconnectNotification();
            }
        } else {
            credentialType = getIntent().getStringExtra("CREDENTIAL_TYPE");
            // equalsIgnoreCase returns false for a null argument, so a missing CREDENTIAL_TYPE
            // extra leaves expiryTime null.
            if (CredentialType.TIMED.name().equalsIgnoreCase(credentialType)
                    || CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialType)) {
                expiryTime = getIntent().getStringExtra("EXPIRY_DATE");
            }
            // Removing the extra makes the next call, for example from onResume, take the
            // stored-code path instead of repeating this dialog.
            getIntent().removeExtra("ERROR_CODE");
        }
        switch (errorCode) {
            // Account locked: the second button is labelled for live chat, and LiveChatClickAction
            // handles the dialog's result. The subscription is made before show.
            case 0:
                AlertDialogFragment alertDialogFragment =
                        AlertDialogFragment.newInstance(
                                getString(R.string.myaccount_login_something_went_wrong),
                                CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT", R.string.myaccount_login_error_account_locked_message),
                                getString(R.string.ok),
                                getString(R.string.myaccount_login_live_chat_button)
                        );

                alertDialogFragment.getResultObservable().subscribe(new LiveChatClickAction(this, alertDialogFragment));
                alertDialogFragment.show(getSupportFragmentManager(), "error_dialog");
                AnalyticsTracker.trackAction("login:click:login:error:account_locked", null);
                break;

            // Ineligible service: HelpFaqClickAction handles the result of the FAQ button.
            case 1:
                AlertDialogFragment errorDialog =
                        AlertDialogFragment.newInstance(
                                getString(R.string.myaccount_login_unable_login_title),
                                CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_INELIGIBLE_ERROR_TEXT", R.string.myaccount_login_no_eligible_service),
                                getString(R.string.ok),
                                getString(R.string.myaccount_login_view_faq)
                        );
                errorDialog.getResultObservable().subscribe(new HelpFaqClickAction(this, errorDialog));
                errorDialog.show(getSupportFragmentManager(), "error_dialog");
                AnalyticsTracker.trackAction("login:click:login:error:ineligible", null);
                break;

            // The roaming text depends on the credential type. Any other type shows no dialog, but
            // the action is still tracked.
            case 907:
            case 921:
                if (CredentialType.TIMED.name().equalsIgnoreCase(credentialType)) {
                    showErrorDialog(
                            CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TITLE", null),
                            CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TEXT", null));
                } else if (CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialType)) {
                    showErrorDialog(
                            CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TITLE", null),
                            CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TEXT", null));
                }
                AnalyticsTracker.trackAction("login:click:login:error:not_active", null);
                break;

            // Expired credential: a timed pass gets its expiry written into the message, a mobile
            // offer gets fixed CMS text, and a mobile service gets a generic error. Other types
            // show nothing.
            case 901:
            case 11901:
                if (CredentialType.TIMED.name().equalsIgnoreCase(credentialType)) {
                    String errorMessage = CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TITLE", null);
                    // The expiry string is parsed and moved to the device's default zone before
                    // formatting, so day, date and time read in local time.
                    DateTime dateTime = new DateTime(expiryTime).withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
                    String time = WifiActivationUtils.formatTimeWithZone(dateTime);
                    // The pattern yields a two-digit day, a short month name and a four-digit
                    // year. The day value is the full weekday name in the default locale.
                    String date = DateTimeFormat.forPattern("dd MMM yyyy").print(dateTime);
                    String day = dateTime.dayOfWeek().getAsText();

                    // The map supplies day, date and time values to getCmsContent along with the
                    // CMS key and R.string.expired_at_dialog. Html.fromHtml then turns the
                    // returned HTML into plain text for the dialog.
                    final HashMap<String, String> args = new HashMap<>();
                    args.put("day", day);
                    args.put("date", date);
                    args.put("time", time);

                    String copy = Html.fromHtml(CmsAttributeReader.getCmsContent(cmsReader, getSymetiaAirApp(),
                            "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TEXT", R.string.expired_at_dialog, args)).toString();

                    showDismissableErrorDialog(errorMessage, copy);
                    AnalyticsTracker.trackAction("login:click:login:error:guest_pass_expired", null);
                } else if (CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialType)) {
                    showDismissableErrorDialog(
                            CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TITLE", null),
                            CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TEXT", null));
                    AnalyticsTracker.trackAction("login:click:login:error:sofw_expired", null);
                } else if (CredentialType.MOBILE.name().equalsIgnoreCase(credentialType)) {
                    showErrorDialog(getString(R.string.myaccount_login_something_went_wrong), getString(R.string.mobile_service_generic_error_text));
                }
                break;
            // Credentials that are not active get the support-app button through
            // showErrorWithSupportLink.
            case 11907:
                showErrorWithSupportLink(
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TITLE", null),
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TEXT", null));
                AnalyticsTracker.trackAction("login:click:login:error:not_active", null);
                break;
            // Connection failures share one CMS title and text. If either lookup yields null,
            // showErrorDialog substitutes the generic title or message.
            case 902:
            case 903:
            case 11902:
            case 11903:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TITLE", null),
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT", null));
                break;
            // Hotspot full: only the title lookup passes a local string resource.
            case 906:
            case 11906:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE", R.string.error_hotspot_full_title),
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT", null));
                break;
            case 11910:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TITLE", R.string.msisdn_password_mismatch_error_title),
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TEXT", R.string.msisdn_password_mismatch_error_text));
                break;
            case 905:
            case 11905:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE", R.string.error_max_devices_title),
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT", R.string.error_max_devices_text));
                break;
            // Shaped service: the title and text are the same in both branches, but an autoconnect
            // failure also gets the support-app button.
            case 11908:
                if (isAutoConnectError) {
                    showErrorWithSupportLink(
                            CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE", R.string.error_shaped_title),
                            CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT", R.string.error_shaped_text));
                } else {
                    showErrorDialog(
                            CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE", R.string.error_shaped_title),
                            CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT", R.string.error_shaped_text));
                }
                break;
            case 11909:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_SUSPENDED_ERROR_TITLE", R.string.error_suspended_title),
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_SUSPENDED_ERROR_TEXT", R.string.error_suspended_text));
                break;
            case 11911:
            case 11912:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TITLE", null),
                        CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TEXT", R.string.mobile_service_cancelled_error_text));
                break;
            // Recharge required is shown only for mobile credentials, and it uses the dismissable
            // variant.
            case 11913:
                if (CredentialType.MOBILE.name().equalsIgnoreCase(credentialType)) {
                    showDismissableErrorDialog(
                            CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TITLE", R.string.recharge_required_error_title, false),
                            CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TEXT", R.string.recharge_required_error_text, true));
                }
                break;
            case 11914:
                showErrorDialog(
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TITLE", null),
                        CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TEXT", null));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without CMS data, this requests every prefix and key the dialogs use and leaves error
        // handling to onCmsLoaded. When the data is already loaded, any pending error is handled
        // right away.
        if (cmsReader == null) {
            loadCmsAttributes(CmsConstants.SymetiaAir.getFreeWifiPrefix(),
                    CmsConstants.SymetiaAir.getWelcomePrefix(),
                    CmsConstants.SymetiaAir.getFixedBroadBandPrefix(),
                    CmsConstants.SymetiaAir.getAndroidPrefix(),
                    CmsConstants.SymetiaAir.getGenericPrefix(),
                    CmsConstants.SymetiaAir.getNoPrefix(),
                    CmsConstants.SymetiaAir.getMobilityPrefix(),
                    "IWIFI_TA_SOFW_VIEW_OFFERS_LINK",
                    "IWIFI_TA_SYMETIA_AIR_FAQ_LINK",
                    "IWIFI_TA_LIVE_CHAT_LINK",
                    "IWIFI_TA_NOT_ACTIVE_ERROR_TEXT",
                    "IWIFI_TA_INELIGIBLE_ERROR_TEXT",
                    "IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT");
        } else {
            handleLoginError();
        }
        // The hint is refreshed on every resume, using the view bound during onCreate.
        NavigationUtils.showHint(this, dismissableHintView, null);
    }

    /**
     * Pops one back-stack entry and hides the up arrow that showMessage and showDialog turned on.
     * With an empty stack, the default back behavior applies.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else
            super.onBackPressed();
    }

    /**
     * Two-button error. A BUTTON_POSITIVE result only dismisses the dialog. A BUTTON_NEGATIVE
     * result dismisses it, starts the support app from the application context and tracks the
     * click. Other result codes are ignored here.
     */
    protected void showErrorWithSupportLink(String title, String message) {
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                title,
                message,
                getString(R.string.ok),
                getString(R.string.myaccount_login_go_to_symetia24x7_button));
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer resultCode) {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (resultCode == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    final Context applicationContext = getApplicationContext();
                    applicationContext.startActivity(SupportAppIntents.createLaunchIntent(applicationContext));
                    AnalyticsTracker.trackAction("login:click:Link:launch_24x7", null);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Single-button error with no result subscriber. A null title becomes error_dialog_title and a
     * null message becomes the CMS generic error text, so callers can pass CMS lookups without
     * checking them.
     */
    protected void showErrorDialog(String title, String message) {
        AlertDialogFragment errorDialog =
                AlertDialogFragment.newInstance(title != null ? title : getString(R.string.error_dialog_title),
                        message != null ? message : CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_GENERIC_ERROR_TEXT", R.string.error_message_generic_connection_failure),
                        getString(R.string.ok),
                        null);
        errorDialog.show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Uses the same null fallbacks as showErrorDialog, but subscribes DismissDialogAction to the
     * result before the dialog is shown.
     */
    protected void showDismissableErrorDialog(String title, String message) {
        AlertDialogFragment errorDialog =
                AlertDialogFragment.newInstance(title != null ? title : getString(R.string.error_dialog_title),
                        message != null ? message : CmsAttributeReader.getCmsValue(getApplication(), cmsReader, "IWIFI_TA_GENERIC_ERROR_TEXT", R.string.error_message_generic_connection_failure),
                        getString(R.string.ok),
                        null);
        errorDialog.getResultObservable().subscribe(new DismissDialogAction(this, errorDialog));
        errorDialog.show(getSupportFragmentManager(), "error_dialog");
    }
}
