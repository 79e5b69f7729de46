/*
 * Holds a list of service outage messages together with the hash value sent alongside them. Both
 * come straight from JSON through Gson.
 */
package com.symetia.mobile.android.mytelstra.domain.serviceoutage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmsServiceOutageMessage {

    /**
     * Kept as received. Nothing in this class computes or checks it.
     */
    @SerializedName("cmsHashValue")
    private String cmsHashValue;

    @SerializedName("serviceOutageMessages")
    private List<ServiceOutageMessage> serviceOutageMessageList;

    public String getCmsHashValue() {
        return cmsHashValue;
    }

    /**
     * Returns null when the JSON has no "serviceOutageMessages" key.
     */
    public List<ServiceOutageMessage> getServiceOutageMessageList() {
        return serviceOutageMessageList;
    }

    public void setCmsHashValue(String cmsHashValue) {
        this.cmsHashValue = cmsHashValue;
    }

    public void setServiceOutageMessageList(List<ServiceOutageMessage> serviceOutageMessageList) {
        this.serviceOutageMessageList = serviceOutageMessageList;
    }

}
