/*
 * Gson-mapped amount of time, held as an integer value and a unit string in separate fields. No
 * unit conversion happens here, and a missing value key leaves value at 0.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Duration implements Serializable {

    @SerializedName("value")
	private int value;
    @SerializedName("valueUnit")
    private String valueUnit;

    public int getValue() {
        return value;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }
}
