package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One code/value characteristic of an offer, such as its zones, prices or included data.
 */
public class Characteristic implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private String code;

    @SerializedName("value")
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
