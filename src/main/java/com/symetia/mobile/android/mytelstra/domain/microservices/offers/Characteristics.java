/*
 * Carries the InPlanPicks counters Gson reads from the inPlanPicks key; getInPlanPicks returns
 * null when that key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Characteristics implements Serializable {

    private static final long serialVersionUID = -3260167826470701935L;

    @SerializedName("inPlanPicks")
    private InPlanPicks inPlanPicks;

    /**
     * @return the inPlanPicks
     */
    public InPlanPicks getInPlanPicks() {
        return inPlanPicks;
    }

}
