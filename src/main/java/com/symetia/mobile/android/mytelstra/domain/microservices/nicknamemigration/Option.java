/*
 * Holds one name and value string pair that Gson fills from the JSON keys name and value; there
 * are no setters, so the values only arrive through deserialization.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.nicknamemigration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Option implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    private final long serialVersionUID = 3613761074798274595L;

    public final String getName() {
        return name;
    }

    public final long getSerialVersionUID() {
        return serialVersionUID;
    }

    public final String getValue() {
        return value;
    }

}
