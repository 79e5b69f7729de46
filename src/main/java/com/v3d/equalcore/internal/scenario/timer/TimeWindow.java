/*
 * Immutable span in milliseconds, made of a start and a duration; the end is derived from them, so
 * the three always agree.
 */
package com.v3d.equalcore.internal.scenario.timer;

public final class TimeWindow {

    private final long start;
    private final long duration;

    public TimeWindow(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getEnd() {
        return this.start + this.duration;
    }

    public long getStart() {
        return this.start;
    }
}
