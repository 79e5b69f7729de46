package com.v3d.equalcore.internal.provider.events;


/**
 * Event posted when the screen is turned on or off.
 */
public class EQScreenStateChanged implements EQKpiEventInterface {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * True when the screen was turned on
     */
    private final boolean mScreenOn;

    /**
     * Time of the event
     */
    private final long mTimestamp;

    /**
     * Constructor
     */
    public EQScreenStateChanged(boolean pScreenOn) {
        mScreenOn = pScreenOn;
        mTimestamp = System.currentTimeMillis();
    }


    @Override
    public long getDate() {
        return mTimestamp;
    }

    @Override
    public int getIntValue() {
        return mScreenOn ? 1 : 0;
    }

    @Override
    public String formatString() {
        return String.valueOf(getIntValue());
    }

    @Override
    public String toString() {
        return "EQScreenStateChanged{mScreenOn=" + mScreenOn + ", mTimestamp=" + mTimestamp + '}';
    }
}
