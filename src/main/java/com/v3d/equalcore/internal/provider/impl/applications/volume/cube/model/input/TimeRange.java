/*
 * Holds an immutable pair of start and end times with a derived duration and value equality. It
 * prints both the raw numbers and formatted dates.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeRange {

    private final long startTime;

    private final long endTime;

    public TimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * No ordering is enforced, so an end before the start gives a negative duration: 1000 to 400
     * gives -600.
     */
    public long getDuration() {
        return endTime - startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so no subclass instance equals a TimeRange.
        if (o == null || TimeRange.class != o.getClass()) return false;

        TimeRange that = (TimeRange) o;
        return startTime == that.startTime
                && endTime == that.endTime;
    }

    @Override
    public int hashCode() {
        int result = (int) (startTime ^ (startTime >>> 32));
        return 31 * result + (int) (endTime ^ (endTime >>> 32));
    }

    @Override
    public String toString() {
        // A new formatter is created on each call, using the default locale and time zone.
        DateFormat df = SimpleDateFormat.getDateTimeInstance();
        return "DurationBucket{" +
                "mStartTimeInMillis=" + startTime +
                " (" + df.format(new Date(startTime)) + ")" +
                ", mEndTimeInMillis=" + endTime +
                " (" + df.format(new Date(endTime)) + ")" +
                '}';
    }

}
