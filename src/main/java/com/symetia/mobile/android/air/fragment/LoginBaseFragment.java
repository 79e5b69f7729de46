/*
 * Base for login and registration screens. It builds each view from getLayoutId with ButterKnife
 * injection, shows blocking progress dialogs around RxJava requests, maps service failures to
 * CMS-backed error dialogs with analytics actions, and drives the shared-credentials login.
 * loginWithSavedCredentials either saves the stored account's credentials at once, or builds the
 * API client and marks sharedCredentialState SAVE so that onApiConnected finishes the save later.
 * When saving is not possible it opens the main tab. The app reference is cached in onCreate.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.common.fragments.CmsBaseFragment;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.GenericErrorResponse;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.view.CircularProgressDialog;

import app.analytics.AnalyticsTracker;
import app.strings.ConnectivityUtils;
import rx.Observable;
import rx.functions.Action0;

public abstract class LoginBaseFragment extends CmsBaseFragment {
    /**
     * Only one dialog is tracked. showProgress calls dismissProgress before replacing it.
     */
    private ProgressDialog progressDialog;

    /**
     * Set in onCreate and null before then.
     */
    private SymetiaAirApp app;

    /**
     * SAVE means a credential save is waiting for the API client to connect. onApiConnected checks
     * it.
     */
    protected WelcomeLoginFragment.SharedCredentialState sharedCredentialState;

    /**
     * Read by showProgress each time a dialog is shown. It may be null.
     */
    protected String progressMessage;

    @Override
    public void showGenericError(boolean showImmediateDialog) {
        // true shows a fixed technical-issues dialog built from string resources. false rebuilds
        // the CMS reader and re-runs onCmsLoaded instead of showing a dialog.
        if(showImmediateDialog) {
            // Show technical Issues immediate
            showError(getString(R.string.generic_technical_issues_title), getString(R.string.generic_technical_issues_message), null, null);
        } else {
            // Reload the CMS reader and refresh the content
            try {
                // A CmsKeyNotAvailableException from the constructor or from onCmsLoaded is
                // caught, and nothing further happens.
                cmsReader = new CmsAttributeReader(serviceProvider);
                onCmsLoaded(cmsReader);
            } catch (CmsKeyNotAvailableException e) {
            }
        }
    }

    protected SymetiaAirApp getApp() {
        // Null until onCreate has run.
        return app;
    }

    /**
     * Base for calls whose failure should have no visible effect. Subclasses write only onSuccess.
     */
    abstract protected class SilentErrorCallback<T> implements ServiceCallback<T> {
        @Override
        public void onError(ServiceFailure failure) {
            // Errors are silently ignored
        }
    }

    protected void showValidateMsisdnError() {
        // Same branches as showGenericError(), but each also tracks an analytics action. When
        // offline it shows the no-internet dialog. Otherwise it shows the CMS generic text under
        // the something-went-wrong title.
        if (!ConnectivityUtils.isConnected(getActivity())) {
            showNoInternetError();
            AnalyticsTracker.trackAction("welcome:click:enter:validate_msisdn_failed:no_internet_error", null);
        } else {
            String genericMessage = getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT",
                    R.string.myaccount_login_general_login_error);

            showErrorDialog(R.string.myaccount_login_something_went_wrong, genericMessage);
            AnalyticsTracker.trackAction("welcome:click:enter:validate_msisdn_failed:generic_error", null);
        }
    }

    protected void handleStepUpFailure(ServiceFailure failure) {
        // A failure that does not parse into GenericErrorResponse gives null. That case falls back
        // to the generic error with no analytics action.
        GenericErrorResponse errorResponse = parseErrorReport(failure, GenericErrorResponse.class);
        if (errorResponse == null) {
            showGenericError();
        } else {
            final String code = errorResponse.getCode();
            // The constant is on the left of equals, so a null code falls through to the final
            // else. Example: code "200103" shows the ACCOUNT_ALREADY_LINKED title and text and
            // tracks account_already_linked.
            if ("200102".equals(code)) {
                String title = getCmsString("IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE",
                        R.string.rego_not_matching_title);

                String message = getCmsString("IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT",
                        R.string.rego_not_matching_text);

                showMessageDialog(title, message);
                AnalyticsTracker.trackAction("submit_OTP:step_up_failed:account_mismatch", null);
            } else if ("200103".equals(code)) {
                String title = getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE",
                        R.string.rego_account_already_linked_title);
                String message = getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT",
                        R.string.rego_account_already_linked_text);

                showMessageDialog(title, message);
                AnalyticsTracker.trackAction("submit_OTP:step_up_failed:account_already_linked", null);
            } else if ("200104".equals(code)) {
                String title = getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE",
                        R.string.rego_account_linking_barred_title);
                String message = getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT",
                        R.string.rego_account_linking_barred_text);

                showMessageDialog(title, message);
                AnalyticsTracker.trackAction("submit_OTP:step_up_failed:account_barred", null);
            } else {
                // Any other code, including null, shows the generic error and is tracked as
                // technical_difficulties.
                showGenericError();
                AnalyticsTracker.trackAction("submit_OTP:step_up_failed:technical_difficulties", null);
            }
        }
    }

    protected void dismissProgress() {
        // A dialog that exists but is not showing keeps its reference until showProgress
        // overwrites it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void autoLoginIfNeeded() {
        // All four conditions must hold: shared credentials toggled on, credentialStatusCode not
        // 2, no resolution in progress, and no API client yet.
        boolean shouldAutoLogin = getApp().getFeatureToggles().isSharedCredentialsEnabled()
                && credentialStatusCode != 2
                && !resolving //only if not resolving
                && !hasApiClient(); //and API isn't already built

        if (shouldAutoLogin) {
            buildApiClient();
        }
    }

    protected void loginWithSavedCredentials() {
        // There are three outcomes. Toggle off, or no stored account, opens the main tab. An
        // existing client with an account saves its credentials now. No client yet defers the save
        // to onApiConnected.
        if (getApp().getFeatureToggles().isSharedCredentialsEnabled()) {
            if (hasApiClient()) {
                final UserAccount userAccount = ((UserAccountManager)serviceProvider.getUserState()).loadAccount();
                if (userAccount != null) {
                    saveCredentials(userAccount.getUserName(), userAccount.getPassword());
                } else {
                    WifiActivationUtils.openMainTab(getActivity());
                }
            } else {
                // just wait for the API to connect and then this should work
                buildApiClient();
                // Set after buildApiClient. onApiConnected reads it to finish the save once the
                // client connects.
                sharedCredentialState = WelcomeLoginFragment.SharedCredentialState.SAVE;
            }
        } else {
            // no stored credentials possible then go to main shell
            WifiActivationUtils.openMainTab(getActivity());
        }
    }

    /**
     * Set the provided message on the preference store and then login with the saved credentials (if any).
     *
     * @param message to show. This can be null if there is no message to show
     */
    protected void showMessageAndContinue(final String message) {
        // A null message leaves any stored hint untouched. The login step runs either way.
        if (message != null) {
            PreferenceStore.getInstance(getActivity()).setDismissableHintMessage(message);
        }

        loginWithSavedCredentials();
    }

    /**
     * The standard error to show when there was an error.
     */
    protected void showGenericError() {
        // Check internet connection is available. If not show offline message
        if (!ConnectivityUtils.isConnected(getActivity())) {
            showNoInternetError();
        } else {
            String genericMessage = getCmsString("IWIFI_TA_GENERIC_ERROR_TEXT",
                    R.string.myaccount_login_general_login_error);

            showErrorDialog(R.string.myaccount_login_something_went_wrong, genericMessage);
        }
    }

    /**
     * Shows a message dialog using the specified resource id for the title and the specified message the content.
     */
    protected void showErrorDialog(int titleResId, String errorMessage) {
        String message = errorMessage;
        // The title resource is resolved here, so callers pass a title id but a ready-made message
        // string.
        showMessageDialog(getString(titleResId), message);
    }

    /**
     * Shows a message dialog with the given title and content.
     */
    protected void showMessageDialog(String title, String content) {
        // Each call shows a new AlertDialogFragment in the child fragment manager under the tag
        // "message_dialog", with an OK button.
        AlertDialogFragment.newInstance(title, content, getString(R.string.ok), null)
                .show(getChildFragmentManager(), "message_dialog");
    }

    /**
     * Shows the generic 'No Internet Connection' error
     */
    protected void showNoInternetError() {
        final String message = getCmsString("IWIFI_TA_NO_INTERNET_ERROR_TEXT",
                R.string.myaccount_login_no_internet_connection_error);

        showErrorDialog(R.string.error_no_connection_title, message);
    }

    /**
     * A new dialog replaces the reference each time. A dialog still showing from an earlier call
     * is dismissed first.
     */
    protected void showProgress(boolean transparentProgress) {
        dismissProgress();
        // Create and start animating
        if (transparentProgress) {
            progressDialog = new CircularProgressDialog(getActivity(), R.style.TransparentAlertTheme);
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // progressMessage is read at show time, so set it before calling.
        progressDialog.setMessage(progressMessage);
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the Application, assuming it is a SymetiaAirApp. getApp and
        // showWeakSignalSnackbar depend on this having run.
        app = (SymetiaAirApp) getActivity().getApplication();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            final View view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.inject(this, view);
            onViewReady(view, savedInstanceState);
            return view;
        } else {
            // A layout id of 0, the default here, defers to the superclass's own view creation.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * @return the layout for this fragment
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Hook for subclasses. It runs only when getLayoutId is non-zero.
     */
    protected void onViewReady(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        // Not required here as dealt with in onCreateView
    }

    @Override
    protected abstract String getTrackingName();

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // For example, HotspotTabFragment is tracked as "frag_hotspot_tab_fragment".
        AppTracker.trackPageStop("frag_" + getTrackingName());
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTitle();
    }

    /**
     * If "weak" wifi signals are enabled and only a weak wifi signal source is available,
     * show the weak signal snackbar
     */
    public void showWeakSignalSnackbar(CmsAttributeReader cms) {
        // Both conditions must hold: the weak-signal warning is enabled on the wifi controller,
        // and the strongest scan result is weak.
        boolean showLowSignalSnackbar = app.getWifiController().isWeakSignalWarningEnabled()
                && WifiActivationUtils.isStrongestScanWeak(app);

        if(showLowSignalSnackbar) {
            // Takes the CMS text under this key, with the bundled string as the fallback.
            String messageSnackbar = cms.get("IWIFI_TA_HOTSPOT_SIGNAL_WEAK_SNACKBAR",
                    getString(R.string.signal_low_snackbar_text));

            // Needs the fragment's view, since getView() is null outside the view lifecycle.
            Snackbar.make(getView(), messageSnackbar.toString(),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Adding progress to a request
     */
    protected <T> Observable<T> withProgressDialog(Observable<T> source) {
        // Shows the opaque dialog on subscribe and dismisses it on terminate. It therefore closes
        // after onCompleted or onError, but not when the subscriber unsubscribes early.
        return source.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                    }
                });
            }
        }).doOnTerminate(new Action0() {
            @Override
            public void call() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * Adding cancellable progress to a request
     */
    protected <T> Observable<T> withCancelableProgressDialog(Observable<T> source) {
        // Shows the transparent dialog and dismisses it on unsubscribe. It therefore also closes
        // when the caller cancels the subscription before the request ends.
        return source.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(true);
                    }
                });
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
        });
    }

    @Override
    public void onApiConnected() {
        // Acts only when loginWithSavedCredentials deferred a save; otherwise the connection is
        // ignored. The branch mirrors the connected case in loginWithSavedCredentials.
        if (sharedCredentialState == WelcomeLoginFragment.SharedCredentialState.SAVE) {
            final UserAccount userAccount = ((UserAccountManager)serviceProvider.getUserState()).loadAccount();
            if (userAccount != null) {
                saveCredentials(userAccount.getUserName(), userAccount.getPassword());
            } else {
                WifiActivationUtils.openMainTab(getActivity());
            }
        }
    }

    @Override
    protected void onResolutionFailure(int resolutionErrorCode) {
        // Both resolution outcomes end on the main tab.
        WifiActivationUtils.openMainTab(getActivity());
    }

    @Override
    protected void onResolutionSuccess() {
        WifiActivationUtils.openMainTab(getActivity());
    }
}
