package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.monitoring.cube.alert.BatteryCubeDatabase;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

/**
 * Retrying endpoint that builds a BatteryCubeDatabase named "AlertBattery" during construction.
 */
public class AlertBatteryEndpoint extends RetryServiceConnector {

    public AlertBatteryEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
        BatteryCubeDatabase manager = new BatteryCubeDatabase(context, "AlertBattery");
    }
}
