/*
 * Wraps an Android ApplicationInfo as an alert value's reference and parcels it. writeToParcel
 * writes the reference as a nested Parcelable, and the private constructor reads it back using
 * this class's class loader.
 */
package com.v3d.equalcore.internal.alerting.engine.values;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines a reference to an application
 */
public class ApplicationValue extends AlertValue implements com.v3d.equalcore.external.manager.alerting.value.EQApplicationValue {

    /**
     * Constructor
     */
    public ApplicationValue() {
    }

    /**
     * Getter on reference property, as an application
     * @return reference
     */
    @Override
    public ApplicationInfo getReference() {
        // Throws ClassCastException if setReference was given something other than an
        // ApplicationInfo.
        return (ApplicationInfo) reference;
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
        // The reference is cast to Parcelable, so any non-Parcelable reference fails here. The
        // nested write uses flags 0 and ignores the flags passed in.
        parcel.writeParcelable((Parcelable)reference, 0);
    }

    /**
     * Instance CREATOR
     */
    public static final Creator<ApplicationValue> CREATOR = new Creator<ApplicationValue>() {
        @Override
        public ApplicationValue createFromParcel(Parcel in) {
            // Reads exactly what writeToParcel wrote: a single nested Parcelable.
            return new ApplicationValue(in);
        }

        @Override
        public ApplicationValue[] newArray(int size) {
            return new ApplicationValue[size];
        }
    };

    /**
     * Private constructor
     * @param parcel: parcelable object
     */
    private ApplicationValue(Parcel parcel) {
        // Read reference
        reference = parcel.readParcelable(ApplicationValue.class.getClassLoader());
    }
}
