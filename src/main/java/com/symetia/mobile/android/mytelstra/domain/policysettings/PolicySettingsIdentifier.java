package com.symetia.mobile.android.mytelstra.domain.policysettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * this class represents a particular access control profile within a service.
 *
 */
public class PolicySettingsIdentifier implements Serializable {

    // identifier type
    public enum PolicySettingsIdentifierType {USER_NAME}

    @SerializedName("identifier")
    String identifier;

    @SerializedName("identifierType")
    PolicySettingsIdentifierType identifierType;

    /**
     * default constructor
     *
     * @param identifier access control profile user name
     */
    public PolicySettingsIdentifier(String identifier) {
        this.identifier = identifier;
        // Every identifier built here is typed USER_NAME; no other type exists in the enum.
        this.identifierType = PolicySettingsIdentifierType.USER_NAME;
    }

    public String getIdentifier() {
        return (identifier);
    }

    public PolicySettingsIdentifierType getIdentifierType() {
        return (identifierType);
    }
}
