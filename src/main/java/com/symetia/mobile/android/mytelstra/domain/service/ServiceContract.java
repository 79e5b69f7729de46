/*
 * Adds a contract type to the fields inherited from BundleContract, telling whether the contract
 * is an MRO or a plan.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceContract extends BundleContract implements Serializable {

    private static final long serialVersionUID = 4051178252987593039L;

    @SerializedName("type")
    private ContractType type;

    public ContractType getType() {
        return type;
    }

    public void setType(ContractType type) {
        this.type = type;
    }

    public enum ContractType {
        MRO,
        PLAN
    }
}
