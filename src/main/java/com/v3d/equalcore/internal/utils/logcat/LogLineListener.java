package com.v3d.equalcore.internal.utils.logcat;

/**
 * Receives the lines of a {@link LogcatReader} that match the pattern it was added with.
 */
public interface LogLineListener {

    /**
     * @param lineTimestamp time of the line, in milliseconds since the epoch (the time it was read
     *                      when the line carries none)
     * @param line          the whole log line
     */
    void onLogLine(long lineTimestamp, String line);
}
