package com.v3d.equalcore.internal.configuration.server.model;

/**
 * A weekly time window (HH:mm) of a schedule.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Period {

    private int weekday;
    private String start;
    private String end;

    public int getWeekday() {
        return weekday;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
