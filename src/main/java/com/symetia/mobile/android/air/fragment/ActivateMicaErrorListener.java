/*
 * Handles a tap on the MICA eligibility error during activation by opening the find-out-more link,
 * finishing the host activity and recording an analytics action.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;

class ActivateMicaErrorListener implements View.OnClickListener {
    final FreeWifiActivationFragment fragment;

    ActivateMicaErrorListener(FreeWifiActivationFragment freeWifiActivationFragment) {
        this.fragment = freeWifiActivationFragment;
    }

    @Override
    public void onClick(View view) {
        // The link is looked up by CMS key, with the bundled eligibility_error_link string as the
        // fallback.
        ViewUtils.openUrl(this.fragment.getActivity(), this.fragment.getCmsString("IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LINK", R.string.eligibility_error_link));
        this.fragment.getActivity().finish();
        AnalyticsTracker.trackAction("login:mobile_activate:mica_error:visit_link_pressed", null);
    }
}
