/*
 * Builds the serializable activation request body. The signature and token from MobileDetails go
 * into an msp part, and the four registration strings from a RegistrationResponse, when one is
 * given, go into a rego part. Instances come only from getInstance, which leaves regoPayload null
 * when there is no registration response.
 */
package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;

import java.io.Serializable;

public class ActivationPayload implements Serializable {

    @SerializedName("regoPayload")
    ActivationRegoPayload regoPayload;
    @SerializedName("mspPayload")
    ActivationMspPayload mspPayload;

    private ActivationPayload() {

    }

    /**
     * mobileDetails must be non-null because setMspPayload dereferences it. A null payload is
     * accepted and omits the rego part.
     */
    public static ActivationPayload getInstance(RegistrationResponse payload, MobileDetails mobileDetails) {
        ActivationPayload activationPayload = new ActivationPayload();
        activationPayload.setMspPayload(mobileDetails);
        if (payload != null) {
            activationPayload.setRegoPayload(payload);
        }
        return activationPayload;
    }

    private void setMspPayload(MobileDetails mobileDetails) {
        this.mspPayload = new ActivationMspPayload();
        this.mspPayload.setSignature(mobileDetails.getSignature());
        this.mspPayload.setToken(mobileDetails.getToken());
    }

    private void setRegoPayload(RegistrationResponse payload) {
        this.regoPayload = new ActivationRegoPayload();
        // payload.getIdentifier() must be non-null. Each of the four strings is copied field by
        // field into a fresh ActivationRegoPayload.
        this.regoPayload.setEncryptedKey(payload.getIdentifier().getEncryptedKey());
        this.regoPayload.setSignature(payload.getIdentifier().getSignature());
        this.regoPayload.setPayload(payload.getIdentifier().getPayload());
        this.regoPayload.setInitializationVector(payload.getIdentifier().getInitializationVector());
    }
}
