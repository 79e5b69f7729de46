/*
 * Connector for the alerting service, selected by the ALERTING_MANAGER action; once a binder
 * arrives, receiveBinder wraps it in an AlertingManagerApi proxy held in client.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import sdk.common.ipc.remote.aidl.alerting.AlertingManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

public class AlertingManagerClient extends RemoteServiceConnector {

    public AlertingManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "ALERTING_MANAGER";
    }

    /**
     * No listeners are kept, so a disconnect needs no cleanup here; client still holds the last
     * proxy.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    private AlertingManagerApi client;


    @Override
    public void receiveBinder(IBinder binder) {
        client = AlertingManagerApi.AlertingManagerStub.asInterface(binder);
    }
}
