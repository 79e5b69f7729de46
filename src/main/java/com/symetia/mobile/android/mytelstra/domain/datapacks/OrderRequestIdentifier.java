/*
 * Holds the token read from the "value" key; getTokenValue returns it, or null when the key is
 * absent.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;

public class OrderRequestIdentifier {

    @SerializedName("value")
    private String value;

    public String getTokenValue() {
        return value;
    }

}
