/*
 * Gson-mapped mailbox entry with read-only getters for one address and two flags.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MailBoxes implements Serializable {

    /**
     * These are Boolean wrappers that stay null when the key is absent, so callers must null-check
     * them before unboxing.
     */
    @SerializedName("compromised")
    Boolean compromised;

    @SerializedName("emailId")
    String emailId;

    @SerializedName("primary")
    Boolean primary;

    public Boolean getCompromised() {
        return compromised;
    }

    public String getEmailId() {
        return emailId;
    }

    public Boolean getPrimary() {
        return primary;
    }


}
