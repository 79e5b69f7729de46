/*
 * Holds the appInstanceId returned by device registration. It is filled from JSON through its
 * SerializedName key and passed between Android components as a Parcelable.
 */
package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterResponse implements Parcelable
{

    public DeviceRegisterResponse()
    {
    }

    @SerializedName("appInstanceId")
    private String appInstanceId;

    public String getAppInstanceId()
    {
        return appInstanceId;
    }

    public void setAppInstanceId(String appInstanceId)
    {
        this.appInstanceId = appInstanceId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes only appInstanceId. The Parcel constructor must read the same fields in the same
        // order, so adding a field means changing both.
        dest.writeString(this.appInstanceId);
    }

    protected DeviceRegisterResponse(Parcel in)
    {
        this.appInstanceId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel through the
     * protected constructor.
     */
    public static final Creator<DeviceRegisterResponse> CREATOR = new Creator<DeviceRegisterResponse>()
    {
        @Override
        public DeviceRegisterResponse createFromParcel(Parcel source)
        {
            return new DeviceRegisterResponse(source);
        }

        @Override
        public DeviceRegisterResponse[] newArray(int size)
        {
            return new DeviceRegisterResponse[size];
        }
    };
}
