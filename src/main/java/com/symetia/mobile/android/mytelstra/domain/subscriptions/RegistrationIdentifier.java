/*
 * Read-only, Gson-filled holder for the four strings of a registration identifier. It has no
 * setters, so values come from deserialization or same-package code. ActivationPayload copies each
 * value into an ActivationRegoPayload.
 */
package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationIdentifier  implements Serializable{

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
}
