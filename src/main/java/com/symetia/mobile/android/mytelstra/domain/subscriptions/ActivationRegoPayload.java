/*
 * Serializable holder for the four strings of an encrypted registration: encrypted key, signature,
 * payload and initialization vector. ActivationPayload fills it through the setters from a
 * RegistrationIdentifier. Its JSON names match RegistrationIdentifier's, so each value goes out
 * under the same key it arrived with.
 */
package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationRegoPayload implements Serializable {

    @SerializedName("encryptedKey")
    String encryptedKey;
    @SerializedName("signature")
    String signature;
    @SerializedName("payload")
    String payload;
    @SerializedName("initializationVector")
    String initializationVector;

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public String getInitializationVector() {
        return initializationVector;
    }

    public String getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setInitializationVector(String initializationVector) {
        this.initializationVector = initializationVector;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
