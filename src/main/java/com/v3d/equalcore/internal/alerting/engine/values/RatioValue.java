package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

/**
 * Defines a ratio between two double value
 */
public class RatioValue extends PairedValue implements com.v3d.equalcore.external.manager.alerting.value.EQRatioValue {

    // ------------------------------------------------------------------------------------------------------
    //                                                PUBLIC METHODS
    // ------------------------------------------------------------------------------------------------------

    /**
     * Constructor
     */
    public RatioValue() {
        // Starts as a Double so writeToParcel can unbox it before any computeRatio call.
        this.current    = 0.;
    }

    /**
     * Compute new current and return current/reference
     * @param current new current value
     * @return current/reference
     */
    public double computeRatio(Double current) {
        this.current = current;
        // A null, zero or negative reference gives 0 instead of dividing. Example: current 30,
        // reference 120 gives 0.25.
        return (reference != null && (Double)reference > 0.) ? ((Double)this.current / (Double) reference) : 0.;
    }

    /**
     * Getter on reference property, as a double
     * @return reference
     */
    @Override
    public Double getReference() {
        return (Double) reference;
    }

    // ------------------------------------------------------------------------------------------------------
    //                                  IMPLEMENTS <Parcelable> INTERFACE
    // ------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is reference then current, both doubles; a null reference is written as -1.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write reference
        parcel.writeDouble(reference == null ? -1. : (Double)reference);

        // Write current
        parcel.writeDouble((Double)current);
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<RatioValue> CREATOR = new Creator<RatioValue>() {
        @Override
        public RatioValue createFromParcel(Parcel in) {
            return new RatioValue(in);
        }

        @Override
        public RatioValue[] newArray(int size) {
            return new RatioValue[size];
        }
    };

    /**
     * Private constructor
     * @param parcel: parsable object
     */
    private RatioValue(Parcel parcel) {
        // Read reference
        double reference = parcel.readDouble();
        // -1 read back becomes null, so a reference that really was -1 comes back as null.
        this.reference = reference == -1. ? null : reference;

        // Read current
        current = parcel.readDouble();
    }
}
