package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;
import k.e.d.a.a.device.DeviceInfoManagerApi;

/**
 * Client side of the "DEVICE_INFORMATION_MANAGER" service endpoint. It holds only the binder
 * interface.
 */
public class DeviceInfoEndpoint extends RemoteServiceConnector {

    public DeviceInfoEndpoint(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "DEVICE_INFORMATION_MANAGER";
    }

    /**
     * Keeps no listener state, so there is nothing to reset on disconnect.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    private DeviceInfoManagerApi client;

    @Override
    public void receiveBinder(IBinder binder) {
        // The interface stays null until a binder has been received.
        client = DeviceInfoManagerApi.Stub.asInterface(binder);
    }
}
