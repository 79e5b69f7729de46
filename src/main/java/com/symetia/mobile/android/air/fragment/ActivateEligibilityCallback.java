/*
 * Routes an eligibility service result back to a FreeWifiActivationFragment: any failure shows the
 * technical difficulties dialog, and a success goes to the fragment's static result handler.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class ActivateEligibilityCallback implements ServiceCallback {
    final FreeWifiActivationFragment fragment;

    ActivateEligibilityCallback(FreeWifiActivationFragment freeWifiActivationFragment) {
        this.fragment = freeWifiActivationFragment;
    }

    @Override
    public void onError(ServiceFailure serviceFailure) {
        this.fragment.showTechnicalDifficultiesDialog();
    }

    @Override
    public void onSuccess(Object eligible) {
        // The payload must be a Boolean, or the cast throws before the handler is reached.
        FreeWifiActivationFragment.handleEligibilityResult(this.fragment, (Boolean) eligible);
    }
}
