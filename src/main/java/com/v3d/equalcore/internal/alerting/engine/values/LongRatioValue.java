package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcel;

/**
 * Defines a ratio between two long values
 */
public class LongRatioValue extends PairedValue implements com.v3d.equalcore.external.manager.alerting.value.EQLongRatioValue {

    /**
     * Written to the parcel before reference and current.
     */
    private int rank;

    // ------------------------------------------------------------------------------------------------------
    //                                                PUBLIC METHODS
    // ------------------------------------------------------------------------------------------------------

    /**
     * Constructor
     */
    public LongRatioValue() {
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
        // A null or non-positive reference gives 0. Both values are converted to double, so 50
        // over 200 gives 0.25 rather than integer 0.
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
     * constructor reads in the same order.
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
    public static final Creator<LongRatioValue> CREATOR = new Creator<LongRatioValue>() {
        @Override
        public LongRatioValue createFromParcel(Parcel in) {
            return new LongRatioValue(in);
        }

        @Override
        public LongRatioValue[] newArray(int size) {
            return new LongRatioValue[size];
        }
    };

    /**
     * Private constructor
     * @param parcel: parsable object
     */
    private LongRatioValue(Parcel parcel) {
        rank = parcel.readInt();

        // Read reference
        long reference = parcel.readLong();
        // -1 read back becomes null, so a real reference of -1 is not kept.
        this.reference = reference == -1l ? null : reference;

        // Read current
        current = parcel.readLong();
    }
}
