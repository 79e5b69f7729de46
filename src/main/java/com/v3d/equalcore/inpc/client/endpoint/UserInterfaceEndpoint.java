package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import aidl.userinterfacedata.UserInterfaceDataManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

/**
 * Client side of the "USER_INTERFACE_DATA_MANAGER" service endpoint (instant data for the user
 * interface). It holds only the binder interface.
 */
public class UserInterfaceEndpoint extends RemoteServiceConnector {

    public UserInterfaceEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "USER_INTERFACE_DATA_MANAGER";
    }

    /**
     * Keeps no listener state, so there is nothing to reset on disconnect.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    private UserInterfaceDataManagerApi client;

    @Override
    public void receiveBinder(IBinder binder) {
        // The interface stays null until a binder has been received.
        client = UserInterfaceDataManagerApi.Stub.asInterface(binder);
    }
}
