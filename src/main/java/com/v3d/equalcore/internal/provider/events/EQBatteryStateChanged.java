/*
 * Event pairing a battery status with a power mode, stamped with its construction time. Both are
 * exposed as enum ordinals: the status alone as the int value, and the two joined by a semicolon
 * as the formatted string.
 */
package com.v3d.equalcore.internal.provider.events;

import com.v3d.equalcore.external.manager.result.enums.EQBatteryPowerMode;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryStatus;

public class EQBatteryStateChanged implements EQKpiEventInterface {

    /**
     * Battery status
     */
    private EQBatteryStatus mBatteryStatus;

    /**
     * Power mode
     */
    private EQBatteryPowerMode mBatteryPowerMode;

    /**
     * timestamp
     */
    private long mTimeStamp;
    
    /**
     * Constructor
     * @param status Battery status {@link EQBatteryStatus}
     * @param powerMode Connected plug {@link EQBatteryPowerMode}
     */
    public EQBatteryStateChanged(EQBatteryStatus status, EQBatteryPowerMode powerMode)  {
        mBatteryStatus = status;
        mBatteryPowerMode = powerMode;
        mTimeStamp = System.currentTimeMillis();
    }

    @Override
    public long getDate() {
        return mTimeStamp;
    }

    @Override
    public int getIntValue() {
        // Ordinal-based, so the value depends on the declaration order of EQBatteryStatus.
        return mBatteryStatus.ordinal();
    }

    @Override
    public String formatString() {
        // Example: status ordinal 2 and power mode ordinal 1 give "2;1". A null status or power
        // mode throws NullPointerException.
        return mBatteryStatus.ordinal()+";"+mBatteryPowerMode.ordinal();
    }


    
    /** {@inheritDoc} */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("EQBatteryStateChanged [");
        sb.append("mBatteryStatus=").append(mBatteryStatus);
        sb.append(", mBatteryPowerMode=").append(mBatteryPowerMode);
        sb.append("]");
        return sb.toString();
    }
}
