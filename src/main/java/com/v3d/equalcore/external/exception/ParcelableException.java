package com.v3d.equalcore.external.exception;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.exception.ExceptionParcel;

/**
 * This class represents an exception which can be parce and deparce.
 */
public interface ParcelableException extends Parcelable {

    /**
     * Creator building ExceptionParcel instances.
     */
    Creator<ExceptionParcel> CREATOR = new Creator() {
        // Every parcelable exception is rebuilt as an ExceptionParcel, whatever concrete type was
        // written.
        public ExceptionParcel createFromParcel(Parcel in) {
            return new ExceptionParcel(in);
        }

        public ExceptionParcel[] newArray(int size) {
            return new ExceptionParcel[size];
        }
    };
}
