package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

/**
 * This reference have an integer inside
 */
public class IntValue extends AlertValue implements com.v3d.equalcore.external.manager.alerting.value.EQIntValue {

    /**
     * Constructor
     */
    public IntValue() {
    }

    /**
     * Getter on reference property, as an integer
     * @return reference
     */
    @Override
    public Integer getReference() {
        return (Integer) reference;
    }

    // ------------------------------------------------------------------------------------------------------
    //                                  IMPLEMENTS <Parcelable> INTERFACE
    // ------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null reference is written as 0.
        parcel.writeInt(reference != null ? (Integer)reference : 0);
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<IntValue> CREATOR = new Creator<IntValue>() {
        @Override
        public IntValue createFromParcel(Parcel in) {
            return new IntValue(in);
        }

        @Override
        public IntValue[] newArray(int size) {
            return new IntValue[size];
        }
    };

    /**
     * Constructor from a parcel
     * @param parcel: parcelable instance
     */
    protected IntValue(Parcel parcel) {
        // Always boxes an Integer, so a null reference comes back as 0.
        reference = parcel.readInt();
    }
}
