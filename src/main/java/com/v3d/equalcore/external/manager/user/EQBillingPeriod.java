package com.v3d.equalcore.external.manager.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The user's billing period, set through the user preferences manager. It crosses the process
 * boundary as a Parcelable and is kept on disk by the engine's object cache, hence Serializable.
 */
public class EQBillingPeriod implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Day of the month on which the billing period starts.
     */
    private final int startDay;

    public EQBillingPeriod(int startDay) {
        this.startDay = startDay;
    }

    /**
     * Day of the month on which the billing period starts.
     */
    public int getStartDay() {
        return startDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startDay);
    }

    public static final Parcelable.Creator<EQBillingPeriod> CREATOR = new Parcelable.Creator<EQBillingPeriod>() {
        @Override
        public EQBillingPeriod createFromParcel(Parcel in) {
            return new EQBillingPeriod(in.readInt());
        }

        @Override
        public EQBillingPeriod[] newArray(int size) {
            return new EQBillingPeriod[size];
        }
    };
}
