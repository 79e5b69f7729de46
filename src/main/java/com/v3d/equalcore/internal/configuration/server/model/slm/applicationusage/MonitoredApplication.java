package com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage;

/**
 * One monitored application.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class MonitoredApplication {

    private String regex;
    private int activity;
    private int surveyid;

    public String getRegex() {
        return regex;
    }

    public int getActivity() {
        return activity;
    }

    public int getSurveyid() {
        return surveyid;
    }
}
