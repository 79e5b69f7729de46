/*
 * Holds a list of Link objects from the "links" key plus a cmsHashValue string. Both start null,
 * and the getter returns the stored list itself, so changes to that list reach this object.
 */
package com.symetia.mobile.android.mytelstra.domain.customersupport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmsLinks {

    @SerializedName("links")
    private List<Link> linkList;

    @SerializedName("cmsHashValue")
    private String cmsHashValue;

    public String getCmsHashValue() {
        return cmsHashValue;
    }

    public List<Link> getLinkList() {
        return linkList;
    }

    public void setCmsHashValue(String cmsHashValue) {
        this.cmsHashValue = cmsHashValue;
    }

    public void setLinkList(List<Link> linkList) {
        this.linkList = linkList;
    }
}
