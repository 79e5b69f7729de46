package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Event posted when the data connection status of a SIM changes.
 */
public class EQRadioDataStateChanged implements EQKpiEventInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * New value
     */
    private final EQDataStatus mDataState;

    /**
     * SIM the event was read on
     */
    private final SimIdentifier mSimIdentifier;

    /**
     * Time of the event
     */
    private final long mTimestamp;

    /**
     * Constructor
     */
    public EQRadioDataStateChanged(EQDataStatus pDataState, SimIdentifier pSimIdentifier) {
        mDataState = pDataState;
        mSimIdentifier = pSimIdentifier;
        mTimestamp = System.currentTimeMillis();
    }

    public EQDataStatus getDataState() {
        return mDataState;
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }

    @Override
    public long getDate() {
        return mTimestamp;
    }

    @Override
    public int getIntValue() {
        return mDataState != null ? mDataState.ordinal() : -1;
    }

    @Override
    public String formatString() {
        return String.valueOf(getIntValue());
    }

    @Override
    public String toString() {
        return "EQRadioDataStateChanged{mDataState=" + mDataState + ", mTimestamp=" + mTimestamp + '}';
    }
}
