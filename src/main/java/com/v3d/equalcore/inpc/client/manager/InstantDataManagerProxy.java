/*
 * Manager wrapper that takes the user interface endpoint from the ManagerEngine once, keeps it in
 * a final field, and always reports itself available.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.UserInterfaceEndpoint;

import app.endpoint.manager.Availability;
import app.endpoint.manager.ManagerEngine;

public class InstantDataManagerProxy implements EQManagerInterface, Availability {

    /**
     * UserInterface AIDL
     */
    private final UserInterfaceEndpoint mInstantDataUserInterfaceAIDL;

    /**
     * Constructor
     * @param managerEngine Manager engine
     */
    public InstantDataManagerProxy(ManagerEngine managerEngine) {
        // Being final, the field is set only here and cannot be swapped for another endpoint
        // later.
        mInstantDataUserInterfaceAIDL = managerEngine.getUserInterfaceEndpoint();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
