package com.symetia.mobile.android.mytelstra.common.fragments;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.helper.StringCallback;

/**
 * Symetia Air password result handler. A MSISDN mismatch keeps the user on screen, and any other
 * outcome shows a dialog and closes.
 */
class SymetiaAirPasswordCallback implements ServiceCallback {
    final SetPasswordFragment fragment;

    SymetiaAirPasswordCallback(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
        // Cleared on every outcome so the fragment no longer treats the update as in flight.
        fragment.updateObservable = null;

        // The mismatch is recognised only by the type of the wrapped cause, and a null error or
        // null cause falls through to the generic failure dialog.
        if (error != null && error.getCause() != null && error.getCause() instanceof SetPasswordFragment.ServiceNotMatchingException) {
            // Shows the inline unauthorised error before restoring the content, with no dialog, so
            // the screen stays open.
            fragment.showUnauthorisedError();
            fragment.showContent();
        } else {
            fragment.showContent();
            fragment.showErrorDialogAndClose(CmsAttributeReader.getCmsValue(fragment.cmsReader,
                    "IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TITLE", fragment.getString(R.string.error_password_update_title)), CmsAttributeReader.getCmsValue(fragment.cmsReader,
                            "IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TEXT", fragment.getString(R.string.error_password_update_text_symetia_air)));
            fragment.trackEvent("msisdn_error_pass_reset");
        }
    }

    @Override
    public void onSuccess(final Object data) {
        fragment.updateObservable = null;
        fragment.showContent();
        // If the host activity implements StringCallback, it receives the new password before the
        // closing dialog is shown.
        if (fragment.getActivity() instanceof StringCallback) ((StringCallback) fragment.getActivity()).onResult(fragment.newPassword);
        // Each text is read from the CMS by key, with the string resource as the fallback, and is
        // shown through showErrorDialogAndClose with the success texts.
        fragment.showErrorDialogAndClose(CmsAttributeReader.getCmsValue(fragment.cmsReader, "IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_TITLE", fragment.getString(R.string.msisdn_password_updated_title)), CmsAttributeReader.getCmsValue(fragment.cmsReader, "IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_MESSAGE", fragment.getString(R.string.success_password_update_text_symetia_air)));
        fragment.trackEvent("msisdn_successful_activation_pass_reset");
    }
}
