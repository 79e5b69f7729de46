/*
 * Plain holder for a customer's id and VIP flag, filled through setters or by Gson using the field
 * names as keys.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

public class Customer {

    String customerId;

    boolean vip;

    public String getCustomerId() {
        return customerId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
