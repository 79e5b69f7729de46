package com.symetia.mobile.android.mytelstra.domain.microservices.deviceupgradeoffer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One promotion of a device upgrade offer, identified by its code.
 */
public class Promotion implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
