package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;

import java.io.Serializable;

/**
 * Sim part
 */
public interface EQSim extends Serializable, Parcelable {

    /**
     * Creator used for EQSim generic type
     */
    Creator<EQSim> CREATOR = new Creator<EQSim>() {
        // Reading through EQSim always builds an EQSimKpiPart, whatever EQSim implementation wrote
        // the parcel.
        @Override
        public EQSim createFromParcel(Parcel source) {
            return new EQSimKpiPart(source);
        }

        // The array's runtime type is EQSimKpiPart[], so storing another EQSim implementation in
        // it throws ArrayStoreException.
        @Override
        public EQSim[] newArray(int size) {
            return new EQSimKpiPart[size];
        }
    };

    /**
     * Get the Sim status
     *
     * @return The sim status
     */
    EQSimStatus getStatus();

    /**
     * Get the data subscription id
     *
     * @return The subscription id
     */
    Integer getSubscriptionId();
}
