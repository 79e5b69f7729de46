/*
 * One day's usage: the date, that day's total, and the per-app breakdown from the "app" key.
 * DetailedDataUsageResponse copies these records out of a DetailUsage and orders them newest date
 * first.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.datausageinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DailyUsageDetails implements Serializable {
    private static final long serialVersionUID = 7403960464773676008L;

    @SerializedName("date")
    private Date date;

    @SerializedName("dayUsage")
    private double dayUsage;

    @SerializedName("app")
    private List<ApplicationUsageDetails> appUsageDetails = null;

    public List<ApplicationUsageDetails> getAppUsageDetails() {
        return appUsageDetails;
    }

    public Date getDate() {
        return date;
    }

    public double getDayUsage() {
        return dayUsage;
    }


}
