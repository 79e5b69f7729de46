package k.e.b.a.log

import com.v3d.android.library.logger.loggers.Logger

/**
 * The [LoggerRegistry] is the central point of logging.
 *
 * Each log is forwarded to every registered [Logger] whose level enables the log flag.
 */
object LoggerRegistry {

    /**
     * Insertion order is kept, so loggers receive each message in the order they were registered.
     */
    private val loggers = LinkedHashSet<Logger>()

    /** Adds a logger to the registry. */
    @Synchronized
    fun addLogger(logger: Logger) = apply {
        loggers.add(logger)
    }

    /**
     * Removes and closes all the loggers contained in the registry.
     */
    fun removeAllLoggers() = synchronized(this) {
        // Each logger is removed before it is closed, so the loop always shrinks the set and stops
        // even if a logger fails to close.
        while (loggers.isNotEmpty()) {
            loggers.first().apply {
                loggers.remove(this)
                close()
            }
        }
        this
    }


    /**
     * Forwards the logging to the registered loggers if allowed according to their [Logger.LogLevel].
     *
     * @param logFlag informative Log flag about the log
     * @param tag tag associated with the log
     * @param message message to log; null messages are ignored
     */
    @Synchronized
    fun log(logFlag: Logger.LogFlag, tag: String?, message: String?) =
        loggers.forEach {
            // The bitwise and is non-zero only when the logger level includes this flag; for
            // example, a flag of 4 against a level of 6 gives 4.
            if (logFlag.flag and it.logLevel.flag >= 1 && message != null) {
                it.log(
                    logFlag,
                    tag,
                    it.formatMessage(logFlag, tag, message)
                )
            }
        }

}
