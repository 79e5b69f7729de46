/*
 * Manager wrapper constructed from a result manager client and a legacy endpoint with options;
 * neither argument is stored, so the object carries no state and always reports itself available.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.inpc.client.endpoint.LegacyServiceEndpointWithOptions;
import com.v3d.equalcore.inpc.client.endpoint.ResultManagerClient;

import app.endpoint.manager.Availability;

public class ResultManagerProxy implements EQManagerInterface, Availability {

    /**
     * Constructor
     * @param resultManagerClient ResultManagerClient
     * @param legacyServiceEndpointWithOptions LegacyServiceEndpointWithOptions
     */
    public ResultManagerProxy(ResultManagerClient resultManagerClient, LegacyServiceEndpointWithOptions legacyServiceEndpointWithOptions) {

    }

    @Override
    public boolean isAvailable() {
        // Fixed value, independent of both constructor arguments.
        return true;
    }
}
