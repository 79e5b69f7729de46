/*
 * Holds a data allowance as a value and a unit, and counts as an allowance only when both are
 * present.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsageDataAllowance implements Serializable {
    @SerializedName("unit")
    private DataUnit unit;

    @SerializedName("value")
    private Double value;

    public DataUnit getUnit() {
        return this.unit;
    }

    public Double getValue() {
        return this.value;
    }

    /**
     * A zero value still counts as an allowance here.
     */
    public boolean hasDataAllowance() {
        return getUnit() != null && getValue() != null;
    }

    public void setUnit(DataUnit unit) {
        this.unit = unit;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
