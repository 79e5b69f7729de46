/*
 * Serializable, Gson-mapped activation result holding the msisdn and offer id as strings.
 */
package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationResponse implements Serializable{

    @SerializedName("msisdn")
    String msisdn;
    @SerializedName("offerId")
    String offerId;

    public String getMsisdn() {
        return msisdn;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Prints both fields in single quotes with the offer id first. Because of string
     * concatenation, a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "ActivationResponse{" +
                "offerId='" + offerId + '\'' +
                ", msisdn='" + msisdn + '\'' +
                '}';
    }
}
