/*
 * Retrying service connector whose constructor, after the RetryServiceConnector setup, builds a
 * TechnoCubeManager named Techno from the supplied context; it adds no other behaviour.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.cube.techno.TechnoCubeManager;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class TechnoCubeEndpoint extends RetryServiceConnector {

    public TechnoCubeEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
        TechnoCubeManager manager = new TechnoCubeManager(context, "Techno");
    }
}
