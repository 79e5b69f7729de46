package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.MonitorServiceConnector;

/**
 * Agent endpoint kept by the ManagerEngine beside the bound modules; like the legacy endpoints it
 * does not bind.
 */
public class ServiceEndpoint extends MonitorServiceConnector {

    public ServiceEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }
}
