package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

import java.util.List;

/**
 * Application statistics sampling.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatisticsParameters {

    private int interval;
    private int technology_detail;
    private int monitoring_conditions;
    private List<ApplicationStatisticsRegex> application_statistics_regex;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int value) {
        this.interval = value;
    }

    public int getTechnologyDetail() {
        return technology_detail;
    }

    public void setTechnologyDetail(int value) {
        this.technology_detail = value;
    }

    public int getMonitoringConditions() {
        return monitoring_conditions;
    }

    public void setMonitoringConditions(int value) {
        this.monitoring_conditions = value;
    }

    public List<ApplicationStatisticsRegex> getApplicationStatisticsRegex() {
        return application_statistics_regex;
    }

    public void setApplicationStatisticsRegex(List<ApplicationStatisticsRegex> value) {
        this.application_statistics_regex = value;
    }
}
