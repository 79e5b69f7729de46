/*
 * Handles the outcome of an FBB activation request made by FreeWifiActivationFragment. Success
 * records an analytics channel event and hands a CMS success message to showMessageAndContinue,
 * which stores it and continues to the saved-credentials login. Failure restores the fragment's
 * content, then replaces the fragment with a new FreeWifiActivationFragment whose arguments carry
 * the same service and the ACTIVATION_IN_PROGRESS state.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.FBBActivationState;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class FbbActivationCallback implements ServiceCallback<SurrogateCacheDetails> {
    final FreeWifiActivationFragment fragment;

    FbbActivationCallback(FreeWifiActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure failure) {
        FreeWifiActivationFragment currentFragment = fragment;
        currentFragment.showContent();

        final FragmentActivity activity = currentFragment.getActivity();
        final Service service = currentFragment.service;
        // A failure is not shown as an error; the new screen simply opens in
        // ACTIVATION_IN_PROGRESS.
        FBBActivationState state = FBBActivationState.ACTIVATION_IN_PROGRESS;

        final Fragment fragment = new FreeWifiActivationFragment();
        final Bundle args = new Bundle();
        args.putSerializable("service", service);
        args.putSerializable("FBB_ACTIVATION_STATUS", state);
        fragment.setArguments(args);

        // The state's name, "ACTIVATION_IN_PROGRESS", is passed as the fragment tag.
        NavigationUtils.replaceFragment(activity, fragment, state.name(), true);
    }

    @Override
    public void onSuccess(SurrogateCacheDetails surrogateCacheDetails) {
        AnalyticsTracker.trackChannel("fbb:activation_success", "login", null);

        // The CMS key IWIFI_TA_FBB_ACTIVATION_SUCCESS is paired here with
        // R.string.fbb_activation_success_message.
        fragment.showMessageAndContinue(fragment.getCmsString("IWIFI_TA_FBB_ACTIVATION_SUCCESS", R.string.fbb_activation_success_message));
    }
}
