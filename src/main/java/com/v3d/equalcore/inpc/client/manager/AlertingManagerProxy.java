/*
 * Manager wrapper that takes the alerting client from the ManagerEngine at construction and stores
 * it; availability is always reported as true.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.AlertingManagerClient;

import app.endpoint.manager.Availability;
import app.endpoint.manager.ManagerEngine;

public class AlertingManagerProxy implements EQManagerInterface, Availability {

    /**
     * Alerting AIDL
     */
    private AlertingManagerClient mAlertingAIDL;

    /**
     * Constructor
     * @param managerEngine Manager engine
     */
    public AlertingManagerProxy(ManagerEngine managerEngine) {
        // Fetched once; the engine is not asked again later.
        mAlertingAIDL = managerEngine.getAlertingEndpoint();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
