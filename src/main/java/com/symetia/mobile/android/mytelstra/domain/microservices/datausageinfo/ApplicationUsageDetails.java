/*
 * Describes one app's data usage: raw usage, percentage of the total, category and name, all
 * mapped by Gson. DetailedDataUsageResponse sorts these by usage and uses the name to set the
 * Miscellaneous entry apart.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.datausageinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationUsageDetails implements Serializable {
    private static final long serialVersionUID = 4629238305987632362L;

    @SerializedName("usage")
    private double usage;

    @SerializedName("usagePercentage")
    private double usagePercentage;

    @SerializedName("category")
    private String category;

    @SerializedName("name")
    private String name;

    public static final String DUI_MISCELLANEOUS_APP = "Miscellaneous";


    public String getCategory() {
        return category;
    }

    /**
     * Casts instead of rounding, so 12.9 becomes 12 and anything under 1 becomes 0, which drops
     * the app from the top-twenty list.
     */
    public int getUsagePercentage() {
        return (int) usagePercentage;
    }

    public double getUsage() {
        return usage;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Null-safe and case-insensitive, so "MISCELLANEOUS" matches too.
     */
    public boolean isMiscellaneousUsagePresent() {
        return name != null && name.equalsIgnoreCase(DUI_MISCELLANEOUS_APP);
    }

    public void setName(String name) {
        this.name = name;
    }
}
