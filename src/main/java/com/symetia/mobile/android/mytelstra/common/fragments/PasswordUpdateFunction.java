/*
 * Rx function that turns a MobileDetails into the password reset request for that service. It
 * copies the user name and password the fragment has already prepared, adds the service token, and
 * then checks that the service's MSISDN is the one the fragment targets. On a match, it returns
 * the reset call as an Observable whose results are paired with the details by
 * MobileDetailsMapper. On a mismatch, it throws instead.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import com.symetia.mobile.android.mytelstra.domain.authentication.MsisdnSurrogateCredentialRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.UpdateCredentialDetailsMsisdnPayload;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.CredentialResetRequest;

import rx.functions.Func1;

class PasswordUpdateFunction implements Func1 {
    final SetPasswordFragment fragment;
    final OmnitureData omnitureData;

    PasswordUpdateFunction(SetPasswordFragment fragment, OmnitureData omnitureData) {
        this.fragment = fragment;
        this.omnitureData = omnitureData;
    }

    @Override
    public Object call(Object input) {
        // The input must be a MobileDetails; any other type fails with a ClassCastException.
        final MobileDetails details = (MobileDetails) input;
        final UpdateCredentialDetailsMsisdnPayload updatePayload = new UpdateCredentialDetailsMsisdnPayload();
        final MsisdnSurrogateCredentialRequest updateRequest = new MsisdnSurrogateCredentialRequest();
        // The credentials are taken from the fragment's updatePayload, which must already be
        // filled in before this function runs.
        updateRequest.setPassword(fragment.updatePayload.getCredentialDetails().getPassword());
        updateRequest.setUserName(fragment.updatePayload.getCredentialDetails().getUserName());
        updateRequest.setToken(details.getToken());
        updatePayload.setCredentialDetails(updateRequest);

        // Compares with equals, so the match is an exact, case-sensitive string comparison against
        // the fragment's msisdn.
        if (details.getMsisdn().equals(fragment.msisdn)) {
            CredentialResetRequest request = new CredentialResetRequest(fragment.serviceProvider, fragment.getUserAccount(), omnitureData, updatePayload);
            rx.Observable observable = request.buildObservable();

            // Each response is paired with its details, so the subscriber gets both.
            return observable.map(new MobileDetailsMapper(this, details));
        }

        // A mismatch is thrown as ServiceNotMatchingException. SymetiaAirPasswordCallback checks
        // for this type to show the unauthorised error.
        throw fragment.new ServiceNotMatchingException();
    }
}
