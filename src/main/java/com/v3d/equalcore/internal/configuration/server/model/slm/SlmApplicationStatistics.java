package com.v3d.equalcore.internal.configuration.server.model.slm;

import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsParameters;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsServices;

/**
 * Application statistics monitoring.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SlmApplicationStatistics {

    private ApplicationStatisticsParameters application_statistics_parameters;
    private ApplicationStatisticsServices application_statistics_services;

    public ApplicationStatisticsParameters getApplicationStatisticsParameters() {
        return application_statistics_parameters;
    }

    public ApplicationStatisticsServices getApplicationStatisticsServices() {
        return application_statistics_services;
    }
}
