/*
 * Units for usage amounts, covering data sizes, time spans and an UNKNOWN fallback.
 */
package com.symetia.mobile.android.mytelstra.viewmodel;

public enum UsageDataUnit {
    GB,
    MB,
    KB,
    TB,
    DAYS,
    HOURS,
    MINUTES,
    UNKNOWN,
}
