package com.v3d.android.library.location.abstracts

data class LocationParameters(
    val mode: Mode,
    val interval: Long = when(mode) {
        /**
         * Battery saving asks for a fix every 15 s and accepts them no faster than every 3 s.
         */
        Mode.BATTERY_SAVING -> 15000L
        Mode.HIGH_ACCURACY -> 5000L
    },
    val fastestInterval: Long = when(mode) {
        Mode.BATTERY_SAVING -> 3000L
        Mode.HIGH_ACCURACY -> 1000L
    }
)
