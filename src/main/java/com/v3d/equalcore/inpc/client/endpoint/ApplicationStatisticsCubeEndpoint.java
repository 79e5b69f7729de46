/*
 * Retrying service connector that, during construction, builds an ApplicationStatisticsDatabase
 * over CubeDatabase.db for the ApplicationStatisticsCubeUserInterface cube.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsDatabase;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class ApplicationStatisticsCubeEndpoint extends RetryServiceConnector {

        public ApplicationStatisticsCubeEndpoint(Context context, Session session, EndpointRegistry registry) {
            super(context, session, registry);
            String last_version_db = "CubeDatabase.db";
            // Arguments in order are the context, the database file name from last_version_db, the
            // integer 15 and the cube name.
            ApplicationStatisticsDatabase manager = new ApplicationStatisticsDatabase(context, last_version_db, 15 , "ApplicationStatisticsCubeUserInterface");
        }


}
