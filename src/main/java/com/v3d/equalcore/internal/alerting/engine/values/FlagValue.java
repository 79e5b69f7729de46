/*
 * Stores a Boolean flag as the reference and parcels it as a single int. Only 1 is true, and null
 * is written as 0, so an unset flag reads back as false.
 */
package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

/**
 * Defines a flag
 */
public class FlagValue extends AlertValue implements com.v3d.equalcore.external.manager.alerting.value.EQFlagValue {

    /**
     * Constructor
     */
    public FlagValue() {
    }

    /**
     * Getter on reference property, as a flag
     * @return reference
     */
    @Override
    public Boolean getReference() {
        // Throws ClassCastException if the reference is not a Boolean; returns null while unset.
        return (Boolean) reference;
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
        // The null check protects the unboxing: null and false both write 0, and true writes 1.
        parcel.writeInt(reference != null && (Boolean)reference ? 1 : 0);
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<FlagValue> CREATOR = new Creator<FlagValue>() {
        @Override
        public FlagValue createFromParcel(Parcel in) {
            return new FlagValue(in);
        }

        @Override
        public FlagValue[] newArray(int size) {
            return new FlagValue[size];
        }
    };

    /**
     * Constructor from a parcel
     * @param parcel parcelable instance
     */
    protected FlagValue(Parcel parcel) {
        // Always yields a non-null Boolean, so a value that was null before parceling comes back
        // as false.
        reference = parcel.readInt() == 1;
    }
}
