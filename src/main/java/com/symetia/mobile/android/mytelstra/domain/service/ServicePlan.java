/*
 * Gson-mapped plan of a service: a name, an optional link, a logo type, a no-credit-offer flag,
 * and a list of attributes that can be searched by value.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ServicePlan implements Serializable {

    private static final long serialVersionUID = 1849497619945878016L;

    private List<Attribute> attributes;

    @SerializedName("cisLink")
    private String cisLink;

    private LogoType logoType;

    @SerializedName("name")
    private String name;

    @SerializedName("noCreditOffer")
    private boolean noCreditOffer;

    /**
     * Compares each attribute's HTML-decoded value using exact, case-sensitive equals; a null list
     * or a null argument gives false. For example, a raw value "A&amp;B" matches the argument
     * "A&B".
     */
    public boolean checkAttributeValueExists(String value) {

        if(attributes == null) {
            return false;
        }

        for(Attribute attribute : attributes) {
            if((attribute.getValue() != null) && attribute.getValue().equals(value)) {
                return true;
            }
        }

        return false;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getCisLink() {
        // The raw link is stored as set but only handed out when StringUtils.isValidUrl accepts
        // it; otherwise callers get null.
        if(StringUtils.isValidUrl(cisLink)){
            return cisLink;
        }
        return null;
    }

    public LogoType getLogoType() {
        return logoType;
    }

    public String getName() {
        return name;
    }

    public boolean getNoCreditOffer() {
        return noCreditOffer;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setCisLink(String cisLink) {
        this.cisLink = cisLink;
    }

    public void setLogoType(LogoType logoType) {
        this.logoType = logoType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoCreditOffer(boolean noCreditOffer) {
        this.noCreditOffer = noCreditOffer;
    }

    public enum LogoType {
        NEXTG, DATA_ONLY, OTHER
    }
}
