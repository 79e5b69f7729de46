/*
 * Response that pairs two lists, Wi-Fi accesses and Wi-Fi credentials, each mapped by Gson from
 * its own JSON array. No link between entries of the two lists is kept here, and either list is
 * null when its key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WifiCredentialResponse implements Serializable {

    @SerializedName("wifiAccesses")
		private List<WifiAccess> wifiAccesses;
    @SerializedName("wifiCredentials")
		private List<WifiCredential> wifiCredentials;

    public List<WifiAccess> getWifiAccesses() {
        return wifiAccesses;
    }

    public List<WifiCredential> getWifiCredentials() {
        return wifiCredentials;
    }

    public void setWifiAccesses(List<WifiAccess> wifiAccesses) {
        this.wifiAccesses = wifiAccesses;
    }

    public void setWifiCredentials(List<WifiCredential> wifiCredentials) {
        this.wifiCredentials = wifiCredentials;
    }
}
