package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The body that asks for Wi-Fi credentials of a mobile number: the token from the mobile details
 * call and the id of this device.
 */
public class SetupWifiMsisdnCredentialRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("token")
    private String token;

    @SerializedName("deviceId")
    private String deviceId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
