/*
 * Delivers the usage request outcome to the usage fragment. Success binds the usage data. Failure
 * logs the error, shows a CMS-keyed error in the fragment's progress wrapper and tracks an
 * unable-to-retrieve action.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.domain.usage.Usage;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import logging.core.Logger2;
import app.analytics.AnalyticsTracker;

class UsageCallback implements ServiceCallback<Usage> {

    final UsageFragment fragment;

    UsageCallback(final UsageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure error) {
        Logger2.error(error, "Error getting usage");

        // The title and text are each looked up by a CMS key paired with a string resource id.
        fragment.progressWrapperView
                .showError(fragment.getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TITLE", R.string.error_no_usage_available_title),
                        fragment.getCmsString("IWIFI_TA_GENERIC_USAGE_ERROR_TEXT", R.string.error_message_generic_connection_failure));
        AnalyticsTracker.trackAction("usage:" + "error:" + "unable_to_retrieve", null);
    }

    @Override
    public void onSuccess(final Usage usage) {
        UsageFragment.bindUsage(fragment, usage);
    }
}
