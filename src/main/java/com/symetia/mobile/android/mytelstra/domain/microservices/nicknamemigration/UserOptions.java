/*
 * Pairs a user id with the Option entries Gson reads from the userId and options keys, through
 * getters only.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.nicknamemigration;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class UserOptions implements Serializable {

    @SerializedName("userId")
    private String userId;

    @SerializedName("options")
    private List<Option> options;

    private final long serialVersionUID = 6203088311290942775L;

    /**
     * Returns the stored list itself, or null when the options key was absent.
     */
    public final List<Option> getOptions() {
        return options;
    }

    public final long getSerialVersionUID() {
        return serialVersionUID;
    }

    public final String getUserId() {
        return userId;
    }
}
