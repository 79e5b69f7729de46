package com.v3d.equalcore.external.manager.result.data.full;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.agent.EQLiveDataImpl;

import java.io.Serializable;

/**
 * Live Information data implement the {@link EQLiveData} interface format
 */
public interface EQLiveData extends Serializable, Parcelable {

    /**
     * Creator used for EQLiveData generic type
     */
    Creator<EQLiveData> CREATOR = new Creator<EQLiveData>() {
        @Override
        public EQLiveData createFromParcel(Parcel source) {
            // Parcels always decode to EQLiveDataImpl, which must read fields in the order they
            // were written.
            return new EQLiveDataImpl(source);
        }

        @Override
        public EQLiveData[] newArray(int size) {
            // Unlike the other creators, the array type here is the interface itself.
            return new EQLiveData[size];
        }
    };

    long serialVersionUID = 1L;
}
