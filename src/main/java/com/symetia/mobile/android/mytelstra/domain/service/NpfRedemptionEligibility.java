/*
 * Gson-mapped, read-only eligibility answer with an earliest and a latest redemption date. All
 * three fields are kept as the raw strings from the response.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NpfRedemptionEligibility implements Serializable {

    private static final long serialVersionUID = 703482844898028505L;

    @SerializedName("earliestNPFRedemptionDate")
    private String earliestNPFRedemptionDate;

    @SerializedName("isEligible")
    private String isEligible;

    @SerializedName("latestNPFRedemptionDate")
    private String latestNPFRedemptionDate;

    public String getEarliestNPFRedemptionDate() {
        return earliestNPFRedemptionDate;
    }

    /**
     * Eligibility arrives as text, not a boolean, so callers compare the string themselves; a
     * missing key yields null.
     */
    public String getIsEligible() {
        return isEligible;
    }

    public String getLatestNPFRedemptionDate() {
        return latestNPFRedemptionDate;
    }

}
