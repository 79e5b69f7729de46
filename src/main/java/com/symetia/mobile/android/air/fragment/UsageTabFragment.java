/*
 * Hosts a usage tab that swaps one child fragment in usageContainer according to the credential
 * type in the account's cached details. On attach it registers with the host activity, which must
 * implement OnEventListener. The activity then calls onEvent with new credential details, help
 * requests or failure codes. A swipe refresh asks the activity to retrieve credentials again, and
 * the result comes back through onEvent and showDetails. Existing children of the right class are
 * reused through ActivationResultListener instead of being replaced.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.InjectView;

import app.strings.ConnectivityUtils;
import app.analytics.AnalyticsTracker;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.ContextualHelpType;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.view.SymetiaSwipeRefreshLayout;

import logging.core.Logger2;

public class UsageTabFragment extends LoginBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnEventListener {
    /**
     * The host activity, cast in onAttach; it is used both to subscribe this fragment and to raise
     * help and credential requests.
     */
    private OnEventListener listener;

    @InjectView(R.id.swipe_refresh_layout)
    SymetiaSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host activity does not implement OnEventListener. Passing this
        // with the subscribe event lets the activity call onEvent back.
        listener = (OnEventListener) activity;
        listener.onEvent(Event.EVENT_SUBSCRIBE_EVENTS, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usage_tab;
    }

    @Override
    public String getTrackingName() {
        return "usage_tab_fragment";
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(this);
        SurrogateUserAccount session = UserAccountManager.getInstance(getApp()).loadAccount();
        // The tab requires an account with cached details and throws IllegalStateException
        // otherwise, so callers must only show it after credentials exist.
        if (session != null && session.getCacheDetails() != null) {
            showDetails(session.getCacheDetails());
        } else {
            throw new IllegalStateException("No Useraccount or No Surrogate credentials ? Dare u come here");
        }
    }

    @Override
    public void onEvent(Event event, Object data) {
        // Cases follow Event declaration order. Ordinal 11 carries SurrogateCacheDetails, 14 an
        // Integer, and 12 a String error key for the child.
        switch (event.ordinal()) {
            case 11:
                // Ends any spinner started by onRefresh before switching or updating the child for
                // the new details.
                swipeRefreshLayout.setRefreshing(false);
                showDetails((SurrogateCacheDetails) data);
                break;

            case 14:
                if (((Integer) data).intValue() == 1) {
                    // Help is chosen from the credential ordinal: 0 guest pass, 1 or 2 mobile, 3
                    // WOW, and 4 FBB-SOFW when that toggle is on, else FBB. Any other ordinal
                    // falls back to FBB.
                    int credentialOrdinal = CredentialType.valueOf(UserAccountManager.getInstance(getApp())
                            .loadAccount().getCacheDetails().getCredentialType()).ordinal();
                    ContextualHelpType helpType;
                    if (credentialOrdinal == 0) {
                        helpType = ContextualHelpType.HELP_USAGE_GUEST_PASS_USER;
                    } else if (credentialOrdinal == 1 || credentialOrdinal == 2) {
                        helpType = ContextualHelpType.HELP_USAGE_MOBILE_USER;
                    } else if (credentialOrdinal == 3) {
                        helpType = ContextualHelpType.HELP_USAGE_WOW_USER;
                    } else if (credentialOrdinal == 4) {
                        helpType = getApp().getFeatureToggles().isSofwFbbEnabled()
                                ? ContextualHelpType.HELP_USAGE_FBB_SOFW_USER : ContextualHelpType.HELP_USAGE_FBB_USER;
                    } else {
                        helpType = ContextualHelpType.HELP_USAGE_FBB_USER;
                    }
                    listener.onEvent(Event.EVENT_LAUNCH_CONTEXTUAL_HELP_DIALOG, helpType);
                }
                break;
            case 12:
                String failCode = (String) data;
                ((ActivationResultListener) getUsageChildFragment()).onFailure(failCode);
                break;
        }
    }


    private Fragment getUsageChildFragment() {
        // Returns whichever fragment currently fills the container, or null before the first
        // showChildFragment commit has run.
        return getChildFragmentManager().findFragmentById(R.id.usageContainer);
    }

    @Override
    public void onRefresh() {
        // Offline refreshes never reach the activity; the child toasts the no-internet key and the
        // spinner is stopped at once.
        if (!ConnectivityUtils.isConnected(getActivity())) {
            Logger2.warn("Not connected to network .. showing error");
            ((ActivationResultListener) getUsageChildFragment()).onFailure("IWIFI_TA_NO_INTERNET_CONNECTION");
            swipeRefreshLayout.setRefreshing(false);
            AnalyticsTracker.trackAction("usage:refresh:error", null);

        } else {
            if (listener != null) {
                // The spinner stays on until the activity answers with the ordinal-11 event, which
                // turns it off.
                swipeRefreshLayout.setRefreshing(true);
                listener.onEvent(Event.EVENT_TO_RETRIEVE_SURROGATE_CREDENTIALS, null);
                AnalyticsTracker.trackAction("usage:refresh:success", null);

            }
        }
    }

    /**
     * Shows the usage child fragment that matches the credential type of the given details.
     */
    public void showDetails(final SurrogateCacheDetails cacheDetails) {
        // Null details are ignored, and an unknown credential type string returns silently,
        // leaving the current child in place.
        if (cacheDetails != null) {

            CredentialType credentialType;
            try {
                credentialType = CredentialType.valueOf(cacheDetails.getCredentialType());
            } catch (IllegalArgumentException illegalArgumentException) {
                return;
            }

            switch (credentialType.ordinal()) {
                case 3:
                case 4:
                    Fragment usageChildFragment = getUsageChildFragment();
                    // An existing UsageFragment is updated in place; otherwise the SOFW toggle
                    // picks between SummerOfFreeWifiFragment and a new UsageFragment.
                    if (usageChildFragment != null && usageChildFragment instanceof UsageFragment) {
                        ((ActivationResultListener) usageChildFragment).onSuccess(cacheDetails);
                    }
                    else if (getApp().getFeatureToggles().isSofwFbbEnabled()) {
                        showChildFragment(SummerOfFreeWifiFragment.class, cacheDetails);
                        AnalyticsTracker.trackAction("usage:view:fbb_sofw", null);
                    } else {
                        showChildFragment(UsageFragment.class, cacheDetails);
                        if (WifiActivationUtils.isWowCredential(cacheDetails)) {
                            AnalyticsTracker.trackAction("usage:view:wow", null);
                        } else {
                            AnalyticsTracker.trackAction("usage:view:fbb", null);
                        }
                    }
                    break;
                case 1:
                case 2:
                    usageChildFragment = getUsageChildFragment();
                    // Only replaces the child when it is not already SummerOfFreeWifiFragment, but
                    // the sofw view is tracked on every call.
                    if (usageChildFragment == null || !(usageChildFragment instanceof SummerOfFreeWifiFragment)) {
                        showChildFragment(SummerOfFreeWifiFragment.class, cacheDetails);
                    }
                    AnalyticsTracker.trackAction("usage:view:sofw", null);
                    break;
                case 0:
                    usageChildFragment = getUsageChildFragment();
                    // A current GuestPassFragment receives the new details directly; any other
                    // child is replaced with a new GuestPassFragment.
                    if (usageChildFragment != null && usageChildFragment instanceof GuestPassFragment) {
                        ((ActivationResultListener) usageChildFragment).onSuccess(cacheDetails);
                    } else {
                        showChildFragment(GuestPassFragment.class, cacheDetails);
                    }
                    AnalyticsTracker.trackAction("usage:view:guest_pass", null);
                    break;
            }
        }
    }

    private void showChildFragment(Class<? extends Fragment> clazz, SurrogateCacheDetails cacheDetails) {
        Bundle args = new Bundle();
        // Children receive the details as a Serializable argument under CREDENTIAL_DETAILS, so the
        // key must match what each child reads.
        args.putSerializable("CREDENTIAL_DETAILS", cacheDetails);
        final Fragment fragment = Fragment.instantiate(getActivity(), clazz.getName(), args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever child holds the container, and the new fragment is tagged with
        // its class name. commit schedules the change rather than running it at once.
        transaction.replace(R.id.usageContainer, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks a usage view on each resume, separately from the credential-specific events sent
        // by showDetails.
        AnalyticsTracker.trackAction("usage:view", null);
    }
}
