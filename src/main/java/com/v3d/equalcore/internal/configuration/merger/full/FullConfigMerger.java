package com.v3d.equalcore.internal.configuration.merger.full;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.settings2.UserSettings;

/**
 * Full configuration merger.
 *
 */
/* package */ class FullConfigMerger extends BaseConfigMerger {

    /**
     * Constructor
     * @param serverConfiguration Server configuration received from the server
     * @param userSettings User settings
     */
    FullConfigMerger(ServerConfiguration serverConfiguration, UserSettings userSettings) {
        // All merging behaviour comes from BaseConfigMerger.
        super(serverConfiguration, userSettings);
    }

}
