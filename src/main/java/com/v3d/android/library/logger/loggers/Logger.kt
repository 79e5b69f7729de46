package com.v3d.android.library.logger.loggers

import java.io.Closeable
import java.io.IOException

/**
 * A destination for the engine's logs, registered in the `LoggerRegistry`.
 *
 * The registry hands each message to [formatMessage] and then to [log]; a logger writes only the
 * flags that its [logLevel] enables.
 */
abstract class Logger(val logLevel: LogLevel) : Closeable {

    /**
     * The kind of one message. Each flag is one bit, so a [LogLevel] is the set of flags it lets
     * through.
     */
    enum class LogFlag(val flag: Int, val code: String) {
        VERBOSE(1, "V"),
        DEBUG(2, "D"),
        INFO(4, "I"),
        WARNING(8, "W"),
        ERROR(16, "E")
    }

    /**
     * How much a logger writes: each level lets through its own flag and every more severe one.
     */
    enum class LogLevel(val flag: Int) {
        OFF(0),
        ERROR(16),
        WARNING(16 or 8),
        INFO(16 or 8 or 4),
        DEBUG(16 or 8 or 4 or 2),
        VERBOSE(16 or 8 or 4 or 2 or 1)
    }

    /**
     * Formats [message] into the entry that this logger writes.
     */
    fun formatMessage(logFlag: LogFlag, tag: String?, message: String): String =
        formatEntry(logFlag, tag, message)

    /**
     * Writes an entry that [formatMessage] made. A failure to write is dropped, so that logging
     * never breaks the caller.
     */
    fun log(logFlag: LogFlag, tag: String?, message: String) {
        try {
            write(logFlag, tag, message)
        } catch (e: IOException) {
            // Nowhere left to report it.
        }
    }

    /**
     * Builds the text of one entry; subclasses add their own prefix around it.
     */
    protected open fun formatEntry(logFlag: LogFlag, tag: String?, message: String): String = message

    /**
     * Writes one formatted entry to this logger's destination.
     */
    protected abstract fun write(logFlag: LogFlag, tag: String?, message: String)
}
