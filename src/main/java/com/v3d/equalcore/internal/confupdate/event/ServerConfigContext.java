package com.v3d.equalcore.internal.confupdate.event;

import com.v3d.equalcore.internal.ConfigurationChange;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;

/**
 * Immutable holder passing a server configuration together with its filter and change; every
 * field is set once and may be null.
 */
public class ServerConfigContext {
    private final ServerConfiguration configuration;
    private final ProtectionFilter filter;
    private final ConfigurationChange change;

    public ServerConfigContext(ServerConfiguration configuration, ProtectionFilter filter, ConfigurationChange change) {
        this.configuration = configuration;
        this.filter = filter;
        this.change = change;
    }

    public ConfigurationChange getChange() {
        return change;
    }

    public ProtectionFilter getFilter() {
        return filter;
    }

    public ServerConfiguration getConfiguration() {
        return configuration;
    }
}
