/*
 * Marker event that carries only its construction time; both value methods throw
 * UnsupportedOperationException, so consumers can rely only on getDate.
 */
package com.v3d.equalcore.internal.provider.events;

/**
 * Device state changed kpi event
 * 
 */
public class EQDeviceStateChanged implements EQKpiEventInterface {

    /**
     * timestamp
     */
    private long mTimeStamp;

    /**
     * Constructor
     */
    public EQDeviceStateChanged() {
        mTimeStamp = System.currentTimeMillis();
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


}
