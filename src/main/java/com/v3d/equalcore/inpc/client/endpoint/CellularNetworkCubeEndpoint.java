/*
 * Retrying service connector whose constructor, once the RetryServiceConnector setup is done,
 * builds a CubeDatabaseHelper named CellularNetwork from the supplied context; no other behaviour
 * is added.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.database.cubes.ui.cellularnetwork.CubeDatabaseHelper;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RetryServiceConnector;

public class CellularNetworkCubeEndpoint extends RetryServiceConnector {

    public CellularNetworkCubeEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
        CubeDatabaseHelper manager = new CubeDatabaseHelper(context, "CellularNetwork");
    }
}
