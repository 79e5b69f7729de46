/*
 * Service callback for the overseas password change. Both outcomes clear the fragment's pending
 * update and restore its content. Success shows a closing dialog with the CMS title and text, each
 * falling back to a string resource, and records a success event. Errors only record a failure
 * event.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class OverseasPasswordCallback implements ServiceCallback {
    final SetPasswordFragment fragment;

    OverseasPasswordCallback(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
        // Clearing updateObservable marks the update as no longer in flight on the fragment.
        fragment.updateObservable = null;
        fragment.showContent();
        fragment.trackEvent("connect overseas:edit password - failure");
    }

    @Override
    public void onSuccess(final Object data) {
        fragment.updateObservable = null;
        fragment.showContent();
        // Each text is read from the CMS by key, with the string resource as the fallback, and is
        // shown through showErrorDialogAndClose with the success title and text.
        fragment.showErrorDialogAndClose(CmsAttributeReader.getCmsValue
                (fragment.cmsReader, "IWIFI_SET_CREDENTIAL_SUCCESS_TITLE", fragment.getString(R.string.success_password_update_title)),
                CmsAttributeReader.getCmsValue(fragment.cmsReader, "IWIFI_TA_SET_PASSWORD_SUCCESS_TEXT",
                        fragment.getString(R.string.success_password_update_text_symetia_air)));
        fragment.trackEvent("connect overseas:edit password - success");
    }
}
