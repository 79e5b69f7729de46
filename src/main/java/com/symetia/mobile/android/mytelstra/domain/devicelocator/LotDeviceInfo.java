/*
 * Wraps a DeviceLocationDetail under the LotDeviceInfo JSON key, so it is sent or read as a nested
 * object. The detail is fixed at construction, and the wrapper is Serializable.
 */
package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.location.DeviceLocationDetail;

import java.io.Serializable;

public class LotDeviceInfo implements Serializable {


    private static final long serialVersionUID = 381259580641038840L;
    @SerializedName("LotDeviceInfo")
    private DeviceLocationDetail deviceLocationDetail;

    public LotDeviceInfo(DeviceLocationDetail deviceLocationDetail) {
        this.deviceLocationDetail = deviceLocationDetail;
    }

    public DeviceLocationDetail getDeviceLocationDetail() {
        return deviceLocationDetail;
    }

}
