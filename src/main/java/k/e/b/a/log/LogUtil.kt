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

/**
 * The logging entry point under the name its callers use: `LogUtil.verbose(...)` from Java and
 * Kotlin alike. Each member forwards to the top-level functions above, so every message goes
 * through the [LoggerRegistry].
 */
object LogUtil {

    /** An action whose execution time [measureTime] logs. */
    fun interface Action {
        fun execute()
    }

    @JvmStatic
    fun verbose(tag: String?, message: String?) = k.e.b.a.log.verbose(tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = k.e.b.a.log.debug(tag, message)

    @JvmStatic
    fun debug(tag: String?, throwable: Throwable, message: String?) = k.e.b.a.log.debug(tag, throwable, message)

    @JvmStatic
    fun info(tag: String?, message: String?) = k.e.b.a.log.info(tag, message)

    @JvmStatic
    fun info(tag: String?, throwable: Throwable, message: String?) = k.e.b.a.log.info(tag, throwable, message)

    @JvmStatic
    fun warning(tag: String?, message: String?) = k.e.b.a.log.warning(tag, message)

    @JvmStatic
    fun warning(tag: String?, throwable: Throwable, message: String?) = k.e.b.a.log.warning(tag, throwable, message)

    @JvmStatic
    fun error(tag: String?, message: String?) = k.e.b.a.log.error(tag, message)

    @JvmStatic
    fun error(tag: String?, throwable: Throwable, message: String?) =
        LoggerRegistry.log(Logger.LogFlag.ERROR, tag, message.formatException(throwable))

    /** Short form of [verbose]. */
    @JvmStatic
    fun v(tag: String?, message: String?) = verbose(tag, message)

    /** Short form of [debug]. */
    @JvmStatic
    fun d(tag: String?, message: String?) = debug(tag, message)

    /** Short form of [info]. */
    @JvmStatic
    fun i(tag: String?, message: String?) = info(tag, message)

    /** Short form of [warning]. */
    @JvmStatic
    fun w(tag: String?, message: String?) = warning(tag, message)

    /** Another name of [warning]. */
    @JvmStatic
    fun warn(tag: String?, message: String?) = warning(tag, message)

    /** Logs a message that has no level of its own (a recovered failure): as a warning. */
    @JvmStatic
    fun log(tag: String?, message: String?) = warning(tag, message)

    /** Logs an exception caught while doing [message]'s work, as an error. */
    @JvmStatic
    fun logException(tag: String?, throwable: Throwable, message: String?) = error(tag, throwable, message)

    /** Runs [method] and logs the time it took (see the top-level measureTime). */
    @JvmStatic
    fun <R> measureTime(tag: String, method: () -> R): R = k.e.b.a.log.measureTime(tag, method)

    /** Runs [action] and logs the time it took. */
    @JvmStatic
    fun measureTime(tag: String, action: Action) = k.e.b.a.log.measureTime(tag) { action.execute() }

    /** Another name of [measureTime]. */
    @JvmStatic
    fun <R> trace(tag: String, method: () -> R): R = measureTime(tag, method)
}
