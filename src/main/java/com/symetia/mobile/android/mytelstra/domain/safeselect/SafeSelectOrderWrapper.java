/*
 * Serializable holder that Gson writes as an object under SafeSelectOrder, whose contents are
 * whatever key-value map the constructor receives.
 */
package com.symetia.mobile.android.mytelstra.domain.safeselect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class SafeSelectOrderWrapper implements Serializable {

    @SerializedName("SafeSelectOrder")
    private Map<String, Object> safeSelectOrderMap;

    public SafeSelectOrderWrapper(Map<String, Object> safeSelectOrderMap) {
        this.safeSelectOrderMap = safeSelectOrderMap;
    }

}
