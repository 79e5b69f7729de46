/*
 * Event recording a network type for one SIM, stamped with the wall-clock time of construction.
 * getIntValue and formatString both report the network type's key, the second as a decimal string,
 * and the SIM identifier has its own getter.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

public class EQAggregateBearerChanged implements EQKpiEventInterface {

    private EQNetworkType mNetworkType;
    private long mTimeStamp;
    private SimIdentifier mSimIdentifier;

    public EQAggregateBearerChanged(SimIdentifier simIdentifier, EQNetworkType type)  {
        mNetworkType = type;
        mSimIdentifier = simIdentifier;

        mTimeStamp = System.currentTimeMillis();
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        // Throws NullPointerException if the event was built with a null type. Example: a type
        // whose getKey() is 5 gives 5 here and "5" from formatString.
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
        sb.append("EQAggregateBearerChanged{");
        sb.append("mNetworkType=").append(mNetworkType);
        sb.append(" simIdentifier = ").append(mSimIdentifier);
        sb.append('}');
        return sb.toString();
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }

    public EQNetworkType getNetworkType() {
        return mNetworkType;
    }
}
