package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;

/**
 * Event posted when the Wi-Fi status changes.
 */
public class EQWiFiStatusChanged implements EQKpiEventInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * New value
     */
    private final EQWiFiStatus mState;

    /**
     * Time of the event
     */
    private final long mTimestamp;

    /**
     * Constructor
     */
    public EQWiFiStatusChanged(EQWiFiStatus pState) {
        mState = pState;
        mTimestamp = System.currentTimeMillis();
    }

    public EQWiFiStatus getState() {
        return mState;
    }

    @Override
    public long getDate() {
        return mTimestamp;
    }

    @Override
    public int getIntValue() {
        return mState != null ? mState.ordinal() : -1;
    }

    @Override
    public String formatString() {
        return String.valueOf(getIntValue());
    }

    @Override
    public String toString() {
        return "EQWiFiStatusChanged{mState=" + mState + ", mTimestamp=" + mTimestamp + '}';
    }
}
