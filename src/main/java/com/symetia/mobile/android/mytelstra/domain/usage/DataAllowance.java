/*
 * Serializable, Gson-mapped data allowance that keeps amount and unit as raw strings.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataAllowance implements Serializable {

    @SerializedName("dataAmount")
    private String dataAmount;
    @SerializedName("dataUnit")
    private String dataUnit;

    /**
     * Joins amount and unit with a space and upper-cases the result, so "10" and "gb" give "10
     * GB". A null part prints as "NULL".
     */
    public String getDataAllowance() {
        return String.format("%s %s", dataAmount, dataUnit).toUpperCase();
    }

    public String getDataAmount() {
        return dataAmount;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataAmount(String dataAmount) {
        this.dataAmount = dataAmount;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }
}
