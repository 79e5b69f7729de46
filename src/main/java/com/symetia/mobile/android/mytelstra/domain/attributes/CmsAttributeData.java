/*
 * Holds a list of Attribute objects together with a hash string, read from the JSON keys
 * attributes and cmsHashValue.
 */
package com.symetia.mobile.android.mytelstra.domain.attributes;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.Attribute;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * the class can break reading older serialized copies.
 */
public class CmsAttributeData implements Serializable {

    /**
     * The JSON key is attributes while the field is attributeList, so the annotation, not the
     * field name, decides the key.
     */
    @SerializedName("attributes")
    private List<Attribute> attributeList;

    @SerializedName("cmsHashValue")
    private String cmsHashValue;

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public String getCmsHashValue() {
        return cmsHashValue;
    }

    public void setAttributeList(List<Attribute> attributeList) {
        this.attributeList = attributeList;
    }

    public void setCmsHashValue(String cmsHashValue) {
        this.cmsHashValue = cmsHashValue;
    }
}
