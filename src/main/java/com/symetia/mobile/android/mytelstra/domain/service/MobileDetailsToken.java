/*
 * Nested "token" JSON object holding a signature string and a token string, read through
 * MobileDetails' getters.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileDetailsToken implements Serializable {

    @SerializedName("signature")
    String signature;

    @SerializedName("token")
    String token;
}
