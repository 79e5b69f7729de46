/*
 * Carries the request body for sending a one-time code: an app function code, a contact medium
 * type and value, and a user identification type and value. Each field is a plain String written
 * under its own JSON key. The fields are package-private, so code in this package can fill them
 * without the setters.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendOtpRequest implements Serializable {
    private static final long serialVersionUID = 4990894787069412708L;
    @SerializedName("appFunctionCode")
    String appFunctionCode;

    /**
     * Together with contactMediumValue this forms a type-and-value pair; the pair is kept as two
     * separate strings, and nothing here checks that they agree.
     */
    @SerializedName("contactMediumType")
    String contactMediumType;

    @SerializedName("contactMediumValue")
    String contactMediumValue;

    /**
     * Another type-and-value pair, separate from the contact medium pair, so a request can name
     * the user one way and the contact another.
     */
    @SerializedName("userIdentificationType")
    String userIdentificationType;

    @SerializedName("userIdentificationValue")
    String userIdentificationValue;

    public String getAppFunctionCode() {
        return appFunctionCode;
    }

    public String getContactMediumType() {
        return contactMediumType;
    }

    public String getContactMediumValue() {
        return contactMediumValue;
    }

    public String getUserIdentificationType() {
        return userIdentificationType;
    }

    public String getUserIdentificationValue() {
        return userIdentificationValue;
    }

    public void setAppFunctionCode(String appFunctionCode) {
        this.appFunctionCode = appFunctionCode;
    }

    public void setContactMediumType(String contactMediumType) {
        this.contactMediumType = contactMediumType;
    }

    public void setContactMediumValue(String contactMediumValue) {
        this.contactMediumValue = contactMediumValue;
    }

    public void setUserIdentificationType(String userIdentificationType) {
        this.userIdentificationType = userIdentificationType;
    }

    public void setUserIdentificationValue(String userIdentificationValue) {
        this.userIdentificationValue = userIdentificationValue;
    }
}
