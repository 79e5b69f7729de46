/*
 * Gson-mapped details of a mobile service, including a nested token object. The signature and
 * token getters flatten that object, so callers need not touch MobileDetailsToken.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileDetails implements Serializable {

    private static final long serialVersionUID = 5499065223691813032L;

    @SerializedName("msisdn")
    String msisdn;
    @SerializedName("ownerAccountType")
    String ownerAccountType;
    @SerializedName("serviceStatus")
    String serviceStatus;
    @SerializedName("token")
    MobileDetailsToken token;

    public String getMsisdn() {
        return msisdn;
    }

    public String getOwnerAccountType() {
        return ownerAccountType;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    /**
     * Returns null when the response carried no "token" object, instead of throwing; getToken
     * follows the same rule.
     */
    public String getSignature() {
        if (token != null) {
            return token.signature;
        }
        return null;
    }

    public String getToken() {
        if (token != null) {
            return token.token;
        }
        return null;
    }
}
