/*
 * Describes one paired device: a user key, a contact method, a provider type and an extended key
 * string, each mapped to a JSON key. create leaves the extended key null, and
 * setExtendedUserDetails fills it afterwards; buildExtendedUserKey is a separate helper that
 * formats such a key from its parts.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PairedDeviceDetails implements Serializable {
    /**
     * Joins the parts as userKey||method|provider, so ("u1", "SOFT_TOKEN", "TELESIGN") gives
     * "u1||SOFT_TOKEN|TELESIGN". A null method or provider appears as the text null through
     * append, but a null userKey throws NullPointerException from the StringBuilder constructor.
     */
    public static String buildExtendedUserKey(String userKey, String contactMethodType, String contactProviderType) {
        return new StringBuilder(userKey).append("||").append(contactMethodType).append('|').append(contactProviderType).toString();
    }

    /**
     * userKey may be null, as Enable2faPayload passes for its fallback device.
     */
    public static PairedDeviceDetails create(String userKey, ContactMethod contactMethod, ProviderType contactProviderType) {
        PairedDeviceDetails d = new PairedDeviceDetails();
        d.contactMethod = contactMethod;
        d.contactProviderType = contactProviderType;
        d.userKey = userKey;
        return d;
    }

    public enum ProviderType {
        TELESIGN,
        SMS,
        EMAIL
    }

    public enum ContactMethod {
        SOFT_TOKEN,
        OTP,
        PUSH
    }

    @SerializedName("contactMethodType")
    ContactMethod contactMethod;

    @SerializedName("contactProviderType")
    ProviderType contactProviderType;

    /**
     * The JSON key extendedUserKeyDetails differs from the field name extendedUserDetails; the
     * annotation decides what is read and written.
     */
    @SerializedName("extendedUserKeyDetails")
    String extendedUserDetails;

    @SerializedName("userKey")
    String userKey;

    public ContactMethod getContactMethod() {
        return contactMethod;
    }

    public ProviderType getContactProviderType() {
        return contactProviderType;
    }

    public String getExtendedUserDetails() {
        return extendedUserDetails;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setContactMethod(ContactMethod contactMethod) {
        this.contactMethod = contactMethod;
    }

    public void setContactProviderType(ProviderType contactProviderType) {
        this.contactProviderType = contactProviderType;
    }

    public void setExtendedUserDetails(String extendedUserDetails) {
        this.extendedUserDetails = extendedUserDetails;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }
}
