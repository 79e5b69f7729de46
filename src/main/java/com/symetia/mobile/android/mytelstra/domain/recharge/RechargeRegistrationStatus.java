/*
 * Serializable Gson model of a recharge autopay registration, holding boxed flags and an autopay
 * type; only the credit card flag has a getter and setter.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper for recharge autopay status
 */
public class RechargeRegistrationStatus implements Serializable {

    private static final long serialVersionUID = 9197841991491773025L;

    /**
     * These are boxed Booleans, so a flag missing from the response stays null rather than false,
     * and callers that unbox getCcRegisteredFlag must handle null.
     */
    @SerializedName("autopayRegisteredFlag")
    private Boolean autopayRegisteredFlag;

    @SerializedName("autopayType")
    private String autopayType;

    @SerializedName("ccRegisteredFlag")
    private Boolean ccRegisteredFlag;

    @SerializedName("ddRegisteredFlag")
    private Boolean ddRegisteredFlag;

    public Boolean getCcRegisteredFlag() {
        return ccRegisteredFlag;
    }

    public void setCcRegisteredFlag(Boolean ccRegisteredFlag) {
        this.ccRegisteredFlag = ccRegisteredFlag;
    }
}
