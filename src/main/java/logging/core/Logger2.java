package logging.core;

import android.util.Log;

import java.util.Locale;

/**
 * The app's logger: formats a message with its arguments (as {@link String#format}) and writes it
 * to the Android log.
 */
public final class Logger2 {

    /** Tag of every entry written by this logger. */
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    /** Logs a plain trace message. */
    public static void log(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    /** Logs a debug message. */
    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** Logs an info message. */
    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /** Logs a warning message. */
    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    /** Logs an error message. */
    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    /** Logs an error message with the exception that caused it. */
    public static void error(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    /** Applies the arguments to the message; a message without arguments is kept as it is. */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
