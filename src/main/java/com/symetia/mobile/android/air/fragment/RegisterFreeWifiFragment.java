/*
 * Checks free Wi-Fi eligibility each time the screen resumes. onResume loads the free Wi-Fi CMS
 * content, hides loading, records the check time in PreferenceStore and subscribes the eligibility
 * check with an ErrorCodeCallback bound to this fragment. onEligibilityChecked takes the boolean
 * outcome and either moves to RegisterEmailFragment or shows a not-eligible dialog whose link
 * opens a page and closes the activity. showTechnicalIssuesDialog shows a generic technical-issues
 * error and tracks it.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;

public class RegisterFreeWifiFragment extends LoginBaseFragment {
    /**
     * Static and package-visible so callback classes that hold a fragment can show the error;
     * source becomes the third tracking argument, which tells the callers apart.
     */
    static void showTechnicalIssuesDialog(RegisterFreeWifiFragment fragment, String source) {
        fragment.showError(
                fragment.getString(R.string.generic_technical_issues_title),
                fragment.getString(R.string.generic_technical_issues_message),
                null,
                null);
        AnalyticsTracker.trackError(
                "mobile:eligibility_check:technical_difficulties_error_dialog",
                "register", source, null);
    }

    final void onEligibilityChecked(boolean isFtlEligible) {
        if (isFtlEligible) {
            NavigationUtils.replaceFragment(getActivity(), new RegisterEmailFragment(), null, true);
            AnalyticsTracker.trackAction("login:activate:eligible_customer", null);
        }
        else {
            showError(
                    this.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE", R.string.eligibility_not_eligible_title),
                    this.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC", R.string.eligibility_error_text),
                    this.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL", R.string.eligibility_error_link_text),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(final View v) {
                            ViewUtils.openUrl(RegisterFreeWifiFragment.this.getActivity(), RegisterFreeWifiFragment.this.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LINK", R.string.eligibility_error_link));
                            // Finishing the activity after opening the link ends this screen
                            // instead of leaving the user on the dialog.
                            RegisterFreeWifiFragment.this.getActivity().finish();
                            AnalyticsTracker.trackAction("login:register:mobile_eligibility:mica_error:visit_link_pressed", null);
                        }
                    }
            );
            AnalyticsTracker.trackError(
                    "mica_customer_error_dialog",
                    "register", null, null);
        }
    }

    @Override
    public void onResume()  {
        super.onResume();
        this.loadCmsContent(false, false, CmsConstants.SymetiaAir.getFreeWifiPrefix());
        this.hideLoading(null);
        // The timestamp is written on every resume before the check starts, so it marks the latest
        // attempt rather than a completed result.
        PreferenceStore.getInstance(getActivity()).setFreeWifiEligibilityCheckTime(System.currentTimeMillis());
        // The OmnitureData tags this request with the registration and activate_rego analytics
        // values.
        FragmentRxUtils.subscribeInFragment(this, WifiActivationUtils.checkWifiEligibility(getApp(), new OmnitureData("registration", "activate_rego")), new ErrorCodeCallback(this));
    }

    @Override
    protected String getTrackingName() {
        return "register_free_wifi_fragment";
    }
}
