/*
 * Manager wrapper built from a legacy service endpoint and a message manager client, neither of
 * which the constructor keeps, so the instance has no state.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.LegacyServiceEndpoint;
import com.v3d.equalcore.inpc.client.endpoint.MessageManagerClient;

import app.endpoint.manager.Availability;

/**
 * Message manager proxy
 *
 */
public class MessageManagerProxy implements EQManagerInterface, Availability {

    /**
     * Constructor
     * @param legacyServiceClient legacyServiceClient
     * @param messageManagerClient messageManagerClient
     */
    public MessageManagerProxy(LegacyServiceEndpoint legacyServiceClient, MessageManagerClient messageManagerClient) {

    }

    @Override
    public boolean isAvailable() {
        // Always true, regardless of either client passed to the constructor.
        return true;
    }
}
