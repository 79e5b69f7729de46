/*
 * Units attached to a RemainingTime duration, including an UNKNOWN constant.
 */
package com.symetia.mobile.android.air.model;

public enum DurationUnit {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS,
    MONTHS,
    UNKNOWN,
}
