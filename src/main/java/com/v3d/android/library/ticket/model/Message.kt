/*
 * Holds one ticket message: its timestamp, text, whether it was received or sent, and whether it
 * has been read.
 */
package com.v3d.android.library.ticket.model

import androidx.annotation.Keep

import java.util.Date

@Keep
data class Message(
    val date: Date,
    val text: String,
    val direction: Direction,
    val read: Boolean
) {

    /**
     * Stamps the current time and marks the message as outgoing and already read.
     */
    constructor(text: String): this(Date(), text, Direction.OUTGOING, true)

    @Keep
    enum class Direction {
        INCOMING,
        OUTGOING,
    }
}
