package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.monitoring.cube.device.VoiceCubeDatabase;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

/**
 * Retrying endpoint that builds a VoiceCubeDatabase named "devicebattery" during construction.
 */
public class DeviceBatteryEndpoint extends RetryServiceConnector {

        public DeviceBatteryEndpoint(Context context, Session session, EndpointRegistry registry) {
            super(context, session, registry);
            VoiceCubeDatabase manager = new VoiceCubeDatabase(context, "devicebattery");
        }
    }
