package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Wi-Fi access of the user: the credential name it uses and whether it is the default one
 * (1) or not (0).
 */
public class WifiAccess implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("wifiName")
    private String wifiName;

    @SerializedName("isDefault")
    private int isDefault;

    public String getWifiName() {
        return wifiName;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
