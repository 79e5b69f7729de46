package com.v3d.equalcore.internal.confupdate.event;

import com.v3d.equalcore.internal.Marker2;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;

/**
 * Immutable holder passing a server configuration together with its filter and provider; every
 * field is set once and may be null.
 */
public class ServerConfigContext {
    private final ServerConfiguration configuration;
    private final ProtectionFilter updateTask;
    private final Marker2 provider;

    public ServerConfigContext(ServerConfiguration configuration, ProtectionFilter updateTask, Marker2 provider) {
        this.configuration = configuration;
        this.updateTask = updateTask;
        this.provider = provider;
    }

    public Marker2 getProvider() {
        return provider;
    }

    public ProtectionFilter getUpdateTask() {
        return updateTask;
    }

    public ServerConfiguration getConfiguration() {
        return configuration;
    }
}
