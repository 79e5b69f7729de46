/*
 * Passes an eligibility service result back to a MobileWifiOffFragment during registration: any
 * failure shows the technical difficulties dialog, and a success goes to the fragment's static
 * handler.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class RegisterEligibilityCallback implements ServiceCallback {
    final MobileWifiOffFragment fragment;

    RegisterEligibilityCallback(MobileWifiOffFragment mobileWifiOffFragment) {
        this.fragment = mobileWifiOffFragment;
    }

    @Override
    public void onError(ServiceFailure serviceFailure) {
        this.fragment.showTechnicalDifficultiesDialog();
    }

    @Override
    public void onSuccess(Object eligible) {
        // The payload must be a Boolean, or the cast throws.
        MobileWifiOffFragment.handleEligibilityResult(this.fragment, (Boolean) eligible);
    }
}
