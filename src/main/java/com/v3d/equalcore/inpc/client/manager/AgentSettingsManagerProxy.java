/*
 * Manager wrapper for agent settings whose constructor ignores the client it receives, so an
 * instance holds no state.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.AgentSettingsManagerClient;

import app.endpoint.manager.Availability;

public class AgentSettingsManagerProxy implements EQManagerInterface, Availability {

    /**
     * Constructor
     * @param agentSettingsAIDLProxy Agent settings AIDL proxy
     */
    public AgentSettingsManagerProxy(AgentSettingsManagerClient agentSettingsAIDLProxy) {

    }

    @Override
    public boolean isAvailable() {
        // Availability here does not depend on any connection or client.
        return true;
    }
}
