/*
 * Unwraps a JSON reply whose "LocalityResponse" key holds an array of localities.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

import java.util.Collections;
import java.util.List;

public class LocalityResponseWrapper implements DomainWrapper<List<LocalityResponse>>{

    @SerializedName("LocalityResponse")
    private List<LocalityResponse> localityResponseList;

    /**
     * Returns a read-only view, so calls that add or remove items throw
     * UnsupportedOperationException. getDomain, by contrast, returns the modifiable list itself.
     */
    public List<LocalityResponse> getLocalityResponseList() {
        return Collections.unmodifiableList(localityResponseList);
    }

    @Override
    public List<LocalityResponse> getDomain() {
        return localityResponseList;
    }

}
