package com.v3d.equalcore.internal.exception;

import android.os.Parcel;

import com.v3d.equalcore.external.exception.ParcelableException;

/**
 * An engine error (code and message) that crosses the process boundary: the server side wraps the
 * technical/functional exception in it, writes it to a Parcel, and the client rebuilds it through
 * {@link ParcelableException#CREATOR}.
 */
public class ExceptionParcel extends Exception implements ParcelableException {

    private final int codeError;

    public ExceptionParcel(int codeError, String message) {
        super(message);
        this.codeError = codeError;
    }

    public ExceptionParcel(EQException exception) {
        this(exception.getCodeError(), exception.getMessage());
    }

    public ExceptionParcel(Parcel in) {
        this(in.readInt(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codeError);
        dest.writeString(getMessage());
    }
}
