package com.v3d.acra.i;

/**
 * Where the crash reporter writes its own log lines; V3DACRA.enableLog swaps it.
 */
public interface Logger {

    int warn(String tag, String msg, Throwable tr);

    int warn(String tag, String msg);

    int info(String tag, String msg);

    int error(String tag, String msg, Throwable tr);

    int error(String tag, String msg);
}
