package com.v3d.acra.i;

import android.util.Log;

/**
 * Logger writing to logcat under the tag it is given.
 */
public class DefaultLogger implements Logger {

    @Override
    public int warn(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    @Override
    public int warn(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int error(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
