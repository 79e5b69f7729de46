package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

/**
 * Event posted when the call state of a SIM changes (the TelephonyManager CALL_STATE_* value).
 */
public class EQVoiceCallStateChanged implements EQKpiEventInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * New value
     */
    private final int mState;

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
    public EQVoiceCallStateChanged(int pState, SimIdentifier pSimIdentifier) {
        mState = pState;
        mSimIdentifier = pSimIdentifier;
        mTimestamp = System.currentTimeMillis();
    }

    public int getState() {
        return mState;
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
        return mState;
    }

    @Override
    public String formatString() {
        return String.valueOf(getIntValue());
    }

    @Override
    public String toString() {
        return "EQVoiceCallStateChanged{mState=" + mState + ", mTimestamp=" + mTimestamp + '}';
    }
}
