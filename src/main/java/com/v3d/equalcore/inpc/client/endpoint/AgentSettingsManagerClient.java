/*
 * Connector for the agent settings service, identified by the action string from getServiceAction;
 * receiveBinder turns the IBinder it is given into a SettingsManagerApi proxy.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import sdk.common.ipc.remote.aidl.settings.SettingsManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

public class AgentSettingsManagerClient extends RemoteServiceConnector {

    public AgentSettingsManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "AGENT_SETTINGS_MANAGER";
    }

    /**
     * No listener state is held, so disconnecting resets nothing; the client field keeps its last
     * proxy.
     */
    @Override
    protected void onServiceDisconnected() {

    }

    private SettingsManagerApi client;

    @Override
    public void receiveBinder(IBinder binder) {
        client = SettingsManagerApi.SettingsManagerStub.asInterface(binder);
    }
}
