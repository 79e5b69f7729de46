/*
 * Mutable holder for a duration, its unit and a display string. formattedTime is stored as given
 * and never derived from the other two, so callers must keep all three consistent.
 */
package com.symetia.mobile.android.air.model;

public class RemainingTime {

    /**
     * No range is enforced, so zero or negative values are stored unchanged.
     */
    private long duration;

    private DurationUnit durationUnit;

    private String formattedTime;

    public RemainingTime(long duration, DurationUnit durationUnit, String formattedTime) {
        this.duration = duration;
        this.durationUnit = durationUnit;
        this.formattedTime = formattedTime;
    }

    public long getDuration() {
        return duration;
    }

    public DurationUnit getDurationUnit() {
        return durationUnit;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDurationUnit(DurationUnit durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }
}
