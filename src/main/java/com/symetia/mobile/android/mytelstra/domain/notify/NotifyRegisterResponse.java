/*
 * Holds the appInstanceId that Gson reads from a registration reply, and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * symmetric: each writes or reads exactly one string, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.symetia.mobile.android.mytelstra.domain.notify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotifyRegisterResponse implements Parcelable {

    public static final Creator<NotifyRegisterResponse> CREATOR = new Creator<NotifyRegisterResponse>() {
        @Override
        public NotifyRegisterResponse createFromParcel(Parcel in) {
            return new NotifyRegisterResponse(in);
        }

        @Override
        public NotifyRegisterResponse[] newArray(int size) {
            return new NotifyRegisterResponse[size];
        }
    };
    @SerializedName("appInstanceId")
    private String appInstanceId;

    public NotifyRegisterResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appInstanceId);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, so adding a field means
     * changing both methods in step.
     */
    protected NotifyRegisterResponse(Parcel in) {
        this.appInstanceId = in.readString();
    }
}
