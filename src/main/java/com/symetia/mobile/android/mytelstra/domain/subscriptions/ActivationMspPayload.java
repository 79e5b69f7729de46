package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The proof of the mobile number that an offer activation carries: the signature and token from
 * the mobile details call.
 */
public class ActivationMspPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("signature")
    private String signature;

    @SerializedName("token")
    private String token;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
