/*
 * Holds a SIM-slot count and a current SIM count, either of which may be null, and sends them
 * across a Parcel. Both are written with writeValue, so a null survives the trip. The Parcel
 * constructor reads them back in the same order.
 */
package com.v3d.equalcore.internal.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.parcel.EQParcelable;

public class DeviceSimCount implements EQParcelable {

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public final static Parcelable.Creator<DeviceSimCount> CREATOR = new Parcelable.Creator() {
        public DeviceSimCount createFromParcel(Parcel in) {
            return new DeviceSimCount(in);
        }

        public DeviceSimCount[] newArray(int size) {
            return (new DeviceSimCount[size]);
        }
    };

    private final Integer slotCount;
    private final Integer simCount;

    public DeviceSimCount(Integer slotCount, Integer simCount) {
        this.slotCount = slotCount;
        this.simCount = simCount;
    }

    public int getSlotCount() {
        // A null slot count reads as 0 here. The simCount field has no getter.
        return slotCount != null ? slotCount : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slot count goes first and SIM count second, and the Parcel constructor must read them in
        // that order.
        dest.writeValue(slotCount);
        dest.writeValue(simCount);
    }

    protected DeviceSimCount(Parcel in) {
        // readValue returns null when null was written, so the cast keeps the missing case.
        slotCount = (Integer) in.readValue(Integer.class.getClassLoader());
        simCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

}
