/*
 * Immutable pairing of a SIM slot index with an optional subscription id. The one-argument
 * constructor leaves the id null, so getSubscriptionId callers must handle null.
 */
package com.v3d.equalcore.internal.provider.impl.voice;

public class SubscriptionSlot {
    private final Integer subscriptionId;
    private final int slotIndex;

    public SubscriptionSlot(int slotIndex) {
        this.subscriptionId = null;
        this.slotIndex = slotIndex;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public SubscriptionSlot(int slotIndex,
                            Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
        this.slotIndex = slotIndex;
    }

}
