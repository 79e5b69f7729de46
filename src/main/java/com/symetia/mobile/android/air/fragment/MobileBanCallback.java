/*
 * Callback for the mobile-number activation request in MobileBANFragment. A failure whose error
 * report carries code "401" leads one of two ways. If the entered number matches the detected
 * MSISDN, it goes straight to the Wi-Fi activation check; otherwise it sends an OTP and opens
 * SmsVerificationFragment. Any other failure shows an error dialog whose OK button restarts the
 * app at login. A success shows the CMS activation message and continues.
 */
package com.symetia.mobile.android.air.fragment;

import android.view.View;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class MobileBanCallback implements ServiceCallback {

    final MobileBANFragment mobileBanFragment;

    MobileBanCallback(MobileBANFragment fragment) {
        this.mobileBanFragment = fragment;
    }

    @Override
    public void onError(final ServiceFailure failure) {
        // The error report is checked for null before its code is read, and the string literal
        // comes first in equals so a null code simply fails the test. Failures without a report
        // take the else branch.
        if (failure.getErrorReport() != null && "401".equals(failure.getErrorReport().getErrorCode())) {
            // The entered text is trimmed before it is compared. For example, a detected "123"
            // matches a field holding " 123 ", so that number is checked for activation without an
            // SMS step.
            if(mobileBanFragment.detectedMsisdn != null && mobileBanFragment.detectedMsisdn.equals(mobileBanFragment.mobileBANView.getText().trim())) {
                MobileBANFragment.checkWifiActivation(mobileBanFragment);
            } else {
                // The OTP request is started before SmsVerificationFragment replaces this screen.
                mobileBanFragment.sendOtp();
                NavigationUtils.replaceFragment(mobileBanFragment.getActivity(), new SmsVerificationFragment(), null, true);
            }
        } else {
            mobileBanFragment.showError(
                    mobileBanFragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE",
                            R.string.registration_failure_title),
                    mobileBanFragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC",
                            R.string.registration_failure_message),
                    mobileBanFragment.getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.restartToLogin(mobileBanFragment.getActivity());
                        }
                    });
        }
    }

    @Override
    public void onSuccess(Object result) {
        final SurrogateCacheDetails surrogateCacheDetails = (SurrogateCacheDetails) result;
        // The same CMS key and fallback as SmsVerificationSuccessCallback, so both paths show the
        // same success text.
        String msg = mobileBanFragment.getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.mobile_activation_success_hint);
        mobileBanFragment.showMessageAndContinue(msg);
    }
}
