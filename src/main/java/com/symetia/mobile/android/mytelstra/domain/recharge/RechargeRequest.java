/*
 * Request body for a recharge, which Gson writes as an object under the Recharge key. Each setter
 * creates the nested Recharge on first use and writes one field into it. Each getter returns null
 * while no nested object exists, so fields can be filled in any order. setRecharge replaces the
 * nested object as a whole.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * POJO for recharge request sent to server from client
 */
public class RechargeRequest {

    /**
     * Candidate values for the recharge type field.
     */
    public static final String CREDIT_CARD = "CREDIT_CARD";
    public static final String VOUCHER = "VOUCHER";
    @SerializedName("Recharge")
    private Recharge recharge;

    public BigDecimal getAmount() {
        return recharge != null ? recharge.amount : null;

    }

    public String getPin() {
        return recharge != null ? recharge.pin : null;

    }

    public Recharge getRecharge() {
        return recharge;
    }

    public String getRechargeType() {
        return recharge != null ? recharge.rechargeType : null;


    }

    public String getServiceId() {
        return recharge != null ? recharge.serviceId : null;
    }

    public void setAmount(BigDecimal amount) {
        // The field must be assigned first, because the next line dereferences recharge, which is
        // null on a new request.
        this.recharge = recharge == null ? new Recharge() : recharge;
        recharge.amount = amount;
    }

    public void setPin(String pin) {
        this.recharge = recharge == null ? new Recharge() : recharge;

        recharge.pin = pin;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public void setRechargeType(String rechargeType) {
        this.recharge = recharge == null ? new Recharge() : recharge;
        recharge.rechargeType = rechargeType;
    }

    public void setServiceId(String serviceId) {
        this.recharge = recharge == null ? new Recharge() : recharge;
        recharge.serviceId = serviceId;
    }

    /**
     * Its fields carry no SerializedName, so Gson uses the Java field names amount, pin,
     * rechargeType and serviceId as the JSON keys.
     */
    protected class Recharge {
        private BigDecimal amount;
        private String pin;
        private String rechargeType;
        private String serviceId;
    }
}
