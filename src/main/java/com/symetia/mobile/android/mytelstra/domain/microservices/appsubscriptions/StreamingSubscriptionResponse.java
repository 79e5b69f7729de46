/*
 * Top-level wrapper for an app subscriptions reply: Gson fills mediaEntitlements, and each item in
 * it is a category holding its own list of Entitlement records.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.appsubscriptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class StreamingSubscriptionResponse implements Serializable {
    private final long serialVersionUID = 1476554802641801707L;

    public final long getSerialVersionUID() {
        return this.serialVersionUID;
    }

    public final String getStreamingSubscription() {
        return this.streamingSubscription;
    }

    @SerializedName("mediaEntitlements")
    private List<MediaEntitlements> mediaEntitlements;

    public final List<MediaEntitlements> getMediaEntitlements() {
        return this.mediaEntitlements;
    }

    private final String streamingSubscription = "STREAMING_SUBSCRIPTION";
}
