/*
 * Holds Gson's view of a pending-orders reply: a flag telling whether orders are pending, and the
 * pending order items.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PendingOrdersResponse implements Serializable {

    private static final long serialVersionUID = 5673906104963051592L;

    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    @SerializedName("pending")
    private boolean pending;

    /**
     * Null when the JSON has no "items" key, so callers must check before iterating.
     */
    @SerializedName("items")
    private List<PendingOrderItem> pendingOrderItems;

    public List<PendingOrderItem> getPendingOrderItems() {
        return pendingOrderItems;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setPendingOrderItems(List<PendingOrderItem> pendingOrderItems) {
        this.pendingOrderItems = pendingOrderItems;
    }
}
