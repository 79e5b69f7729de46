/*
 * Holds one device contact type as read from JSON: method, provider, display text, status, id, two
 * user keys, two flags, and whether it is the primary or secondary provider. isPrimary and
 * isSecondary compare the parsed providerType against the enum, so a missing value, or one Gson
 * cannot match to a constant, makes both return false.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;

public class RetrieveDeviceContactType {
    /**
     * Gson maps the JSON strings PRIMARY and SECONDARY onto these constants by name.
     */
    public enum ProviderType {
        PRIMARY,
        SECONDARY
    }

    /**
     * The field names are shorter than their JSON keys, so match server fields by the annotation
     * values, not by the Java names.
     */
    @SerializedName("deviceContactMethod")
    private String method;

    @SerializedName("deviceContactProvider")
    private String provider;

    @SerializedName("deviceContactProviderText")
    private String providerText;

    /**
     * The only enum-typed field; isPrimary and isSecondary read it.
     */
    @SerializedName("deviceContactProviderType")
    private ProviderType providerType;

    @SerializedName("deviceContactTypeStatus")
    private String status;

    @SerializedName("deviceContactTypeId")
    private String typeId;

    /**
     * Maps from providerUserKey; the extended variant below maps from providerUserKeyExtended.
     */
    @SerializedName("providerUserKey")
    private String userKey;

    @SerializedName("providerUserKeyExtended")
    private String userKeyExtended;

    /**
     * Primitive booleans default to false, so an absent key reads as false rather than null; the
     * same holds for sendTokenRequired.
     */
    @SerializedName("displayProviderUserKey")
    private boolean displayProviderUserKey;

    @SerializedName("sendTokenRequired")
    private boolean sendTokenRequired;

    public String getMethod() {
        return method;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderText() {
        return providerText;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserKeyExtended() {
        return userKeyExtended;
    }

    public boolean isDisplayProviderUserKey() {
        return displayProviderUserKey;
    }

    /**
     * equals is called on the constant, so a null providerType returns false rather than throwing;
     * isSecondary works the same way.
     */
    public boolean isPrimary() {
        return ProviderType.PRIMARY.equals(providerType);
    }

    public boolean isSecondary() {
        return ProviderType.SECONDARY.equals(providerType);
    }

    public boolean isSendTokenRequired() {
        return sendTokenRequired;
    }

    public void setDisplayProviderUserKey(boolean displayProviderUserKey) {
        this.displayProviderUserKey = displayProviderUserKey;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderText(String providerText) {
        this.providerText = providerText;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }

    public void setSendTokenRequired(boolean sendTokenRequired) {
        this.sendTokenRequired = sendTokenRequired;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setUserKeyExtended(String userKeyExtended) {
        this.userKeyExtended = userKeyExtended;
    }
}
