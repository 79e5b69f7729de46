/*
 * Shows a promotion panel whose description and link depend on the credential type in a
 * SurrogateCacheDetails passed as a fragment argument. onCreate insists on those details, so later
 * code reads credentialDetails without null checks. populateViews fills the panel both when CMS
 * content loads, after onResume requests two prefixes, and when onSuccess delivers new details.
 * The find-out-more tap repeats the same branching to pick a link and an analytics action.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

public class SummerOfFreeWifiFragment extends LoginBaseFragment implements ActivationResultListener {

    /**
     * This is set in onCreate from the arguments and replaced by onSuccess. It is never null after
     * onCreate returns, because onCreate throws otherwise.
     */
    private SurrogateCacheDetails credentialDetails;

    @InjectView(R.id.sofw_heading)
    TextView sofwHeading;
       @InjectView(R.id.sofw_description)
        TextView sofwDesciption;
        @InjectView(R.id.sofw_find_out_more)
            TextView sofwFindOutMore;

    @Override
    protected String getTrackingName() { return "summer_of_free_wifi"; }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsReader) throws CmsKeyNotAvailableException {
        populateViews();
    }

    @Override
    public void onSuccess(SurrogateCacheDetails response) {
        credentialDetails = response;
        populateViews();
    }

    @Override
    public void onFailure(String errMessage) {
        // errMessage is passed to getCmsValue together with the unable_to_refresh resource, and
        // the result is shown as a toast. credentialDetails is left unchanged.
        ActivityHelper.showToast(CmsAttributeReader.getCmsValue(getApp(), cmsReader, errMessage, R.string.unable_to_refresh), getActivity());
    }

    @OnClick(R.id.sofw_find_out_more)
    void onFindOutMoreClicked(){
        // The FBB branch needs a logged-in session, while the mobile branch is chosen on
        // credential type alone. Type comparisons ignore case, so a type of "fbb" matches FBB.
        boolean loggedIn = getApp().getSessionManager().isLoggedIn();
        String urlCmsKey = null;

        // FBB user with promotion
        if(loggedIn &&
                CredentialType.FBB.name().equalsIgnoreCase(credentialDetails.getCredentialType())) {
            urlCmsKey = "IWIFI_TA_FBB_SOFW_FIND_OUT_MORE_LINK";
            // urlCmsKey is reused: it first holds the CMS key, then the resolved link that openUrl
            // receives.
            urlCmsKey = getCmsString(urlCmsKey,R.string.sofw_fbb_find_out_more_link);
            AnalyticsTracker.trackAction("usage:fbb_sofw:click:findout_more", null);
        }
        // Mobile user
        else if(CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialDetails.getCredentialType()) ||
            CredentialType.MOBILE.name().equalsIgnoreCase(credentialDetails.getCredentialType())){
            urlCmsKey = "IWIFI_TA_SOFW_FIND_OUT_MORE_LINK";
            urlCmsKey = getCmsString(urlCmsKey,R.string.sofw_find_out_more_link);
            AnalyticsTracker.trackAction("usage:view:mobile_sofw", null);
        }
            // When neither branch matches, urlCmsKey is still null when passed to openUrl.
            ViewUtils.openUrl(getActivity(), urlCmsKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sofw;
    }

    protected void populateViews() {
        // The heading is always set. The description and link text change only for logged-in FBB
        // users or for MOBILEOFFER or MOBILE types; otherwise they keep their previous text.
        setCmsContentWithDefault(sofwHeading, "IWIFI_TA_SOFW_PANEL_HEAD", R.string.sofw_heading);
        // FBB user with promotion
        if(getApp().getSessionManager().isLoggedIn() &&
                CredentialType.FBB.name().equalsIgnoreCase(credentialDetails.getCredentialType())) {
            setCmsContentWithDefault(sofwDesciption, "IWIFI_TA_SOFW_ACTIVATION_FBB_PROMO_TEXT", R.string.sofw_fbb_promo_text);
            setCmsContentWithDefault(sofwFindOutMore, "IWIFI_TA_FBB_SOFW_FIND_OUT_MORE", R.string.sofw_fbb_find_out_more);
        }

        // Mobile
        else if(CredentialType.MOBILEOFFER.name().equalsIgnoreCase(credentialDetails.getCredentialType()) ||
                 CredentialType.MOBILE.name().equalsIgnoreCase(credentialDetails.getCredentialType())){
            setCmsContentWithDefault(sofwFindOutMore, "IWIFI_TA_SOFW_FIND_OUT_MORE", R.string.sofw_fbb_find_out_more);
            setCmsContentWithDefault(sofwDesciption, "IWIFI_TA_SOFW_ACTIVATION_MOBILE_PROMO_TEXT", R.string.sofw_description);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one the caller used when building the arguments. A missing
            // bundle or key falls through to the exception below.
            credentialDetails = (SurrogateCacheDetails) args.getSerializable("CREDENTIAL_DETAILS");
        }
        if (credentialDetails == null) {
            throw new IllegalStateException("Needs the Credential Details to start this fragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load CMS content for the SOFW and FBB prefixes
        loadCmsContent(false, false, CmsConstants.SymetiaAir.getSummerOfFreeWifiPrefix(), CmsConstants.SymetiaAir.getFixedBroadBandPrefix());
    }
}
