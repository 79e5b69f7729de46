/*
 * Applies the detected mobile number lookup to the BAN form. A non-blank number is stored, put
 * into the BAN field and marks validation as pending. A blank number or a failure clears the
 * pending flag, and every path refreshes the form state.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

class MobileBanDetailsCallback implements ServiceCallback<MobileDetails> {

    final MobileBANFragment fragment;

    MobileBanDetailsCallback(MobileBANFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure error) {
        fragment.validationPending = false;
        // On error the detected number is cleared as well, so a number from an earlier lookup is
        // not kept.
        fragment.detectedMsisdn = null;
        fragment.updateFormState();
    }

    @Override
    public void onSuccess(MobileDetails mobileDetails) {
        fragment.detectedMsisdn = mobileDetails.getMsisdn();
        if (!StringUtils.isBlank(fragment.detectedMsisdn)) {
            fragment.validationPending = true;
            fragment.mobileBANView.setText(fragment.detectedMsisdn);
        } else {
            fragment.validationPending = false;
        }
        fragment.updateFormState();
    }
}
