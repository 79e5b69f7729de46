/*
 * Retrying service connector with no methods of its own; all of its work beyond the inherited
 * connector happens in the constructor.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.cube.voice.VoiceCubeManager;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

/**
 * Retrying endpoint that builds a VoiceCubeManager named "devicebattery" during construction.
 */
public class DeviceBatteryEndpoint extends RetryServiceConnector {

        public DeviceBatteryEndpoint(Context context, Session session, EndpointRegistry registry) {
            super(context, session, registry);
            // Shares the devicebattery name with DeviceBatteryCubeEndpoint, which builds a
            // BatteryDatabase instead.
            VoiceCubeManager manager = new VoiceCubeManager(context, "devicebattery");
        }
    }
