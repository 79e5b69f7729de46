/*
 * Holds a Boolean flag as the reference and parcels it as one int, 1 for true and 0 otherwise.
 * Because a null reference is written as 0, a null flag comes back as false after a parcel round
 * trip.
 */
package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

/**
 * Defines a flag
 */
public class FlagAlertValue extends AlertValue implements com.v3d.equalcore.external.manager.alerting.value.EQFlagAlertValue {

    /**
     * Constructor
     */
    public FlagAlertValue() {
    }

    /**
     * Getter on reference property, as a flag
     * @return reference
     */
    @Override
    public Boolean getReference() {
        // Returns null while no flag has been set; unboxing that result would throw a
        // NullPointerException.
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
        // The null check comes before the cast and unboxing, so null writes 0 instead of throwing.
        parcel.writeInt(reference != null && (Boolean)reference ? 1 : 0);
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<FlagAlertValue> CREATOR = new Creator<FlagAlertValue>() {
        @Override
        public FlagAlertValue createFromParcel(Parcel in) {
            return new FlagAlertValue(in);
        }

        @Override
        public FlagAlertValue[] newArray(int size) {
            return new FlagAlertValue[size];
        }
    };

    /**
     * Constructor from a parcel
     * @param parcel parcelable instance
     */
    protected FlagAlertValue(Parcel parcel) {
        // Any int other than 1 reads back as false, so the rebuilt reference is never null.
        reference = parcel.readInt() == 1;
    }
}
