/*
 * Event recording a data status for one SIM, with its construction time in wall-clock
 * milliseconds. Both value methods report the status's enum ordinal, either as an int or as a
 * decimal string.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

public class EQAggregateDataStateChanged implements EQKpiEventInterface {

    private EQDataStatus mDataState;
    private long mTimeStamp;
    private SimIdentifier mSimIdentifier;

    public EQAggregateDataStateChanged(SimIdentifier simIdentifier, EQDataStatus dataState)  {
        mDataState = dataState;
        mSimIdentifier = simIdentifier;

        mTimeStamp = System.currentTimeMillis();
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        // Based on the ordinal, so reordering the EQDataStatus constants changes the reported
        // value; a null status throws NullPointerException here and in formatString.
        return mDataState.ordinal();
    }

    @Override
    public String formatString() {
        return ""+mDataState.ordinal();
    }

    
    /** {@inheritDoc} */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("EQAggregateDataStateChanged{");
        sb.append("mDataState=").append(mDataState);
        sb.append(" simIdentifier = ").append(mSimIdentifier);
        sb.append('}');
        return sb.toString();
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }
    }
