/*
 * Exposes the agent information client as a manager that reports itself available; the constructor
 * only stores the client it is given.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.AgentInformationManagerClient;

import app.endpoint.manager.Availability;

public class AgentInformationManagerProxy implements Availability, EQManagerInterface {

    /**
     * Constructor
     *
     * @param agentInfoAIDLProxy Agent Info AIDL proxy
     */
    public AgentInformationManagerProxy(AgentInformationManagerClient agentInfoAIDLProxy) {
        this.mAgentInfoAIDLProxy = agentInfoAIDLProxy;
    }

    /**
     * Agent Info AIDL proxy
     */
    private AgentInformationManagerClient mAgentInfoAIDLProxy;

    @Override
    public boolean isAvailable() {
        // Always true, without checking the stored client or any connection.
        return true;
    }
}
