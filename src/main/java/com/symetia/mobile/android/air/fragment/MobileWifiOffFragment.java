/*
 * Screen in the registration flow that offers to continue or exit. Continuing records a timestamp
 * and starts a Wi-Fi eligibility check, whose result is handed to RegisterEligibilityCallback.
 * Exiting shows a thanks dialog. There, OK finishes the activity and Cancel only closes the
 * dialog. The statusCode field is shared state: getTitleResId returns it, and each branch sets it
 * before calling applyTitle, so the title follows the step the screen has reached. Content is
 * revealed only from onCmsLoaded. onCreate starts the CMS load for the fixed broadband and free
 * Wi-Fi prefixes, and every step logs an analytics action or channel.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

import rx.functions.Action1;

public class MobileWifiOffFragment  extends FullScreenStatusBaseFragment {



    @Override
    public void onCmsLoaded(CmsAttributeReader reader) throws CmsKeyNotAvailableException {
        showContent();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        // Passing the container without a false attach flag makes inflate attach the layout to it.
        // The returned view is that root, which ButterKnife then binds.
        View view = inflater.inflate(R.layout.fragment_fullscreen_status,
                container);
        ButterKnife.inject(this, view);
        // Must be set before applyTitle, because getTitleResId reads this field.
        statusCode = R.string.registration_steps_lets_start_title;
        applyTitle();
        ViewUtils.hide(titleBar, statusProgressBar, callTime);
        // CMS key paired with a bundled string resource for the body text.
        content.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT", R.string.activation_proceed_to_rego));
        actionButton.setText(R.string.continue_label);
    }

    @Override
    public void handleExitButtonClicked() {

        showThanksDialog();
        AnalyticsTracker.trackAction("login:register:mobile_wifi_off:no_pressed", null);
    }

    @Override
    public void onActionButtonClicked() {
        // Clears the loading state before the asynchronous check starts.
        hideLoading(null);
        // Written before the check runs, so the time is stored even when the check later fails.
        PreferenceStore.getInstance(getActivity()).setFreeWifiEligibilityCheckTime(System.currentTimeMillis());
        // RegisterEligibilityCallback is built with this fragment, so the check's outcome is
        // routed back to this screen.
        FragmentRxUtils.subscribeInFragment(this, WifiActivationUtils.checkWifiEligibility(getApp(), new OmnitureData("register", "fbb_activation")), new RegisterEligibilityCallback(this));
        AnalyticsTracker.trackAction("login:regsiter:mobile_wifi_off:continue_pressed", null);

    }

    private void showThanksDialog() {
        String okText = getString(R.string.ok);
        String cancelText = getString(R.string.cancel);
        final AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, getCmsString("IWIFI_TA_FBB_ACTIVATION_THANKYOU_TEXT", R.string.activation_thank_text),
                okText,
                cancelText);
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer buttonClicked) {
                // buttonClicked is unboxed and compared by value. Any other button value falls
                // through and does nothing.
                if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
                    // The tracking call below still runs after finish, since finish does not
                    // return from this method.
                    getActivity().finish();
                    AnalyticsTracker.trackAction("login:register:mobile_eligibility:wifi_off:thanks_for_visiting:ok_pressed", null);
                } else if (buttonClicked == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.dismiss();
                    AnalyticsTracker.trackAction("login:register:mobile_eligibility:wifi_off:thanks_for_visiting:cancel_pressed", null);
                }
            }
        });
        dialog.show(getChildFragmentManager(), "thanks_dialog");
        AnalyticsTracker.trackChannel("wifi_off:thanks_for_visiting_dialog", "register", null);
    }

    /**
     * Static and given the fragment explicitly, so it reads and writes that fragment's statusCode
     * and views rather than this.
     */
    static void handleEligibilityResult(MobileWifiOffFragment mobileWifiOffFragment, boolean eligible) {
        if (eligible) {
            // Eligible users move on to email registration. statusCode is left unchanged, so the
            // applyTitle below keeps the current title.
            NavigationUtils.replaceFragment(mobileWifiOffFragment.getActivity(), new RegisterEmailFragment(), null, true);
            AnalyticsTracker.trackAction("login:activate:eligible_customer", null);
        } else {
            // Switched to the not-eligible title before showError, so the shared applyTitle at the
            // end picks it up.
            mobileWifiOffFragment.statusCode = R.string.eligibility_not_eligible_title;
            mobileWifiOffFragment.showError(mobileWifiOffFragment.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE", R.string.eligibility_not_eligible_title),
                    mobileWifiOffFragment.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC", R.string.eligibility_error_text)
                    , mobileWifiOffFragment.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL", R.string.eligibility_error_link_text),
                    new RegisterMicaErrorListener(mobileWifiOffFragment));
            AnalyticsTracker.trackChannel("mica_customer_error_dialog", "register", null);
        }

        mobileWifiOffFragment.applyTitle();
    }

    public void showTechnicalDifficultiesDialog() {
        showContent();
        // A null cancel label gives a dialog with only an OK button. showContent runs first, so
        // the screen behind it is visible.
        AlertDialogFragment.newInstance(getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_TITLE", R.string.generic_technical_issues_title),
                getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_DESC",
                        R.string.generic_technical_issues_message),
                getString(R.string.ok), null
        ).show(getChildFragmentManager(), "technical_difficulty_dialog");

        AnalyticsTracker.trackChannel("mobile:eligibility_check:technical_difficulties_error_dialog", "register", null);
    }

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        // Throws ClassCastException if the application is not a SymetiaAirApp. getActivity is
        // non-null here because onCreate runs after attach.
        symetiaApp = (SymetiaAirApp) getActivity().getApplication();
        // Requests CMS content for two prefixes. The screen's content stays hidden until
        // onCmsLoaded calls showContent.
        this.loadCmsContent(false, false, CmsConstants.SymetiaAir.getFixedBroadBandPrefix(), CmsConstants.SymetiaAir.getFreeWifiPrefix());
        AnalyticsTracker.trackChannel("mobile_wifi_off_screen", "register", null);
    }


    @Override
    public int getTitleResId() {
        return statusCode;
    }
}
