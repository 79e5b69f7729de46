package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

/**
 * Defines a ratio between two long values
 */
public class LongRatioAlertValue extends PairedValue implements com.v3d.equalcore.external.manager.alerting.value.EQLongRatioAlertValue {

    /**
     * Written to the parcel first, before reference and current.
     */
    private int rank;

    // ------------------------------------------------------------------------------------------------------
    //                                                PUBLIC METHODS
    // ------------------------------------------------------------------------------------------------------

    /**
     * Constructor
     */
    public LongRatioAlertValue() {
        // Starts as a Long so writeToParcel can unbox it before any computeRatio call.
        current = 0l;
    }

    /**
     * Compute new current and return current/reference
     * @param current new current value
     * @return current/reference
     */
    public double computeRatio(Long current) {
        this.current = current;
        // Stores the new current, then divides as doubles. A null or non-positive reference gives
        // 0. Example: 750 over 1000 gives 0.75; a ratio of 1.0 or more means current has reached
        // the reference.
        return (reference != null && (Long)reference > 0l) ? ((Long)this.current).doubleValue() / ((Long) reference).doubleValue() : 0.;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Getter on reference property, as a long
     * @return reference
     */
    @Override
    public Long getReference() {
        return (Long) reference;
    }

    // ------------------------------------------------------------------------------------------------------
    //                                  IMPLEMENTS <Parcelable> INTERFACE
    // ------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is rank int, reference long (with -1 for null), then current long; the parcel
     * constructor must read in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write rank
        parcel.writeInt(rank);

        // Write reference
        parcel.writeLong(reference == null ? -1l : (Long)reference);

        // Write current
        parcel.writeLong((Long)current);
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<LongRatioAlertValue> CREATOR = new Creator<LongRatioAlertValue>() {
        @Override
        public LongRatioAlertValue createFromParcel(Parcel in) {
            return new LongRatioAlertValue(in);
        }

        @Override
        public LongRatioAlertValue[] newArray(int size) {
            return new LongRatioAlertValue[size];
        }
    };

    /**
     * Constructor from a parcel
     * @param parcel: parsable object
     */
    protected LongRatioAlertValue(Parcel parcel) {
        // Read order must match writeToParcel: rank, reference, current.
        rank = parcel.readInt();

        // Read reference
        long reference = parcel.readLong();
        // -1 read back becomes null, so a real reference of -1 is not kept.
        this.reference = reference == -1l ? null : reference;

        // Read current
        current = parcel.readLong();
    }
}
