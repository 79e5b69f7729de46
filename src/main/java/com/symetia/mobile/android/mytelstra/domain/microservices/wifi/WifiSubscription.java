/*
 * Read-only Wi-Fi subscription record with type, msisdn, status, and activation and end dates, all
 * kept as the raw JSON strings. It has getters only, so its values come from Gson.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiSubscription implements Serializable {
    public static final long serialVersionUID = 987654l;
    /*
     *  "type": "Wi-Fi Internet",
          "msisdn": "0400000000",
          "activationDate": "2020-06-22T06:29:15.555+0000",
          "status": "SUSPENDED"
     */
    @SerializedName("activationDate")
    String activationDate;
    /**
     * Absent from the sample above. The list response sample shows it as an empty string, which is
     * stored as is rather than as null.
     */
    @SerializedName("effectiveEndDate")
    String effectiveEndDate;
    @SerializedName("msisdn")
    String msisdn;
    @SerializedName("status")
    String status;
    @SerializedName("type")
    String type;

    public String getActivationDate() {
        return activationDate;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
