package com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats;

/**
 * Which application statistics are collected.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class ApplicationStatisticsServices {

    private ApplicationStatisticsVolume application_statistics_volume;
    private ApplicationStatisticsUsage application_statistics_usage;
    private ApplicationStatisticsThroughput application_statistics_throughput;

    public ApplicationStatisticsVolume getApplicationStatisticsVolume() {
        return application_statistics_volume;
    }

    public void setApplicationStatisticsVolume(ApplicationStatisticsVolume value) {
        this.application_statistics_volume = value;
    }

    public ApplicationStatisticsUsage getApplicationStatisticsUsage() {
        return application_statistics_usage;
    }

    public void setApplicationStatisticsUsage(ApplicationStatisticsUsage value) {
        this.application_statistics_usage = value;
    }

    public ApplicationStatisticsThroughput getApplicationStatisticsThroughput() {
        return application_statistics_throughput;
    }

    public void setApplicationStatisticsThroughput(ApplicationStatisticsThroughput value) {
        this.application_statistics_throughput = value;
    }
}
