/*
 * Top-level response holding the list of WifiSubscription entries under wifiSubscriptions. Only a
 * getter exists, so the list is filled by Gson: it is null if the key is missing, and an empty
 * array yields an empty list.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WifiSubscriptionResponse implements Serializable {
    public static final long serialVersionUID = 987656l;
    /**
     * {
     *
     *         "wifiSubscriptions": [
     *
     *             {
     *
     *                 "type": "Wi-FiTrial",
     *
     *                 "msisdn": "0400000000",
     *
     *                 "activationDate": "2020-06-22T07:08:27.266+0000",
     *
     *                 "effectiveEndDate": ""
     *
     *             }
     *
     *         ]
     *
     *     }
     */

    @SerializedName("wifiSubscriptions")
    List<WifiSubscription> wifiSubscriptions;

    public List<WifiSubscription> getWifiSubscriptions() {
        return wifiSubscriptions;
    }
}
