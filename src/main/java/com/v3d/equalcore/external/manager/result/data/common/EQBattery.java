/*
 * Exposes a battery level and makes battery parts both Parcelable and Serializable. Its CREATOR
 * always rebuilds an EQBatteryKpiPart.
 */
package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;

import java.io.Serializable;

/**
 * Battery part
 */
public interface EQBattery extends Serializable, Parcelable {

    /**
     * Creator building {@link EQBatteryKpiPart} instances
     */
    Creator<EQBatteryKpiPart> CREATOR = new Creator<EQBatteryKpiPart>() {
        @Override
        public EQBatteryKpiPart createFromParcel(Parcel source) {
            // The whole parcel goes to the EQBatteryKpiPart constructor, so the parcel must have
            // been written by that class.
            return new EQBatteryKpiPart(source);
        }

        @Override
        public EQBatteryKpiPart[] newArray(int size) {
            return new EQBatteryKpiPart[size];
        }
    };

    /**
     * Get the Battery level
     *
     * @return Battery level
     */
    int getBatteryLevel();
}
