/*
 * Describes one contact medium: an identifier, its medium type and whether it is preferred, set
 * through create or the setters. The preferred flag is kept as the string TRUE or FALSE in the
 * serialized form and turned back into a boolean by isPreferredContactMedium.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactMediumDetails implements Serializable {
    /**
     * These are the literal strings written for the preferred flag. The getter compares only
     * against TRUE, so any other value, including null or lower-case true, reads as not preferred.
     */
    private static final String TRUE = "TRUE";
    private static final String FALSE = "FALSE";

    /**
     * Each MediumType constant carries one of these groups, so several types share a group; for
     * example, HOME_EMAIL, WORK_EMAIL and ALTERNATE_EMAIL all map to EMAIL.
     */
    private enum GroupType {
        EMAIL,
        MOBILE,
        PHONE
    }

    public enum MediumType {
        HOME_EMAIL(GroupType.EMAIL),
        WORK_EMAIL(GroupType.EMAIL),
        ALTERNATE_EMAIL(GroupType.EMAIL),

        WORK_MOBILE(GroupType.MOBILE),
        HOME_MOBILE(GroupType.MOBILE),

        WORK_PHONE(GroupType.PHONE),
        HOME_PHONE(GroupType.PHONE);

        private final GroupType group;

        MediumType(GroupType group) {
            this.group = group;
        }
    }

    /**
     * Gson reads and writes the enum by constant name, such as HOME_MOBILE.
     */
    @SerializedName("contactMediumType")
    MediumType mediumType;

    @SerializedName("preferredContactMedium")
    String preferredContactMedium;

    @SerializedName("serviceIdentifier")
    String serviceIdentifier;

    /**
     * Sets all three fields at once; for example, create("x", HOME_EMAIL, true) leaves
     * preferredContactMedium as "TRUE".
     */
    public static ContactMediumDetails create(String identifier, MediumType type, boolean isPreferred) {
        ContactMediumDetails d = new ContactMediumDetails();
        d.serviceIdentifier = identifier;
        d.mediumType = type;
        d.preferredContactMedium = isPreferred ? TRUE : FALSE;
        return d;
    }

    public MediumType getMediumType() {
        return mediumType;
    }

    public String getServiceIdentifier() {
        return serviceIdentifier;
    }

    public boolean isPreferredContactMedium() {
        return TRUE.equals(preferredContactMedium);
    }

    public void setMediumType(MediumType mediumType) {
        this.mediumType = mediumType;
    }

    public void setPreferredContactMedium(boolean preferredContactMedium) {
        this.preferredContactMedium = preferredContactMedium ? TRUE : FALSE;
    }

    public void setServiceIdentifier(String serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }
}
