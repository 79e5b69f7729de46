/*
 * Connector for the results service, selected by the RESULT_MANAGER action; receiveBinder wraps
 * the IBinder it is handed in a ResultsManagerApi proxy held in client.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import sdk.core.remote.api.aidl.results.ResultsManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

public class ResultManagerClient extends RemoteServiceConnector {

    public ResultManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "RESULT_MANAGER";
    }

    /**
     * No listener state exists, so there is nothing to reset when the service goes away.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    private ResultsManagerApi client;


    /**
     * Overwrites the proxy on every bind.
     */
    @Override
    public void receiveBinder(IBinder binder) {
        client = ResultsManagerApi.ResultsManagerStub.asInterface(binder);
    }
}
