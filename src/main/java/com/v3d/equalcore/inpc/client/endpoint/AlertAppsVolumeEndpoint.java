/*
 * Retrying service connector whose constructor, after the RetryServiceConnector setup, builds an
 * AlertingCubeDatabase named AlertAppsVolume from the same context it was given; the connector
 * adds no other behaviour.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.alerting.cube.volume.AlertingCubeDatabase;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class AlertAppsVolumeEndpoint extends RetryServiceConnector {

    public AlertAppsVolumeEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
        AlertingCubeDatabase manager = new AlertingCubeDatabase(context, "AlertAppsVolume");
    }
}
