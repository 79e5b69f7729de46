package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The body of the step-up call that raises a Wi-Fi identity's level with the person's details
 * and the one-time code.
 */
public class StepUpRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("billingAccountNumber")
    private String billingAccountNumber;

    @SerializedName("otp")
    private String otp;

    @SerializedName("appFunctionCode")
    private String appFunctionCode;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setBillingAccountNumber(String billingAccountNumber) {
        this.billingAccountNumber = billingAccountNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setAppFunctionCode(String appFunctionCode) {
        this.appFunctionCode = appFunctionCode;
    }
}
