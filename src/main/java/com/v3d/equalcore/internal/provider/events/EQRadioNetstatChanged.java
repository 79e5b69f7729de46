/*
 * Event reporting a SIM's network registration status, usable both as a KPI event and as light
 * coverage data. EQManagerUtils turns the status into a numeric code for the int value and the
 * formatted string, while getCurrentNetworkStatus returns the status itself. The timestamp comes
 * from the wall clock at construction.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.data.light.EQCoverageDataLight;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

public class EQRadioNetstatChanged implements EQCoverageDataLight , EQKpiEventInterface {

    /**
     * Status
     */
    private EQNetworkStatus mStatus;

    /**
     * Timestamp
     */
    private long mTimestamp;

    /**
     * SimIdentifier
     */
    private final SimIdentifier mSimIdentifier;


    /**
     * Constructor
     * @param searchStatus Search status
     * @param registrationStatus Registration status
     * @param simIdentifier SimIdentifier
     */
    public EQRadioNetstatChanged(final EQNetworkStatus searchStatus, final EQNetworkStatus registrationStatus, final SimIdentifier simIdentifier) {
        // The registration status is the one stored here and reported by every getter.
        mStatus = registrationStatus;
        mTimestamp = System.currentTimeMillis();
        mSimIdentifier = simIdentifier;
    }

    @Override
    public long getDate() {
        return mTimestamp;
    }

    @Override
    public int getIntValue() {
        // formatString returns this same code in decimal form, so the two value methods always
        // agree.
        return EQManagerUtils.getNetworkStatusCode(mStatus);
    }

    @Override
    public String formatString() {
        return "" + EQManagerUtils.getNetworkStatusCode(mStatus);
    }
    
    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EQRadioNetstatChanged [");
        sb.append("mStatus=").append(mStatus);
        sb.append("]");
        return sb.toString();
    }

    /**
     * These two overrides serve EQCoverageDataLight, so coverage consumers see the same SIM and
     * status that KPI consumers get.
     */
    @Override
    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }

    @Override
    public EQNetworkStatus getCurrentNetworkStatus() {
        return mStatus ;
    }
}
