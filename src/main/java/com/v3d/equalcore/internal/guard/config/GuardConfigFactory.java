/*
 * Builds a GuardConfig from the server configuration and the user settings. When a server
 * configuration exists and data collection is enabled, battery and scheduling come from the
 * server. Otherwise battery and scheduling take their disabled defaults.
 */
package com.v3d.equalcore.internal.guard.config;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.server.model.Period;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.settings2.UserSettings;

import java.util.ArrayList;

/**
 * Used to create a guard configuration from the server configuration and the user settings
 */

public class GuardConfigFactory {
    /**
     * Create the guard configuration
     */
    public GuardConfig createConfig(ServerConfiguration serverConfig, UserSettings userSettings) {
        // userSettings is read in both branches and must not be null. A null serverConfig falls
        // back to the defaults below.
        if (serverConfig != null && userSettings.isDataCollectEnabled()) {
            BatteryProtectionSettings batteryProtection = new BatteryProtectionSettings(
                    serverConfig.getConfiguration().getBatteryProtection().isEnable(),
                    serverConfig.getConfiguration().getBatteryProtection().getThreshold(),
                    serverConfig.getConfiguration().getBatteryProtection().isRestartoncharge()
            );
            // Roaming is OFF whenever the user disallows roaming data collection, whatever the
            // server says.
            RoamingMode roamingMode = userSettings.isDataCollectInRoamingEnabled() ? serverConfig.getDataCollectInRoamingWithCustomThreshold() : RoamingMode.OFF;
            RoamingSettings roamingSettings = new RoamingSettings(roamingMode);
            ArrayList<ScenarioTag> periods = new ArrayList<>();
            // Each server Period becomes one ScenarioTag with the same weekday, start and end, and
            // an empty server list gives empty periods.
            for (Period period : serverConfig.getConfiguration().getScheduling().getPeriod()) {
                periods.add(new ScenarioTag(period.getWeekday(), period.getStart(), period.getEnd()));
            }
            SchedulingSettings schedulingSettings = new SchedulingSettings(
                    serverConfig.getConfiguration().getScheduling().isEnabled(),
                    periods
            );
            return new GuardConfig(batteryProtection, roamingSettings, schedulingSettings);
        }

        // In this fallback, a user who allows roaming collection gets WIFI_ONLY instead of the
        // server's mode.
        return new GuardConfig(new BatteryProtectionSettings(),
                new RoamingSettings(userSettings.isDataCollectInRoamingEnabled() ? RoamingMode.WIFI_ONLY : RoamingMode.OFF),
                new SchedulingSettings());
    }

}
