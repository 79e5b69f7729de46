/*
 * Callback for a WISPr hotspot login. On failure it logs the error, refreshes the connection
 * status view, shows a general connection-failure dialog built from CMS strings and tracks a
 * failure state. On success it logs the result and tracks a success state. isMsisdnLogin picks the
 * "msisdn:" or "login:" prefix of the tracked state names.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import logging.core.Logger2;
import app.analytics.AnalyticsTracker;

class WisprLoginCallback implements ServiceCallback {

    final ConnectionStatusFragment connectionFragment;
    /**
     * Fixed at construction and used only to choose the analytics state name in both outcomes.
     */
    final boolean isMsisdnLogin;

    WisprLoginCallback(final ConnectionStatusFragment connectionFragment,
                       final boolean isMsisdnLogin) {
        this.connectionFragment = connectionFragment;
        this.isMsisdnLogin = isMsisdnLogin;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        Logger2.error(failure, "Error logging in");
        // The status view is refreshed before the dialog appears, so the screen behind the dialog
        // shows the state after the failure.
        connectionFragment.updateStatusView();
        // The title and message are each read from a CMS key, with a bundled general-failure
        // string as fallback.
        connectionFragment.showErrorDialog(
            connectionFragment.getCmsString("IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE",
                R.string.error_connection_failure_general_title),
            connectionFragment.getCmsString("IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT",
                R.string.error_connection_failure_general)
        );
        AnalyticsTracker.trackState(isMsisdnLogin ? "msisdn:wispr_authentication_failed" :
                "login:wispr_authentication_failed", null);
    }

    @Override
    public void onSuccess(final Object result) {
        final WisprAuthenticationResult loginResult = (WisprAuthenticationResult) result;
        // Success only logs the result and tracks the state; this callback does not update the UI
        // on success.
        Logger2.debug("Login result: %s", loginResult);
        AnalyticsTracker.trackState(isMsisdnLogin ? "msisdn:wispr_authentication_success" :
                "login:wispr_authentication_success", null);
    }
}
