/*
 * Monitoring service connector whose constructor also accepts a MessageStorage but forwards only
 * the context, session and registry to MonitorServiceConnector; it declares no other members.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.database.messages.MessageStorage;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.MonitorServiceConnector;

public class LegacyServiceEndpoint extends MonitorServiceConnector {

    public LegacyServiceEndpoint(Context context, Session session, EndpointRegistry registry,
        MessageStorage store) {

        super(context, session, registry);
    }
}
