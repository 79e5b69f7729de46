/*
 * Extends the soft-link body with an app function code, a one-time code and a user identification
 * type and value. Gson writes these four keys together with the email, msisdn, operationType and
 * isMsisdnEncrypted keys from the parent. The field names and JSON keys match those in
 * RegistrationDataforEditedMsisdn, so both bodies share the same wire names.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

public class RegoSoftLinkDataForEditedMsisdn extends RegoSoftLinkData {

    /**
     * Negative values are valid for serialVersionUID; only a change of the value breaks
     * compatibility.
     */
    private static final long serialVersionUID = -694298564542249004L;

    @SerializedName("appFunctionCode")
    String appFunctionCode;

    @SerializedName("otp")
    String otp;

    @SerializedName("userIdentificationType")
    String userIdentificationType;

    @SerializedName("userIdentificationValue")
    String userIdentificationValue;

    public String getAppFunctionCode() {
        return appFunctionCode;
    }

    public String getOtp() {
        return otp;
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

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setUserIdentificationType(String userIdentificationType) {
        this.userIdentificationType = userIdentificationType;
    }

    public void setUserIdentificationValue(String userIdentificationValue) {
        this.userIdentificationValue = userIdentificationValue;
    }
}
