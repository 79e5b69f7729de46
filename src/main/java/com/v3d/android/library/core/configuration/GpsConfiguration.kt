/*
 * Holds an immutable, serializable set of GPS settings: a status code, search time, accuracy,
 * mode, location trigger and an activity flag. The no-argument constructor sets status to 2 and
 * every numeric field to -1, so such an instance reads as disabled. isEnabled is true only when
 * status is 1. Equality and hashing cover all six fields, so two instances built from the same
 * values compare equal and hash alike.
 */
package com.v3d.android.library.core.configuration

import java.io.Serializable

class GpsConfiguration : Serializable {

    val status: Int
    val searchTime: Long
    val accuracy: Int
    val mode: Int
    val locationTrigger: Int
    /**
     * The JvmName makes the Java getter isActivityEnabled() instead of getActivityEnabled().
     */
    @get:JvmName("isActivityEnabled")
    val activityEnabled: Boolean

    /**
     * Only status 1 counts as enabled; the default 2 and any other value read as disabled.
     */
    val isEnabled: Boolean
        get() = status == 1

    constructor() {
        status = 2
        searchTime = -1
        accuracy = -1
        mode = -1
        locationTrigger = -1
        activityEnabled = false
    }

    constructor(status: Int, searchTime: Long, accuracy: Int, mode: Int, locationTrigger: Int, activityEnabled: Boolean) {
        this.status = status
        this.searchTime = searchTime
        this.accuracy = accuracy
        this.mode = mode
        this.locationTrigger = locationTrigger
        this.activityEnabled = activityEnabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GpsConfiguration

        if (status != other.status) return false
        if (searchTime != other.searchTime) return false
        if (accuracy != other.accuracy) return false
        if (mode != other.mode) return false
        if (locationTrigger != other.locationTrigger) return false
        if (activityEnabled != other.activityEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status
        // searchTime is a Long, so it goes through hashCode(), while the Int fields are folded in
        // directly.
        result = 31 * result + searchTime.hashCode()
        result = 31 * result + accuracy
        result = 31 * result + mode
        result = 31 * result + locationTrigger
        result = 31 * result + activityEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "GpsConfiguration(status=$status, searchTime=$searchTime, accuracy=$accuracy, mode=$mode, locationTrigger=$locationTrigger, activityEnabled=$activityEnabled)"
    }
}
