/*
 * Groups a list of Entitlement records under one category string, mapped by Gson from the
 * "category" and "entitlements" keys; StreamingSubscriptionResponse holds a list of these. The
 * setters store the given reference and do not copy the entries.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.appsubscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class MediaEntitlements implements Serializable {
    private final long serialVersionUID = 2352488467739838526L;

    @SerializedName("category")
    private String category;

    @SerializedName("entitlements")
    private List<Entitlement> entitlements;

    public final String getCategory() {
        return this.category;
    }

    public final List<Entitlement> getEntitlements() {
        return this.entitlements;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    public final void setEntitlements(List<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }
}
