/*
 * Shared base for per-cycle usage records: the cycle's start and end dates, its total usage and
 * its highest usage. DetailedDataUsageResponse reads the dates for each cycle, requires totalUsage
 * above 0 when it picks a cycle, and rounds highestUsage.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.datausageinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class BaseDuiUsageDetails implements Serializable {

    @SerializedName("cycleEndDate")
    private Date cycleEndDate;

    @SerializedName("cycleStartDate")
    private Date cycleStartDate;

    @SerializedName("totalUsage")
    private double totalUsage;

    /**
     * Has no setter, so only deserialization fills it; a value that rounds to 0 makes
     * hasValidDailyDetailsUsage false.
     */
    @SerializedName("highestUsage")
    private double highestUsage;

    public Date getCycleEndDate() {
        return cycleEndDate;
    }

    public Date getCycleStartDate() {
        return cycleStartDate;
    }

    public double getHighestUsage() {
        return highestUsage;
    }

    public double getTotalUsage() {
        return totalUsage;
    }


    public void setCycleEndDate(Date cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleStartDate(Date cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
    }

    public void setTotalUsage(double totalUsage) {
        this.totalUsage = totalUsage;
    }

}
