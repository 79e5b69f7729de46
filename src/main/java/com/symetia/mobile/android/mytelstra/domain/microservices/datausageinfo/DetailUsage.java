/*
 * One cycle's daily breakdown: the cycle number and the per-day records under the "daily" key,
 * added to the date window and totals inherited from BaseDuiUsageDetails.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.datausageinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailUsage extends BaseDuiUsageDetails {
    private static final long serialVersionUID = -1403172828502253190L;

    @SerializedName("cycle")
    private int cycle;

    @SerializedName("daily")
    private List<DailyUsageDetails> dailyUsageDetails = null;

    public int getCycle() {
        return cycle;
    }

    public List<DailyUsageDetails> getDailyUsageDetails() {
        return dailyUsageDetails;
    }

    public void setDailyUsageDetails(List<DailyUsageDetails> dailyUsageDetails) {
        this.dailyUsageDetails = dailyUsageDetails;
    }

}
