/*
 * Package-private StepConfigBuilder subclass built from a server configuration and user settings,
 * which ManagerSetBuilder uses to turn scenario step definitions into step configs.
 */
package com.v3d.equalcore.internal.managers.assembly;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.managers.scenario.assembly.StepConfigBuilder;
import com.v3d.equalcore.internal.settings2.UserSettings;

class ServerBoundContext extends StepConfigBuilder {
    ServerBoundContext(ServerConfiguration serverConfiguration, UserSettings userSettings) {
        super(serverConfiguration, userSettings);
    }
}
