package com.v3d.android.library.location.abstracts

data class LocationParameters(
    val mode: Mode,
    val interval: Long = when(mode) {
        /**
         * Low mode asks for a fix every 15 s and accepts them no faster than every 3 s.
         */
        Mode.LOW -> 15000L
        Mode.HIGH -> 5000L
    },
    val fastestInterval: Long = when(mode) {
        Mode.LOW -> 3000L
        Mode.HIGH -> 1000L
    }
)
