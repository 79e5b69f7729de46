/*
 * Adds a billing account number, sent under the JSON key billingAccountNumber, to the
 * edited-MSISDN registration body.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

public class RegoSoftLinkDataForBan extends RegistrationDataforEditedMsisdn {

    @SerializedName("billingAccountNumber")
    String ban;

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }
}
