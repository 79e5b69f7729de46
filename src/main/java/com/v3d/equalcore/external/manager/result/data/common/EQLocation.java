package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

import java.io.Serializable;

/**
 * Location part
 */
public interface EQLocation extends Serializable, Parcelable {

    /**
     * Creator building {@link EQGpsKpiPart} instances
     */
    Creator<EQGpsKpiPart> CREATOR = new Creator<EQGpsKpiPart>() {
        // Reading through EQLocation always builds an EQGpsKpiPart, so the parcel layout must be
        // the one that class writes and reads.
        @Override
        public EQGpsKpiPart createFromParcel(Parcel source) {
            return new EQGpsKpiPart(source);
        }

        @Override
        public EQGpsKpiPart[] newArray(int size) {
            return new EQGpsKpiPart[size];
        }
    };

    /**
     * Get the latitude coordinate
     *
     * @return The latitude coordinate
     */
    double getLatitude();

    /**
     * Get the Longitude coordinate
     *
     * @return The longitude coordinate
     */
    double getLongitude();
}
