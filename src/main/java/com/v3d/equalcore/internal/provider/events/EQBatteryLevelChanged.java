/*
 * Event carrying a battery level as an int and the wall-clock time it was built; it also
 * implements EQEventData.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.data.EQEventData;

public class EQBatteryLevelChanged implements EQEventData, EQKpiEventInterface {

    /**
     * Battery level
     */
    private int mBatteryLevel;

    /**
     * timestamp
     */
    private long mTimeStamp;

    /**
     * Constructor
     * @param level Battery level
     */
    public EQBatteryLevelChanged(int level)  {
        mBatteryLevel = level;
        mTimeStamp = System.currentTimeMillis();
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        // Returns the level exactly as passed in, with no range check.
        return mBatteryLevel;
    }


    @Override
    public String formatString() {
        // Always throws, so callers must read the level through getIntValue.
        throw new UnsupportedOperationException();
    }
    
    /** {@inheritDoc} */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("EQBatteryLevelChanged{");
        sb.append("mBatteryLevel=").append(mBatteryLevel);
        sb.append(", mTimeStamp=").append(mTimeStamp);
        sb.append('}');
        return sb.toString();
    }
}
