package com.v3d.abstractgls.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Container for activity detection
 */
public class ActivityDetection implements Parcelable {

    /**
     * Types of detected activity
     */
    public enum ActivityType {
        /** Vehicle based activity **/
        IN_VEHICLE,
        /** Bicycle based activity **/
        ON_BICYCLE,
        /** Walking or running **/
        ON_FOOT,
        /** Mobile is not moving **/
        STILL,
        /**
         * The detector could not decide on an activity.
         */
        UNKNOWN,
        /** Mobile is tilting **/
        TILTING,

        /**
         * WALKING and RUNNING are finer kinds than ON_FOOT.
         */
        WALKING,
        RUNNING
    }

    /**
     * Immutable: every field is final and set once in a constructor.
     */
    private final ActivityType activityType;
    private final int confidence;
    private final long timestamp;

    /***
     * Create a new detection
     * @param activityType The determined activity
     * @param confidence The confidence of the activity
     * @param timestamp Time of the activity detection
     */
    public ActivityDetection(ActivityType activityType, int confidence, long timestamp) {
        this.activityType = activityType;
        this.confidence = confidence;
        this.timestamp = timestamp;
    }

    /**
     * Activity type getter
     * @return Activity type detected
     */
    public ActivityType getActivityType() {
        return activityType;
    }

    /**
     * Confidence getter
     * @return Activity confidence
     */
    public int getConfidence() {
        return confidence;
    }

    /**
     * Timestamp getter
     * @return Activity detection timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in ActivityDetection(Parcel) must match this write order exactly: type,
        // then confidence, then timestamp.
        dest.writeValue(activityType);
        dest.writeInt(confidence);
        dest.writeLong(timestamp);
    }

    public static final Parcelable.Creator<ActivityDetection> CREATOR = new Parcelable.Creator() {
        @Override
        public ActivityDetection createFromParcel(Parcel source) {
            return new ActivityDetection(source);
        }

        @Override
        public ActivityDetection[] newArray(int size) {
            return new ActivityDetection[size];
        }
    };

    protected ActivityDetection(Parcel in) {
        // readValue can return null, so activityType may be null after unparceling if it was null
        // when written.
        this.activityType = (ActivityType) in.readValue(ActivityType.class.getClassLoader());
        this.confidence = in.readInt();
        this.timestamp = in.readLong();
    }
}
