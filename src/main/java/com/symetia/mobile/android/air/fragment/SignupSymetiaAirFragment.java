/*
 * Shows a signup help screen listing three ways to become eligible, each with a heading, body text
 * and a tappable link that opens a URL and records an analytics action. onCreate records the
 * screen channel and, when hosted by LoginActivity, turns on the action-bar up arrow, which
 * onDestroy turns off again. onResume reapplies the title and requests CMS content under the fixed
 * broadband prefix. Once content is loaded, onCmsLoaded only calls showContent. Every text is
 * filled in initViews from getCmsString, each call paired with a string resource.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.activity.LoginActivity;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class SignupSymetiaAirFragment extends LoginBaseFragment {

    @InjectView(R.id.help_heading)
    TextView signup_heading;
    @InjectView(R.id.help_head1)
    TextView bundle_head;
    @InjectView(R.id.help_text1)
    TextView bundle_text;
    @InjectView(R.id.help_head2)
    TextView mobile_plan_head;
    @InjectView(R.id.help_text2)
    TextView mobile_plan_text;
    @InjectView(R.id.help_head3)
    TextView prepaid_head;
    @InjectView(R.id.help_text3)
    TextView prepaid_text;

    @Override
    protected String getTrackingName() {
        return "fbb_signup_page";
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsReader) throws CmsKeyNotAvailableException {
        // Texts are already set in initViews, so a completed CMS load only needs to reveal the
        // content, and cmsReader is not read here.
        showContent();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        // This uses the activity's inflater rather than the inflater parameter. With a non-null
        // container the layout is attached and inflate returns container itself, so the
        // FrameLayout cast applies to container, and ButterKnife then searches that whole view
        // tree.
        FrameLayout layout = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.fragment_signup_symetia_account, container);
        applyTitle();
        // Injection must come before the setText calls below, because the TextView fields are null
        // until it runs.
        ButterKnife.inject(this, layout);
        final String SYMETIA_BUNDLES_TITLE_CMS_KEY = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_HEADING";
        final String MOBILE_PLAN_TITLE_CMS_KEY = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK_HEADING";
        final String SYMETIA_PREPAID_TITLE_CMS_KEY = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_HEADING";
        // Each text takes a CMS key and a string resource. The three heading keys are held in
        // local constants, and the remaining keys are passed inline.
        String SYMETIA_BUNDLE_TITLE = getCmsString(SYMETIA_BUNDLES_TITLE_CMS_KEY, R.string.activation_help_symetia_bundle);
        bundle_head.setText(SYMETIA_BUNDLE_TITLE);
        String MOBILE_PLANS_TITLE = getCmsString(MOBILE_PLAN_TITLE_CMS_KEY, R.string.activation_help_mobiles_plan);
        mobile_plan_head.setText(MOBILE_PLANS_TITLE);
        String SYMETIA_PREPAID_TITLE = getCmsString(SYMETIA_PREPAID_TITLE_CMS_KEY, R.string.activation_help_symetia_pre_paid);
        prepaid_head.setText(SYMETIA_PREPAID_TITLE);
        signup_heading.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_HOW_TO_JOIN_HEADING", R.string.activation_how_join_heading));
        bundle_text.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_TEXT", R.string.activation_how_join_text1));
        mobile_plan_text.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_TEXT", R.string.activation_how_join_text2));
        prepaid_text.setText(getCmsString("IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_TEXT", R.string.activation_how_join_text3));
    }

    @OnClick(R.id.symetiaBundles)
    public void handleBundlesLinkClicked() {
        // The link is resolved through getCmsString at click time rather than in initViews.
        ViewUtils.openUrl(getActivity(), getCmsString("IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_LINK", R.string.activation_help_symetia_bundle_link));
        AnalyticsTracker.trackAction("login:register:options_to_be_eligible:bundles_pressed", null);
    }

    @OnClick(R.id.mobilePlan)
    public void handleMobilePlanLinkClicked() {
        ViewUtils.openUrl(getActivity(), getCmsString("IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK", R.string.activation_help_mobiles_plan_link));
        AnalyticsTracker.trackAction("login:register:options_to_be_eligible:plan_pressed", null);
    }

    @OnClick(R.id.symetiaPrePaid)
    public void handlePrePaidLinkClicked() {
        ViewUtils.openUrl(getActivity(), getCmsString("IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_LINK", R.string.activation_help_symetia_pre_paid_link));
        AnalyticsTracker.trackAction("login:register:options_to_be_eligible:prepaid_pressed", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host type picks the analytics channel: under LoginActivity the screen is tracked as
        // login, and under any other host as register.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            AnalyticsTracker.trackChannel("options_to_be_eligible_screen", "login", null);
        } else {
            AnalyticsTracker.trackChannel("options_to_be_eligible_screen", "register", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This reverses the up-arrow change from onCreate, using the same LoginActivity check so
        // other hosts are left untouched.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied on every resume, not only in initViews, before CMS content is
        // requested under the fixed broadband prefix.
        applyTitle();
        loadCmsContent(false, false, CmsConstants.SymetiaAir.getFixedBroadBandPrefix());
    }

    @Override
    public int getTitleResId() {
        return R.string.registration_steps_lets_start_title;
    }
}
