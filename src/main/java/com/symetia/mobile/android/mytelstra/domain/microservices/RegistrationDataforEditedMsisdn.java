/*
 * Adds an app function code, a one-time code and a user identification type and value to the
 * fields inherited from RegistrationData. Gson also writes the inherited fields when it serializes
 * this body. The fields are package-private, so code in this package can set them directly as well
 * as through the setters.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

public class RegistrationDataforEditedMsisdn extends RegistrationData {

    private static final long serialVersionUID = 8820471658829607114L;

    @SerializedName("appFunctionCode")
    String appFunctionCode;

    /**
     * Sent under the JSON key otp; it is kept as a String, so leading zeros in the code survive.
     */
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
