/*
 * Retrying service connector whose constructor, after the RetryServiceConnector setup, builds a
 * BatteryDatabase named devicebattery from the supplied context and adds no other behaviour.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.battery.cube.BatteryDatabase;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class DeviceBatteryCubeEndpoint extends RetryServiceConnector {

        public DeviceBatteryCubeEndpoint(Context context, Session session, EndpointRegistry registry) {
            super(context, session, registry);
            BatteryDatabase manager = new BatteryDatabase(context, "devicebattery");
        }
    }
