/*
 * Monitoring service connector that takes a KpiDatabaseHelper alongside context, session and
 * registry, forwarding the latter three to MonitorServiceConnector; it declares no other members.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import com.v3d.equalcore.internal.database.KpiDatabaseHelper;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.MonitorServiceConnector;

public class LegacyServiceEndpointWithOptions extends MonitorServiceConnector {

    public LegacyServiceEndpointWithOptions(Context context, Session session, EndpointRegistry registry, KpiDatabaseHelper kpiHelper) {
        super(context, session, registry);
    }
}
