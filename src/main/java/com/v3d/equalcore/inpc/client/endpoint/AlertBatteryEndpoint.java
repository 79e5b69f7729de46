package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.alerting.cube.volume.AlertingCubeDatabase;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

/**
 * Retrying endpoint that builds the alerting cube database (which holds the battery alert cube)
 * named "AlertBattery" during construction.
 */
public class AlertBatteryEndpoint extends RetryServiceConnector {

    public AlertBatteryEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
        AlertingCubeDatabase manager = new AlertingCubeDatabase(context, "AlertBattery");
    }
}
