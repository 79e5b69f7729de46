/*
 * Holds one user's contact details: date of birth, home email, home and mobile numbers, and a Name
 * object. Gson fills the fields from the @SerializedName keys, and plain setters let callers build
 * or change an instance. Nothing here validates or normalises a field, so numbers and email stay
 * exactly as received.
 */
package com.symetia.mobile.android.mytelstra.domain.customercontact;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.profile.Name;

import java.io.Serializable;
import java.util.Date;

public class UserContact implements Serializable {

    @SerializedName("dateOfBirth")
    private Date dateOfBirth;

    @SerializedName("homeEmail")
    private String homeEmail;

    @SerializedName("homeNumber")
    private String homeNumber;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("nameDetails")
    private Name nameDetails;

    public UserContact() {

    }

    /**
     * Returns the stored Date itself, so a caller that modifies it also changes this contact;
     * setDateOfBirth likewise keeps the caller's reference.
     */
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getHomeEmail() {
        return homeEmail;
    }

    public String getHomeNumber() {
        return homeNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Name getNameDetails() {
        return nameDetails;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setHomeEmail(String homeEmail) {
        this.homeEmail = homeEmail;
    }

    public void setHomeNumber(String homeNumber) {
        this.homeNumber = homeNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNameDetails(Name nameDetails) {
        this.nameDetails = nameDetails;
    }
}
