/*
 * One redemption fee entry, made of a condition label and an amount, both kept as raw JSON
 * strings; Fees matches the condition against its fixed label and DeviceUpgradeOffer returns the
 * amount unparsed.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.deviceupgradeoffer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Redemption implements Serializable {

    private static final long serialVersionUID = 466968718528899776L;

    @SerializedName("condition")
    private String condition;
    @SerializedName("amount")
    private String amount;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
