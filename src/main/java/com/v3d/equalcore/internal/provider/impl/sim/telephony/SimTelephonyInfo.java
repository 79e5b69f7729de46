/*
 * Immutable bundle handed to the SIM query chains: a primary and a secondary TelephonyManager, the
 * SIM's identifier and a slot index. All four are fixed at construction and read back through
 * getters.
 */
package com.v3d.equalcore.internal.provider.impl.sim.telephony;

import android.telephony.TelephonyManager;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

public class SimTelephonyInfo {

    private final TelephonyManager telephonyManager;
    private final TelephonyManager secondaryTelephonyManager;
    private final SimIdentifier identifier;
    /**
     * Stored separately from the identifier's own slot index; the constructor does not check that
     * the two agree.
     */
    private final int slotIndex;

    public SimTelephonyInfo(TelephonyManager primary,
                            TelephonyManager secondary,
                            SimIdentifier identifier,
                            int slotIndex) {
        this.telephonyManager = primary;
        this.secondaryTelephonyManager = secondary;
        this.identifier = identifier;
        this.slotIndex = slotIndex;
    }

    public SimIdentifier getIdentifier() {
        return identifier;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public TelephonyManager getPrimaryTelephony() {
        return telephonyManager;
    }

    public TelephonyManager getSecondaryTelephony() {
        return secondaryTelephonyManager;
    }
}
