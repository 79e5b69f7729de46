/*
 * Nests a PushDeliveryStatusTrackerRequest under a "PushDeliveryStatusTrackerRequest" JSON key, so
 * Gson produces an outer object whose single field holds the uuid and status pair.
 */
package com.symetia.mobile.android.mytelstra.domain.notify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushDeliveryStatusTrackerWrapper implements Serializable {

    private static final long serialVersionUID = 2017087879235L;

    /**
     * The JSON key comes from this annotation, not from the field name, so renaming the field
     * leaves the output unchanged.
     */
    @SerializedName("PushDeliveryStatusTrackerRequest")
    private PushDeliveryStatusTrackerRequest pushDeliveryStatusTrackerRequest;

    public PushDeliveryStatusTrackerWrapper(PushDeliveryStatusTrackerRequest pushDeliveryStatusTrackerRequest) {
        this.pushDeliveryStatusTrackerRequest = pushDeliveryStatusTrackerRequest;
    }

    /**
     * @return the pushDeliveryStatusTrackerRequest
     */
    public PushDeliveryStatusTrackerRequest getPushDeliveryStatusTrackerRequest() {
        return pushDeliveryStatusTrackerRequest;
    }
}
