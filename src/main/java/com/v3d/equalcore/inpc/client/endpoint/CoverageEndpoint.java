/*
 * Builds a retrying service connector and, while being constructed, creates a CoverageCubeHelper
 * named "Coverage" for the application context.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.database.cube.coverage.CoverageCubeHelper;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class CoverageEndpoint extends RetryServiceConnector {

    /**
     * Constructor
     *
     * @param appContext  Application context
     * @param session     Session
     * @param serviceList Services
     */
    public CoverageEndpoint(Context appContext, Session session, EndpointRegistry serviceList) {
        super(appContext, session, serviceList);
        // The helper is not stored, so whatever it does happens inside its own constructor.
        new CoverageCubeHelper(appContext, "Coverage");
    }

}
