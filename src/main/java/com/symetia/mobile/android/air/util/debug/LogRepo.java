/*
 * Static logging facade whose four methods, i, d, e and w, all pass their message unchanged to one
 * private log method, so the level of a message is not kept.
 */
package com.symetia.mobile.android.air.util.debug;

public class LogRepo {

    private static LogDb db;

    // Debug logging is disabled; messages are discarded.
    private static void log(String log) {
    }

    public static void clearLogs() {
    }

    public static void i(String log) {
        LogRepo.log(log);
    }

    public static void d(String log) {
        LogRepo.log(log);
    }

    public static void e(String log) {
        LogRepo.log(log);
    }

    public static void w(String log) {
        LogRepo.log(log);
    }
}
