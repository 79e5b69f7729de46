/*
 * One cycle's per-app summary: the cycle number and the app list under the "app" key, with dates
 * and totals inherited from BaseDuiUsageDetails. DetailedDataUsageResponse sorts this list and
 * trims it into top-five and top-twenty views.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.datausageinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryUsageDetails extends BaseDuiUsageDetails {
    private static final long serialVersionUID = 3485992962741051482L;

    @SerializedName("cycle")
    private int cycle;

    @SerializedName("app")
    private List<ApplicationUsageDetails> appUsageDetails = null;

    public int getCycle() {
        return cycle;
    }

    public List<ApplicationUsageDetails> getAppUsageDetails() {
        return appUsageDetails;
    }

    public void setAppUsageDetails(List<ApplicationUsageDetails> appUsageDetails) {
        this.appUsageDetails = appUsageDetails;
    }

}
