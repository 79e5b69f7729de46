/*
 * Manager wrapper for device information that always reports itself available.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;

import app.endpoint.manager.Availability;
import app.endpoint.manager.ManagerEngine;

public class DeviceInformationManagerProxy implements EQManagerInterface, Availability {

    /**
     * Constructor
     * @param managerEngine managerEngine
     */
    public DeviceInformationManagerProxy(ManagerEngine managerEngine) {
        // The endpoint is requested from the engine but the result is not stored, so any effect
        // lies in the engine's getter.
        managerEngine.getDeviceInfoEndpoint();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
