package com.symetia.mobile.android.mytelstra.view

import java.util.Date

/**
 * Turns a timestamp in seconds since the epoch (as the ticket server sends it) into a [Date].
 */
fun Int.toDate(): Date = Date(this * 1000L)
