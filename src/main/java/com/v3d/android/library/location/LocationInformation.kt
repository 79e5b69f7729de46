/*
 * Copies a snapshot of an Android Location (accuracy, altitude, bearing, coordinates, provider,
 * speed and time) into read-only fields and tags it with a Source. A source passed by the caller
 * is used as is; a null one is inferred from the provider name. Equality compares the floating
 * fields with compareTo, which orders NaN and signed zeros the way the boxed hashCode values do,
 * so equal instances also hash alike.
 */
package com.v3d.android.library.location

import android.location.Location

class LocationInformation(location: Location, sourceParam: Source?) {

    enum class Source {
        DISABLED,
        NETWORK,
        GPS,
        FUSED;

        /**
         * Empty companion, which lets extension members be declared on Source.Companion.
         */
        companion object
    }

    val accuracy = location.accuracy
    val altitude = location.altitude
    val bearing = location.bearing
    val latitude = location.latitude
    val longitude = location.longitude
    /**
     * The !! makes construction throw NullPointerException for a Location whose provider is null.
     */
    val provider: String = location.provider!!
    val speed = location.speed
    val time = location.time

    val source: Source

    init {
        // Example: a null sourceParam with provider "fused" gives FUSED, while an unmatched name
        // such as "passive" falls to DISABLED.
        source =
            sourceParam ?: when (location.provider) {
                "gps" -> Source.GPS
                "network" -> Source.NETWORK
                "fused" -> Source.FUSED
                else -> Source.DISABLED
            }
    }

    override fun toString(): String {
        return "LocationInformation(source=$source, accuracy=$accuracy, altitude=$altitude, bearing=$bearing, latitude=$latitude, longitude=$longitude, provider=$provider, speed=$speed, time=$time)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationInformation) return false

        return accuracy.compareTo(other.accuracy) == 0 &&
               altitude.compareTo(other.altitude) == 0 &&
               bearing.compareTo(other.bearing) == 0 &&
               latitude.compareTo(other.latitude) == 0 &&
               longitude.compareTo(other.longitude) == 0 &&
               provider == other.provider &&
               speed.compareTo(other.speed) == 0 &&
               time == other.time &&
               source == other.source
    }

    override fun hashCode(): Int {
        var result = accuracy.hashCode()
        result = 31 * result + altitude.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
