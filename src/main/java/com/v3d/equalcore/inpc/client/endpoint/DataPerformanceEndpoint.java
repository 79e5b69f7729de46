/*
 * Builds a retrying service connector and, while being constructed, creates a DataCubeHelper named
 * "DataPerformance" for the application context.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.database.cube.dataperformance.DataCubeHelper;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class DataPerformanceEndpoint extends RetryServiceConnector {

    /**
     * Constructor
     *
     * @param appContext  Application context
     * @param session     Session
     * @param serviceList Services
     */
    public DataPerformanceEndpoint(Context appContext, Session session, EndpointRegistry serviceList) {
        super(appContext, session, serviceList);

        // The helper is not kept in a field, so any work it does takes place in its own
        // constructor.
        new DataCubeHelper(appContext, "DataPerformance");
    }

}
