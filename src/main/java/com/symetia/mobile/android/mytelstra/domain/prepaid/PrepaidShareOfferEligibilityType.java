/*
 * Describes whether a prepaid service may take part in a sharing offer: an eligible flag, the
 * action to take and a reason code, plus sharing type and variation strings. Equality and hashing
 * are built from the flag and the two codes only, so these objects compare by outcome rather than
 * by every field.
 */
package com.symetia.mobile.android.mytelstra.domain.prepaid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrepaidShareOfferEligibilityType implements Serializable {
    @SerializedName("eligible")
    private boolean eligible;

    @SerializedName("actionCode")
    private ActionCode actionCode;

    @SerializedName("reasonCode")
    private ReasonCode reasonCode;
    @SerializedName("sharingType")
    private String sharingType;
    @SerializedName("sharingVariation")
    private String sharingVariation;

    public enum ActionCode {
        CREATE, JOIN, CHANGE_TO_SHARING_OFFER, CHANGE_TO_COMPATIBLE_SHARING_OFFER, PURCHASE_ADDITIONAL_SIMS, MIGRATE
    }

    public enum ReasonCode {
        OFFER_MISMATCH, GROUP_FULL, OTHER_GROUP_MEMBER, GROUP_MEMBER, NON_SHARING_OFFER, INCOMPATIBLE_SHARING_OFFER, SUB_GROUP_LIMIT_EXCEEDED, LEGACY_RESIDENT_SERVICE
    }

    /**
     * sharingType and sharingVariation are left out. Two results that differ only in those strings
     * are therefore equal and collapse to one entry in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PrepaidShareOfferEligibilityType that = (PrepaidShareOfferEligibilityType) o;

        if (eligible != that.eligible) return false;
        // Enum constants are single instances, so == is enough, and it also treats two null codes
        // as equal.
        if (reasonCode != that.reasonCode) return false;
        return actionCode == that.actionCode;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. For eligible with both codes null, the hash goes
        // 1, then 31, then 961.
        int result = (eligible ? 1 : 0);
        result = 31 * result + (reasonCode != null ? reasonCode.hashCode() : 0);
        result = 31 * result + (actionCode != null ? actionCode.hashCode() : 0);
        return result;
    }

    public ActionCode getActionCode() {
        return actionCode;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public String getSharingType() {
        return sharingType;
    }

    public String getSharingVariation() {
        return sharingVariation;
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setActionCode(ActionCode actionCode) {
        this.actionCode = actionCode;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setSharingType(String sharingType) {
        this.sharingType = sharingType;
    }

    public void setSharingVariation(String sharingVariation) {
        this.sharingVariation = sharingVariation;
    }
}
