/*
 * Stores a customer id and a VIP flag; Gson maps the JSON key "vip" to isVip, and CustomerHolding
 * reads both package-private fields directly.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Customer implements Serializable {

    String customerId;
    @SerializedName("vip")
    boolean isVip;

    public String getCustomerId() {
        return customerId;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
