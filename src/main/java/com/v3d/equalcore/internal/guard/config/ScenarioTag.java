package com.v3d.equalcore.internal.guard.config;

/**
 * One weekly time window during which measurements may run: a day of the week with a start and a
 * stop time, both kept as the raw "HH:mm" strings of the configuration.
 */
public class ScenarioTag {

    // Day of the week, as Calendar.DAY_OF_WEEK
    private final int dayOfWeek;

    // Window start, "HH:mm"
    private final String startTime;

    // Window end, "HH:mm"
    private final String stopTime;

    public ScenarioTag(int dayOfWeek, String startTime, String stopTime) {
        this.dayOfWeek = dayOfWeek;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }
}
