package com.v3d.equalcore.internal.configuration.merger.full;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.settings2.UserSettings;

/**
 * Alternative full configuration merger.
 */
/* package */ class FullConfigMergerAlt extends BaseConfigMerger {

    /**
     * Constructor
     * @param serverConfiguration Server configuration received from the server
     * @param userSettings User settings
     */
    FullConfigMergerAlt(ServerConfiguration serverConfiguration, UserSettings userSettings) {
        // All merging behaviour comes from BaseConfigMerger.
        super(serverConfiguration, userSettings);
    }

}
