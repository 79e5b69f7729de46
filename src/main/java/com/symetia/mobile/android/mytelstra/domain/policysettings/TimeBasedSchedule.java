/*
 * Carries one schedule window as start and end day and time plus a duration in hours and minutes,
 * all held as strings, with the date fields mapped to "startDay" and "endDay" keys.
 */
package com.symetia.mobile.android.mytelstra.domain.policysettings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeBasedSchedule implements Serializable {

    private static final long serialVersionUID = 6555136427047506618L;
    @SerializedName("durationHours")
    String durationHours;
    @SerializedName("durationMinutes")
    String durationMinutes;
    @SerializedName("endDay")
    String endDate;
    @SerializedName("endTime")
    String endTime;
    @SerializedName("startDay")
    String startDate;
    @SerializedName("startTime")
    String startTime;
}
