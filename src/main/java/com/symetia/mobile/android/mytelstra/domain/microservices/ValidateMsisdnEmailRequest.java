package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The mobile number and e-mail address that the MSISDN/e-mail check is asked about; both go out
 * as URL parameters.
 */
public class ValidateMsisdnEmailRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("email")
    private String email;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
