/*
 * Immutable, serializable pair of a SIM slot index and a subscription ID, used as a value key: two
 * instances are equal exactly when both fields match, and hashing uses the same two fields.
 */
package com.v3d.equalcore.internal.provider.impl.sim;

import java.io.Serializable;

public class SimIdentifier implements Serializable {

    /**
     * Sentinel for no SIM, with -1 in both fields.
     */
    public static final SimIdentifier empty = new SimIdentifier(-1, -1);

    private final int mSlotIndex;
    private final int mSubscriptionId;

    public SimIdentifier(int slotIndex, int subscriptionId) {
        this.mSlotIndex = slotIndex;
        this.mSubscriptionId = subscriptionId;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(null == other || SimIdentifier.class != other.getClass())
            return false;
        else {
            SimIdentifier id = (SimIdentifier) other;
            return mSlotIndex == id.mSlotIndex && mSubscriptionId == id.mSubscriptionId;
        }
    }

    public int getSlotIndex() {
        return mSlotIndex;
    }

    public int getSubscriptionId() {
        return mSubscriptionId;
    }

    @Override
    public int hashCode() {
        // Example: slot 1 with subscription 2 hashes to 1*31+2 = 33, and empty hashes to -32.
        return mSlotIndex * 31 + mSubscriptionId;
    }

    @Override
    public String toString() {
        return "SimIdentifier{mSlotIndex=" + mSlotIndex + ", mSubscriptionId=" + mSubscriptionId + '}';
    }
}
