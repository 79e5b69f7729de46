/*
 * Manager wrapper that also implements TicketSource; its constructor discards the
 * PermissionManagerClient it is given, and isAvailable always returns true.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.external.manager.ticket.TicketSource;
import com.v3d.equalcore.inpc.client.endpoint.PermissionManagerClient;

import app.endpoint.manager.Availability;

public class PermissionsManagerProxy implements TicketSource, EQManagerInterface, Availability {

    /**
     * Constructor
     * @param permissionManagerClient PermissionManagerClient
     */
    public PermissionsManagerProxy(PermissionManagerClient permissionManagerClient) {

    }

    @Override
    public boolean isAvailable() {
        // No client or connection is consulted.
        return true;
    }
}
