package com.v3d.equalcore.internal.configuration.server.model;

/**
 * One OCM chained test.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class OcmChainedtestScenario {

    private Steps steps;
    private SurveyTest surveytest;
    private Gps gps;
    private int spoolmode;
    private int iteration;
    private int duration;
    private int surveymode;
    private String label;

    public Steps getSteps() {
        return steps;
    }

    public SurveyTest getSurveyTest() {
        return surveytest;
    }

    public Gps getGps() {
        return gps;
    }

    public int getSpoolmode() {
        return spoolmode;
    }

    public int getIteration() {
        return iteration;
    }

    public int getDuration() {
        return duration;
    }

    public int getSurveymode() {
        return surveymode;
    }

    public String getLabel() {
        return label;
    }
}
