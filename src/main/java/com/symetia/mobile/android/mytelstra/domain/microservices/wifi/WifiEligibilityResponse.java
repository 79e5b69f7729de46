/*
 * Response with one eligibility flag read from isWifiEligible. A missing key leaves it false, so
 * absence reads as not eligible.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiEligibilityResponse implements Serializable {

    private static final long serialVersionUID = 34879250240294136l;

    @SerializedName("isWifiEligible")
    boolean isWifiEligible;

    public boolean isWifiEligible() {
        return isWifiEligible;
    }

}
