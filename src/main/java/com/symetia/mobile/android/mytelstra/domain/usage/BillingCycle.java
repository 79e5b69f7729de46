/*
 * Serializable, Gson-mapped days-remaining count. GroupDataUsage fills one when converting to
 * MobileUsage. An absent JSON field reads as 0.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingCycle implements Serializable {
    @SerializedName("daysRemaining")
    private int daysRemaining;

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }
}
