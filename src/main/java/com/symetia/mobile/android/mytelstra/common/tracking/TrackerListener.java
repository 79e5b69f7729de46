/*
 * Receives the event strings and throwables that the tracker dispatches to each registered
 * listener.
 */
package com.symetia.mobile.android.mytelstra.common.tracking;

public interface TrackerListener {
    void log(String message);

    void recordException(Throwable throwable);
}
