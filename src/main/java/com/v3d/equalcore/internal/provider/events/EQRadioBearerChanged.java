/*
 * Event recording the voice bearer's network type for one SIM, stamped with the wall-clock time it
 * was built. The network type's key is both the int value and, in decimal, the formatted string.
 * The SIM identifier is reachable only through its getter, since toString prints just the network
 * type.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Radio (voice) bearer changed kpi event
 * 
 *
 */
public class EQRadioBearerChanged implements EQKpiEventInterface {

    /**
     * Network type
     */
    private EQNetworkType mNetworkType;

    /**
     * Timestamp
     */
    private long mTimeStamp;

    /**
     * SimIdentifier
     */
    private final SimIdentifier mSimIdentifier;

    /**
     * Constructor
     * @param type Network type
     * @param simIdentifier SIM identifier
     */
    public EQRadioBearerChanged(EQNetworkType type, SimIdentifier simIdentifier) {
        mNetworkType = type;
        mTimeStamp = System.currentTimeMillis();
        mSimIdentifier = simIdentifier;
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        // A null type throws NullPointerException here and in formatString; otherwise both return
        // the same key, for example 5 and "5".
        return mNetworkType.getKey();
    }

    @Override
    public String formatString() {
        return ""+mNetworkType.getKey();
    }

    /** {@inheritDoc} */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("EQRadioBearerChanged [");
        sb.append("mNetworkType=").append(mNetworkType);
        sb.append("]");
        return sb.toString();
    }

    public EQNetworkType getNetworkType() {
        return mNetworkType;
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }
}
