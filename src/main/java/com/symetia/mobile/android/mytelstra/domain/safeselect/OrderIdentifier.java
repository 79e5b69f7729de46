/*
 * Serializable Gson model holding a single order identifier string under the value key, set
 * through its only setter.
 */
package com.symetia.mobile.android.mytelstra.domain.safeselect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderIdentifier implements Serializable {

    private static final long serialVersionUID = 1984479068065714515L;

    @SerializedName("value")
    String value;

    public void setValue(String value) {
        this.value = value;
    }
}
