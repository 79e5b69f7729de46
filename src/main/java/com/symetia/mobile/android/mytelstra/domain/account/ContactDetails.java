package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain holder for a contact's id, home and work mobile numbers and emails, and masked forms of
 * the email and mobile, mapped from JSON keys by Gson. It has no logic, and the masked values are
 * stored separately from the full ones rather than derived from them here.
 */
public class ContactDetails implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read or change them without going
     * through the setters.
     */
    @SerializedName("siebelContactId")
    String siebelContactId;

    @SerializedName("homeMobileNumber")
    String homeMobileNumber;

    @SerializedName("workMobileNumber")
    String workMobileNumber;

    @SerializedName("homeEmail")
    String homeEmail;

    @SerializedName("workEmail")
    String workEmail;

    /**
     * Filled only from the JSON or its setter; nothing here links it to homeEmail or workEmail.
     */
    @SerializedName("maskedEmail")
    String maskedEmail;

    @SerializedName("maskedMobile")
    String maskedMobile;

    public String getHomeEmail() {
        return homeEmail;
    }

    public String getHomeMobileNumber() {
        return homeMobileNumber;
    }

    public String getMaskedEmail() {
        return maskedEmail;
    }

    public String getMaskedMobile() {
        return maskedMobile;
    }

    public String getSiebelContactId() {
        return siebelContactId;
    }

    public String getWorkEmail() {
        return workEmail;
    }

    public String getWorkMobileNumber() {
        return workMobileNumber;
    }

    public void setHomeEmail(String homeEmail) {
        this.homeEmail = homeEmail;
    }

    public void setHomeMobileNumber(String homeMobileNumber) {
        this.homeMobileNumber = homeMobileNumber;
    }

    public void setMaskedEmail(String maskedEmail) {
        this.maskedEmail = maskedEmail;
    }

    public void setMaskedMobile(String maskedMobile) {
        this.maskedMobile = maskedMobile;
    }

    public void setSiebelContactId(String siebelContactId) {
        this.siebelContactId = siebelContactId;
    }

    public void setWorkEmail(String workEmail) {
        this.workEmail = workEmail;
    }

    public void setWorkMobileNumber(String workMobileNumber) {
        this.workMobileNumber = workMobileNumber;
    }
}
