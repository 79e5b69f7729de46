/*
 * Event recording a signal strength reading for one SIM, with its construction time. Both value
 * methods throw UnsupportedOperationException, so the reading appears only in toString, while the
 * SIM is available through its getter.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Radio rssi changed kpi event
 * 
 *
 */
public class EQRadioRssiChanged implements EQKpiEventInterface {

    /**
     * RSSI
     */
    private int mRssi;

    /**
     * Timestamp
     */
    private long mTimeStamp;

    /**
     * Set once in the constructor; toString leaves it out.
     */
    private final SimIdentifier mSimIdentifier;

    /**
     * Constructor
     * @param rssi RSSI signal strength
     */
    public EQRadioRssiChanged(int rssi, SimIdentifier simIdentifier)  {
        mRssi = rssi;
        mTimeStamp = System.currentTimeMillis();
        mSimIdentifier = simIdentifier;
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String formatString() {
        throw new UnsupportedOperationException();
    }

    /** {@inheritDoc} */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("EQRadioRssiChanged [");
        sb.append("mRssi=").append(mRssi);
        sb.append("]");
        return sb.toString();
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }
}
