/*
 * Passes each text entry reported by the ClearableEditText to MobileBANFragment.validateBanInput
 * as a String, so validation reruns on every change.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.view.ClearableEditText;

class MobileBanTextListener implements ClearableEditText.TextListener {

    final MobileBANFragment mobileBanFragment;

    MobileBanTextListener(final MobileBANFragment fragment) {
        this.mobileBanFragment = fragment;
    }

    @Override
    public void onTextEntered(final CharSequence text) {
        mobileBanFragment.validateBanInput(text.toString());
    }
}
