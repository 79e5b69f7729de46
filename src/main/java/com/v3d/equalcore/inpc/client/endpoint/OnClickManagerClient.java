/*
 * Connector for the on-click service, identified by the ONCLICK_MANAGER action; receiveBinder
 * converts the IBinder it receives into an OnClickManager proxy stored in client.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;

import app.scenario.callback.OnClickManager;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

public class OnClickManagerClient extends RemoteServiceConnector {

    private OnClickManager client;

    public OnClickManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
        // A no-argument Handler binds to the calling thread's Looper, so construction needs a
        // thread that has one, such as the main thread.
        new Handler();
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "ONCLICK_MANAGER";
    }

    @Override
    protected void onServiceDisconnected() {

    }

    @Override
    public void receiveBinder(IBinder binder) {
        client = OnClickManager.Stub.asInterface(binder);
    }
}
