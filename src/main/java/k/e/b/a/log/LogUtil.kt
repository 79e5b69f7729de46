package k.e.b.a.log

import com.v3d.android.library.logger.loggers.Logger

/**
 * Measure the time taken to execute the [method] and log it.
 */
inline fun <R> measureTime(tag: String, method: () -> R): R {
    // Wall-clock time, so a system clock change during method can skew or even negate the result.
    val startTime = System.currentTimeMillis()
    val result = method()
    val endTime = System.currentTimeMillis()
    // Logged at verbose, so it only appears with loggers whose level enables verbose.
    verbose(tag, "Took ${endTime - startTime} ms to execute '$tag'")
    return result
}

/**
 * Log a debug message.
 */
fun debug(tag: String?, message: String?) =
    LoggerRegistry.log(Logger.LogFlag.DEBUG, tag, message)

/**
 * Log a debug message about an exception.
 */
fun debug(tag: String?, throwable: Throwable, message: String?) =
    LoggerRegistry.log(Logger.LogFlag.DEBUG, tag, message.formatException(throwable))

/**
 * Log an error message.
 *
 * @param message The message to log.
 */
fun error(tag: String?, message: String?) =
    LoggerRegistry.log(Logger.LogFlag.ERROR, tag, message)

/**
 * Format exceptions properly.
 */
private fun String?.formatException(throwable: Throwable) =
    "[EXCEPTION] $this (${throwable.message})"

/**
 * Log an info message.
 */
fun info(tag: String?, message: String?) =
    LoggerRegistry.log(Logger.LogFlag.INFO, tag, message)

/**
 * Log an info message about an exception.
 */
fun info(tag: String?, throwable: Throwable, message: String?) =
    LoggerRegistry.log(Logger.LogFlag.INFO, tag, message.formatException(throwable))

/**
 * Log a verbose message.
 */
fun verbose(tag: String?, message: String?)
        = LoggerRegistry.log(Logger.LogFlag.VERBOSE, tag, message)

/**
 * Log a warning message.
 */
fun warning(tag: String?, message: String?)
        = LoggerRegistry.log(Logger.LogFlag.WARNING, tag, message)

/**
 * Log a warning message about an exception.
 */
fun warning(tag: String?, throwable: Throwable, message: String?)
        = LoggerRegistry.log(Logger.LogFlag.WARNING, tag, message.formatException(throwable))
