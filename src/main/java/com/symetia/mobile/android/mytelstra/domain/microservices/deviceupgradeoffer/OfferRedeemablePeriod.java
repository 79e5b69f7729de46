package com.symetia.mobile.android.mytelstra.domain.microservices.deviceupgradeoffer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * The dates between which a device upgrade offer can be redeemed.
 */
public class OfferRedeemablePeriod implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("startDate")
    private Date startDate;

    @SerializedName("endDate")
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
