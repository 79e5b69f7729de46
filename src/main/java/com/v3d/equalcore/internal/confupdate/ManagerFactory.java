/*
 * Chooses the builder that turns the customer and server configuration, user settings, safe-mode
 * state and license into a ServerConfigurationMapper. ConfigurationManager.createConfig uses it
 * whenever the merger case does not apply, and takes the snapshot from getConfigurationSource on
 * the returned object.
 */
package com.v3d.equalcore.internal.confupdate;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.configuration.mapping.ServerConfigurationMapper;
import com.v3d.equalcore.internal.managers.assembly.ManagerSetBuilder;
import com.v3d.equalcore.internal.scenario.chained.ProviderConfigBuilder;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

class ManagerFactory {
    private final CustomerConfiguration customerConfig;
    private final ServerConfiguration serverConfig;
    private final UserSettings holder;
    private final ProtectionFilter updater;
    private final SafeModeState safeMode;
    /**
     * ConfigurationManager.createConfig passes its forceFullMode flag into this field.
     */
    private final boolean safeModeActive;

    ManagerFactory(CustomerConfiguration customerConfig, ServerConfiguration serverConfig, UserSettings holder,
                   ProtectionFilter updater, SafeModeState safeMode, boolean safeModeActive) {
        this.customerConfig = customerConfig;
        this.serverConfig = serverConfig;
        this.holder = holder;
        this.updater = updater;
        this.safeMode = safeMode;
        this.safeModeActive = safeModeActive;
    }

    ServerConfigurationMapper createManager(KernelMode mode, License license) {
        // the first declared KernelMode constant gets the manager set builder
        switch (mode.ordinal()) {
            case 0: return new ManagerSetBuilder(customerConfig, serverConfig, holder, safeModeActive, safeMode, license);
            // Every other ordinal gets ProviderConfigBuilder, the only builder here that receives
            // the protection filter.
            default: return new ProviderConfigBuilder(customerConfig, serverConfig, holder, safeModeActive, updater, safeMode, license);
        }
    }
}
