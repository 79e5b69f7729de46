/*
 * Payload that wraps an MsisdnSurrogateCredentialRequest under the capitalised JSON key
 * CredentialDetails, so Gson emits it as one nested object.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.authentication.MsisdnSurrogateCredentialRequest;

import java.io.Serializable;

public class UpdateCredentialDetailsMsisdnPayload implements Serializable {

    /**
     * Gson matches SerializedName keys case-sensitively, so a lowercase credentialDetails key
     * would not map to this field.
     */
    @SerializedName("CredentialDetails")
    private MsisdnSurrogateCredentialRequest credentialDetails;

    public MsisdnSurrogateCredentialRequest getCredentialDetails() {
        return credentialDetails;
    }

    public void setCredentialDetails(MsisdnSurrogateCredentialRequest credentialDetails) {
        this.credentialDetails = credentialDetails;
    }
}
