package app.ticket.storage

import java.util.Date

/**
 * Turns the dates of the ticket tables into the epoch milliseconds they are stored as.
 */
class DateConverter {

    /**
     * A missing date is stored as 0, the value the date columns read back as when NULL.
     */
    fun toMillis(date: Date?): Long = date?.time ?: 0L
}
