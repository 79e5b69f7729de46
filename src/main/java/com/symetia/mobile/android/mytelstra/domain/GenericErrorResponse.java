package com.symetia.mobile.android.mytelstra.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One error of a web-service error body, identified by its code.
 */
public class GenericErrorResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
