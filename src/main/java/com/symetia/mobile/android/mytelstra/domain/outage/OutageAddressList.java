/*
 * Holds the OutageAddress entries that Gson reads from a "results" array. The list is returned and
 * set by reference, and it stays null when the key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.outage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OutageAddressList implements Serializable {

    private static final long serialVersionUID = -2463839036395701684L;
    @SerializedName("results")
    private List<OutageAddress> addressResults;

    /**
     * @return the addressResults
     */
    public List<OutageAddress> getAddressResults() {
        return addressResults;
    }

    /**
     * @param addressResults the addressResults to set
     */
    public void setAddressResults(List<OutageAddress> addressResults) {
        this.addressResults = addressResults;
    }

}
