/*
 * Pairs a connected flag with a result string from a connectivity check and carries both across
 * Android parcels.
 */
package com.symetia.mobile.android.air.model.wispr;

import android.os.Parcel;
import android.os.Parcelable;

import com.symetia.mobile.android.air.model.BaseModel;

/**
 * Result of a connectivity check
 */
public class WisprConnectivityCheckResult extends BaseModel {

    public static final Parcelable.Creator<WisprConnectivityCheckResult> CREATOR = new Parcelable.Creator<WisprConnectivityCheckResult>() {
        @Override
        public WisprConnectivityCheckResult createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so readInt runs before readString, matching
            // the write order. The flag comes back true for any positive int.
            return new WisprConnectivityCheckResult(source.readInt() > 0, source.readString());
        }

        @Override
        public WisprConnectivityCheckResult[] newArray(int size) {
            return new WisprConnectivityCheckResult[size];
        }
    };

    private boolean isConnected;
    private String resultContents;

    public WisprConnectivityCheckResult(boolean isConnected, String resultContents) {
        this.isConnected = isConnected;
        this.resultContents = resultContents;
    }

    public String getResultContents() {
        return resultContents;
    }

    public boolean isConnected() {
        return isConnected;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the flag first as 1 or 0, then the string, the order CREATOR reads them.
        dest.writeInt(isConnected ? 1 : 0);
        dest.writeString(resultContents);
    }

}
