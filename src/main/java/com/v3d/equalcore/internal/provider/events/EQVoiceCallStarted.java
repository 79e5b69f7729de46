package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;

/**
 * Event posted when a voice call starts: when, with which number and in which direction.
 */
public class EQVoiceCallStarted implements EQKpiEventInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Start time of the call, in milliseconds; it also identifies the call
     */
    private final long mTimestamp;

    /**
     * Number of the other party
     */
    private final String mPhoneNumber;

    /**
     * Direction of the call
     */
    private final EQDirection mDirection;

    /**
     * Constructor
     *
     * @param pTimestamp  start time of the call
     * @param pPhoneNumber number of the other party
     * @param pDirection  direction of the call
     */
    public EQVoiceCallStarted(long pTimestamp, String pPhoneNumber, EQDirection pDirection) {
        mTimestamp = pTimestamp;
        mPhoneNumber = pPhoneNumber;
        mDirection = pDirection;
    }

    /**
     * @return the id of the call, its start time
     */
    public long getCallId() {
        return mTimestamp;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public EQDirection getDirection() {
        return mDirection;
    }

    @Override
    public long getDate() {
        return mTimestamp;
    }

    @Override
    public int getIntValue() {
        return mDirection != null ? mDirection.getKey() : EQDirection.UNKNOWN.getKey();
    }

    @Override
    public String formatString() {
        return mPhoneNumber;
    }

    @Override
    public String toString() {
        return "EQVoiceCallStarted{mTimestamp=" + mTimestamp + ", mPhoneNumber='" + mPhoneNumber + "', mDirection=" + mDirection + '}';
    }
}
