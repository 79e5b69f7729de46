/*
 * Describes one prepaid service as a candidate for offer sharing: its commercial offer details,
 * the groups it belongs to, its eligibility results and two display strings. Identity rests on the
 * service id alone. Lists and sets of these therefore treat two objects with the same id as the
 * same service, even when their offer data or eligibility differ.
 */
package com.symetia.mobile.android.mytelstra.domain.prepaid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrepaidShareOfferService implements Serializable {
    @SerializedName("associatedGroups")
    private List<String> associatedGroups;

    @SerializedName("commercialOfferCode")
    private String commercialOfferCode;

    @SerializedName("commercialOfferName")
    private String commercialOfferName;

    @SerializedName("commercialOfferType")
    private String commercialOfferType;

    @SerializedName("eligibilityTypes")
    private List<PrepaidShareOfferEligibilityType> eligibilityTypes;
    /**
     * Unlike the other fields, these two have no SerializedName annotation giving them an explicit
     * JSON key.
     */
    private String formattedServiceId;
    private String nickName;

    @SerializedName("serviceId")
    private String serviceId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PrepaidShareOfferService that = (PrepaidShareOfferService) o;

        // Compares only serviceId. Two objects whose ids are both null count as equal, and a null
        // id never equals a non-null one.
        return serviceId != null ? serviceId.equals(that.serviceId) : that.serviceId == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing serviceId alone, with 0 for a null id. Objects kept in hashed
        // collections must not have their id changed after insertion.
        return serviceId != null ? serviceId.hashCode() : 0;
    }

    public List<String> getAssociatedGroups() {
        return associatedGroups;
    }

    public String getCommercialOfferCode() {
        return commercialOfferCode;
    }

    public String getCommercialOfferName() {
        return commercialOfferName;
    }

    public String getCommercialOfferType() {
        return commercialOfferType;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<PrepaidShareOfferEligibilityType> getEligibilityTypes() {
        return eligibilityTypes;
    }

    public String getFormattedServiceId() {
        return formattedServiceId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setAssociatedGroups(List<String> associatedGroups) {
        this.associatedGroups = associatedGroups;
    }

    public void setCommercialOfferCode(String commercialOfferCode) {
        this.commercialOfferCode = commercialOfferCode;
    }

    public void setCommercialOfferName(String commercialOfferName) {
        this.commercialOfferName = commercialOfferName;
    }

    public void setCommercialOfferType(String commercialOfferType) {
        this.commercialOfferType = commercialOfferType;
    }

    public void setEligibilityTypes(List<PrepaidShareOfferEligibilityType> eligibilityTypes) {
        this.eligibilityTypes = eligibilityTypes;
    }

    public void setFormattedServiceId(String formattedServiceId) {
        this.formattedServiceId = formattedServiceId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
