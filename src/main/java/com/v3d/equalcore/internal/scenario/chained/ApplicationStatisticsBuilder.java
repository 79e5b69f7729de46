/*
 * Builds the application-statistics settings as a list of exactly two State objects: a
 * FlagsSettings describing whether and how statistics are collected, then an empty PairSettings.
 * Collection is switched on only when a server configuration exists, the inherited execution
 * context reports data collection enabled, and the whole nested statistics-parameters chain is
 * present. Otherwise a fully disabled FlagsSettings is produced. The order of the two entries is
 * fixed, so callers appending this list always get the flags first.
 */
package com.v3d.equalcore.internal.scenario.chained;

import com.v3d.equalcore.internal.trigger.settings.FlagsSettings;
import com.v3d.equalcore.internal.trigger.settings.PairSettings;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.slm.SlmApplicationStatistics;

import java.util.ArrayList;

public class ApplicationStatisticsBuilder extends StepConfigBuilder {
    final private CustomerConfiguration customerConfig;

    public ApplicationStatisticsBuilder(CustomerConfiguration customerConfig, ServerConfiguration serverConfiguration, UserSettings userSettings) {
        super(serverConfiguration, userSettings);
        this.customerConfig = customerConfig;
    }


    /**
     * The dataCollect argument only affects the API-technology flag. Every path returns a new list
     * of size two, including the disabled path.
     */
    public ArrayList<State> buildStatistics(boolean dataCollect) {
        ArrayList<State> settings = new ArrayList<>();
        // The conditions are checked left to right, so each getter in the chain is reached only
        // after its parent has been checked for null. Short-circuiting keeps the deeper calls from
        // running when an earlier link is missing.
        boolean isEnableStat = serverConfiguration != null && executionContext.isDataCollectEnabled() && serverConfiguration.getConfiguration().getApplicationStatistics() != null && serverConfiguration.getConfiguration().getApplicationStatistics().getSlm() != null && serverConfiguration.getConfiguration().getApplicationStatistics().getSlm().getApplicationStatisticsParameters() != null;
        FlagsSettings applicationStatsConf;

        if (isEnableStat) {

            boolean isEnableUserCube = customerConfig.isUserInterfaceCube();
            // The flag is true only when the caller passes dataCollect and the technology detail
            // equals 0. For example, a detail of 1 gives false even with dataCollect true.
            boolean isApiTechnology = dataCollect && this.serverConfiguration.getConfiguration().getApplicationStatistics().getSlm().getApplicationStatisticsParameters().getTechnologyDetail() == 0;
            SlmApplicationStatistics slm = serverConfiguration.getConfiguration().getApplicationStatistics().getSlm();
            int tempThroughputPolicy;

            // Screen throughput gives policy 2, any other throughput setting 1, no throughput service -1
            if (slm.getApplicationStatisticsServices() != null && slm.getApplicationStatisticsServices().getApplicationStatisticsThroughput() != null) {
                if (slm.getApplicationStatisticsServices().getApplicationStatisticsThroughput().getScreen() == 1) {
                    tempThroughputPolicy = 2;
                } else {
                    tempThroughputPolicy = 1;
                }
            } else {
                tempThroughputPolicy = -1;
            }

            applicationStatsConf = new FlagsSettings(true, isEnableUserCube, isApiTechnology, tempThroughputPolicy);
        } else {
            // When disabled, all three booleans are false and the throughput policy is -1, the
            // same value used when no throughput service is configured.
            applicationStatsConf = new FlagsSettings(false, false, false, -1);
        }

        settings.add(applicationStatsConf);
        PairSettings device = new PairSettings();

        settings.add(device);
        return settings;
    }


}
