/*
 * Wraps a SurrogateCredentialDetails object under the JSON key CredentialDetails, giving a body of
 * the form {"CredentialDetails": {...}}.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.credentialmanagement.SurrogateCredentialDetails;

import java.io.Serializable;

public class UpdateCredentialDetailsPayload implements Serializable {
    private static final long serialVersionUID = -5288515819777020186L;

    /**
     * Null until setCredentialDetails is called; by default Gson leaves null fields out, so the
     * body would then be an empty object.
     */
    @SerializedName("CredentialDetails")
    private SurrogateCredentialDetails credentialDetails;

    public UpdateCredentialDetailsPayload() {
    }

    public SurrogateCredentialDetails getCredentialDetails() {
        return credentialDetails;
    }

    public void setCredentialDetails(SurrogateCredentialDetails credentialDetails) {
        this.credentialDetails = credentialDetails;
    }
}
