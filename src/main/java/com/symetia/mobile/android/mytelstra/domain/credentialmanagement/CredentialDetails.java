/*
 * Carries one credential record: the login name and password, start and expiry dates, an expiry
 * flag, the credential's type and status, a duration given as a unit plus a value, and a service
 * id. Gson fills the fields from the @SerializedName keys. The class exposes them only through
 * getters, so nothing in it changes a record after creation. Dates and durations stay as raw
 * strings, and nothing here parses or checks them.
 */
package com.symetia.mobile.android.mytelstra.domain.credentialmanagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CredentialDetails implements Serializable {

    @SerializedName("username")
    String username;

    @SerializedName("password")
    String password;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("expiryDate")
    private String expiryDate;

    /**
     * Read from the "expiryFlag" key, and left false when that key is missing.
     */
    @SerializedName("expiryFlag")
    private boolean isExpired;

    @SerializedName("credentialType")
    private String credentialType;

    @SerializedName("credentialStatus")
    private String credentialStatus;

    @SerializedName("durationUnit")
    private String durationUnit;

    @SerializedName("durationValue")
    private String durationValue;

    @SerializedName("bigpondUserName")
    private String bigpondUserName;


    public String getCredentialStatus() {
        return credentialStatus;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getDurationValue() {
        return durationValue;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Backed by the last annotated field, not by a field called serviceId; toString prints the
     * same value under the serviceId label.
     */
    public String getServiceId() {
        return bigpondUserName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUsername() {
        return username;
    }

    public boolean isExpired() {
        return isExpired;
    }

    /**
     * Prints every field, with the password masked.
     */
    @Override
    public String toString() {
        // Any non-null password, even an empty one, prints as ****, and a null password prints as
        // 'null', so the stored value never reaches the output.
        return "CredentialDetails{" +
                "username='" + username + '\'' +
                ", password='" + (password == null ? null : "****") + '\'' +
                ", startDate='" + startDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", isExpired=" + isExpired +
                ", credentialType='" + credentialType + '\'' +
                ", credentialStatus='" + credentialStatus + '\'' +
                ", durationUnit='" + durationUnit + '\'' +
                ", durationValue='" + durationValue + '\'' +
                ", serviceId='" + bigpondUserName + '\'' +
                '}';
    }
}
