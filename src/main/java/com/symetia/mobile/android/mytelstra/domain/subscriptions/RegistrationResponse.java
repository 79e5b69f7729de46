/*
 * Gson-mapped registration result wrapping one RegistrationIdentifier, which ActivationPayload
 * dereferences without a null check.
 */
package com.symetia.mobile.android.mytelstra.domain.subscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationResponse implements Serializable {

    @SerializedName("identifier")
    RegistrationIdentifier identifier;

    public RegistrationIdentifier getIdentifier() {
        return identifier;
    }
}
