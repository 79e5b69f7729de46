/*
 * Event marking a radio update for one SIM: it carries the SimIdentifier and a time stamped at
 * construction, while getIntValue and formatString throw.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

public class RadioUpdated implements EQKpiEventInterface {

    private long mTimeStamp;
    private final SimIdentifier mSimIdentifier;

    public RadioUpdated(SimIdentifier simIdentifier) {
        // The time is taken when the event object is created, so any delay before construction
        // shifts what getDate reports.
        this.mTimeStamp = System.currentTimeMillis();
        mSimIdentifier = simIdentifier;
    }


    @Override
    public int getIntValue()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getDate()
    {
        return mTimeStamp;
    }

    @Override
    public String formatString()
    {
        throw new UnsupportedOperationException();
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }

    @Override
    public String toString() {
        return "RadioUpdated{" +
                "mTimeStamp=" + mTimeStamp +
                ", mSimIdentifier=" + mSimIdentifier +
                '}';
    }
}
