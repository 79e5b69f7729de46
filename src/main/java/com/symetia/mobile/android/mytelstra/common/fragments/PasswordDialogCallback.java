/*
 * Service callback for a password update that reports the outcome to analytics and shows a
 * SymetiaDialog. Both paths clear the fragment's pending update and restore its content before
 * building the dialog. The texts come from the CMS with string resource fallbacks. The dialog's OK
 * button leaves the screen via FailureDialogListener or SuccessDialogListener.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.view.SymetiaDialog;

import app.analytics.AnalyticsTracker;

class PasswordDialogCallback implements ServiceCallback {
    final SetPasswordFragment fragment;

    PasswordDialogCallback(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
        // Tracks three action labels with no extra context object; the last label distinguishes
        // failure from success.
        AnalyticsTracker.trackActions(null, new String[]{"symetia air", "edit password", "connect overseas:edit password - failure"});
        fragment.updateObservable = null;
        fragment.showContent();
        // Needs the fragment to still be attached, since the builder and the fragment manager both
        // come from getActivity().
        SymetiaDialog.Builder builder = new SymetiaDialog.Builder(fragment.getActivity());
        builder.setTitle(CmsAttributeReader.getCmsValue
                (fragment.cmsReader, "IWIFI_SET_CREDENTIAL_FAILURE_TITLE", fragment.getString(R.string.error_password_update_title)));
        builder.setMessage(CmsAttributeReader.getCmsValue
                (fragment.cmsReader, "IWIFI_SET_CREDENTIAL_FAILURE_TEXT", fragment.getString(R.string.error_password_update_text)));
        // FailureDialogListener dismisses the dialog and sends a back press, so acknowledging the
        // error also closes the screen.
        builder.setPositiveButtonRes(R.string.ok, new FailureDialogListener(fragment));
        SymetiaDialog d = builder.build();
        // The dialog is hosted in a WrappedDialogFragment, which is shown with no tag and held
        // across configuration changes.
        WrappedDialogFragment.newInstance(d).show(fragment.getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onSuccess(final Object data) {
        AnalyticsTracker.trackActions(null, new String[]{"symetia air", "edit password", "connect overseas:edit password - success"});
        fragment.updateObservable = null;
        fragment.showContent();
        SymetiaDialog.Builder builder = new SymetiaDialog.Builder(fragment.getActivity());
        builder.setTitle(CmsAttributeReader.getCmsValue(fragment.cmsReader, "IWIFI_SET_CREDENTIAL_SUCCESS_TITLE", fragment.getString(R.string.success_password_update_title)));
        builder.setMessage(CmsAttributeReader.getCmsValue(fragment.cmsReader, "IWIFI_SET_CREDENTIAL_SUCCESS_TEXT", fragment.getString(R.string.success_password_update_text)));
        // SuccessDialogListener behaves like the failure listener: it dismisses the dialog and
        // goes back.
        builder.setPositiveButtonRes(R.string.ok, new SuccessDialogListener(fragment));
        SymetiaDialog d = builder.build();
        WrappedDialogFragment.newInstance(d).show(fragment.getActivity().getSupportFragmentManager(), null);
    }
}
