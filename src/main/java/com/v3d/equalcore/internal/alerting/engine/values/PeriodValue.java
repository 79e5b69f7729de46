/*
 * Holds an EQAlertPeriod enum constant as the reference and parcels it as that constant's ordinal,
 * using -1 for null. The parcel constructor maps the ordinal back through EQAlertPeriod.values().
 */
package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

import com.v3d.equalcore.external.manager.alerting.EQAlertPeriod;

/**
 * Defines a period
 */
public class PeriodValue extends AlertValue implements com.v3d.equalcore.external.manager.alerting.value.EQPeriodValue {

    /**
     * Constructor
     */
    public PeriodValue() {
    }

    /**
     * Getter on reference property, as a period
     * @return reference
     */
    @Override
    public EQAlertPeriod getReference() {
        // Throws ClassCastException if setReference was given anything other than an
        // EQAlertPeriod.
        return (EQAlertPeriod) reference;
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
        // Ordinals follow the declaration order of EQAlertPeriod, so reordering its constants
        // changes which period a stored number stands for.
        parcel.writeInt(reference == null ? -1 : ((EQAlertPeriod)reference).ordinal());
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<PeriodValue> CREATOR = new Creator<PeriodValue>() {
        @Override
        public PeriodValue createFromParcel(Parcel in) {
            return new PeriodValue(in);
        }

        @Override
        public PeriodValue[] newArray(int size) {
            return new PeriodValue[size];
        }
    };

    /**
     * Constructor from a parcel
     * @param parcel parcelable instance
     */
    protected PeriodValue(Parcel parcel) {
        // Reads the single int written by writeToParcel.
        int ordinal = parcel.readInt();
        // For example, 2 maps to the third declared constant and -1 maps to null; any other
        // negative or out-of-range value throws ArrayIndexOutOfBoundsException.
        reference   = ordinal == -1 ? null : EQAlertPeriod.values()[ordinal];
    }
}
