/*
 * Gson-mapped duration holding a unit and a value as strings. Both getters return lower-cased text
 * and throw if their field is null.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Duration implements Serializable {

    @SerializedName("unit")
    private String unit;

    public String getUnit() {
        return unit.toLowerCase();
    }
    
    @SerializedName("value")
    private String value;

    public String getDuration() {
        return value.toLowerCase();
    }
    
}
