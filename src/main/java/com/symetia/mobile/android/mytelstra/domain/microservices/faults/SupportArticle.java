/*
 * Gson model of one support article attached to a milestone, holding string keys for its title,
 * description and link. The JSON keys carry an "article" prefix that the field names drop, so only
 * the annotations tie the fields to the payload.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.faults;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupportArticle implements Serializable {

    @SerializedName("articleDescCmsKey")
    private String descCmsKey;

    @SerializedName("articleLinkCmsKey")
    private String linkCmsKey;

    @SerializedName("articleTitleCmsKey")
    private String titleCmsKey;

    public String getDescCmsKey() {
        return descCmsKey;
    }

    public String getLinkCmsKey() {
        return linkCmsKey;
    }

    public String getTitleCmsKey() {
        return titleCmsKey;
    }

    public void setDescCmsKey(String descCmsKey) {
        this.descCmsKey = descCmsKey;
    }

    public void setLinkCmsKey(String linkCmsKey) {
        this.linkCmsKey = linkCmsKey;
    }

    public void setTitleCmsKey(String titleCmsKey) {
        this.titleCmsKey = titleCmsKey;
    }
}
