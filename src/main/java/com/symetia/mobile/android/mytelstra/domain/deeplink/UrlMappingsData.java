/*
 * Holds a CMS hash value and the list of deep linking mappings read from JSON, and is
 * Serializable.
 */
package com.symetia.mobile.android.mytelstra.domain.deeplink;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UrlMappingsData implements Serializable {

    private static final long serialVersionUID = -2480066883108096105L;

    @SerializedName("cmsHashValue")
    private String cmsHashValue;

    @SerializedName("deepLinkingMappings")
    private List<DeepLinkMapingData> mappingData = new ArrayList<>();


    public String getCmsHashValue() {
        return cmsHashValue;
    }

    public List<DeepLinkMapingData> getMappingData() {
        return mappingData;
    }

    public void setCmsHashValue(String cmsHashValue) {
        this.cmsHashValue = cmsHashValue;
    }

    /**
     * Stores the given list itself, null included, in place of the mapping list.
     */
    public void setProducts(List<DeepLinkMapingData> mappingData) {
        this.mappingData = mappingData;
    }

}
