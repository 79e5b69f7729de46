/*
 * Handles the MSISDN/email validation result on the first and last name registration step. An
 * ACTIVE ID status builds a step-up request from the registration data held by the fragment. It
 * sends the request behind a cancelable progress dialog, and RegisterStepUpCallback handles the
 * result. Any other status sends an email OTP instead. A failed validation only shows the
 * fragment's generic error.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.StepUpRequest;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.helper.FragmentRxUtils;

/**
 * Decides, from the Symetia ID status, between stepping up the wifi services and sending an email
 * OTP.
 */
class StepUpCallback implements ServiceCallback {
    final RegisterFirstLastNameFragment fragment;

    StepUpCallback(RegisterFirstLastNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ServiceFailure errorResponse) {
        fragment.showGenericError();
    }

    @Override
    public void onSuccess(Object responseBody) {
        ValidateMsisdnEmailResponse validateMsisdnEmailResponse = (ValidateMsisdnEmailResponse)  responseBody;
        ValidateMsisdnEmailResponse.SymetiaIdStatus status = validateMsisdnEmailResponse.getSymetiaIdStatus();

        // The response must carry an ID status, since equals is called on it; every value other
        // than ACTIVE takes the email OTP branch.
        if(status.equals(ValidateMsisdnEmailResponse.SymetiaIdStatus.ACTIVE)){
            //ID is active, so step up the wifi services password
            final OmnitureData omnitureData = new OmnitureData("stepup", "enter_first_last_name");

            // Step up request built from the registration data
            final StepUpRequest requestBody = new StepUpRequest();
            // Names, date of birth and email come from the fragment's registration data; the
            // billing account number comes from the registration app data itself.
            requestBody.setFirstName(fragment.regoAppData.getRegistrationData().getFirstName());
            requestBody.setLastName(fragment.regoAppData.getRegistrationData().getLastName());
            requestBody.setBillingAccountNumber(fragment.regoAppData.getBan());
            requestBody.setDateOfBirth(fragment.regoAppData.getRegistrationData().getDateOfBirth());
            requestBody.setEmailAddress(fragment.regoAppData.getRegistrationData().getEmail());
            // The app function code is the fixed value CARRIERWIFIFBB for every step-up sent from
            // here.
            requestBody.setAppFunctionCode("CARRIERWIFIFBB");

            // The step-up runs for the override account from UserAccountManager, not for an
            // account held by the fragment.
            FragmentRxUtils.subscribeInFragment(fragment, fragment.withCancelableProgressDialog(
                    WifiActivationUtils.stepUpWifiServices(
                            fragment.getApp(), omnitureData, UserAccountManager.getInstance(fragment.getApp()).getOverrideAccount(),
                            requestBody)), new RegisterStepUpCallback(fragment));
        } else {
            fragment.sendEmailOtp();
        }
    }
}
