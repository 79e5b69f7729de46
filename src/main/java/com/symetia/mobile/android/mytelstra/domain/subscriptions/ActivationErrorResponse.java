/*
 * Activation error that adds a Gson-mapped "type" string to the inherited GenericErrorResponse
 * fields. There is no setter, so only deserialization or same-package code fills it.
 */
package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.GenericErrorResponse;

public class ActivationErrorResponse extends GenericErrorResponse {

    private static final long serialVersionUID = -7654995945798510993L;
    @SerializedName("type")
    String type;

    public String getType() {
        return type;
    }

}
