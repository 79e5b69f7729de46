/*
 * Marks Parcelable types unpacked through one shared CREATOR, which always builds DeviceSimCount
 * objects, so any parcel read through EQParcelable.CREATOR must hold one.
 */
package com.v3d.equalcore.external.manager.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.device.DeviceSimCount;

public interface EQParcelable extends Parcelable {

    /**
     * Creator used for EQParcelable generic type
     */
    Creator<EQParcelable> CREATOR = new Creator<EQParcelable>() {
        @Override
        public EQParcelable createFromParcel(Parcel source) {
            return DeviceSimCount.CREATOR.createFromParcel(source);
        }

        @Override
        public EQParcelable[] newArray(int size) {
            return DeviceSimCount.CREATOR.newArray(size);
        }
    };
}
