/*
 * Holds a parsed JSON response whose content object, a FeatureContent, carries the features list;
 * Gson fills every field from the key in its annotation, and offerType and content can also be set
 * in code.
 */
package com.symetia.mobile.android.mytelstra.domain.adobe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdobeFeatureToggleResponse implements Serializable {
    private static final long serialVersionUID = -896955421526967131L;

    @SerializedName("campaignExperienceName")
    private String campaignExperienceName;

    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("campaignName")
    private String campaignName;

    @SerializedName("mbox")
    private String mbox;

    @SerializedName("offerType")
    private String offerType;

    /**
     * Null when the JSON omits content, so check it before calling getFeatures on it.
     */
    @SerializedName("content")
    private FeatureContent content;

    public FeatureContent getContent() {
        return content;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setContent(FeatureContent content) {
        this.content = content;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }
}
