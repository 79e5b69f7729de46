package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import com.v3d.equalcore.external.EQMarkerInterface;
import com.v3d.equalcore.external.manager.agentinformation.AgentInformation;
import agent.aidl.AgentInformationManagerApi;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

/**
 * Client side of the "AGENT_INFORMATION_MANAGER" service endpoint. It holds two listeners, each
 * with a shared no-op default.
 */
public class AgentInformationManagerClient extends RemoteServiceConnector {

    /**
     * Default agent information listener, restored when the service disconnects
     */
    static private AgentInformation emptyInfoListener = new AgentInformation() {
    };

    // Information listener instance
    private AgentInformation infoListener = emptyInfoListener;


    /**
     * Default marker listener, restored when the service disconnects
     */
    static private EQMarkerInterface emptyListener = new EQMarkerInterface() {
    };

    // Marker listener instance
    private EQMarkerInterface listener = emptyListener;



    private AgentInformationManagerApi client;

    public AgentInformationManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        return "AGENT_INFORMATION_MANAGER";
    }

    /**
     * Both listeners go back to their no-op defaults, so caller objects are not kept reachable
     * after the connection is lost.
     */
    @Override
    protected void onServiceDisconnected() {
        // Reset listeners to their defaults
        infoListener = emptyInfoListener;

        listener = emptyListener;
    }


    @Override
    public void receiveBinder(IBinder binder) {
        // The interface stays null until a binder has been received.
        client = AgentInformationManagerApi.AgentInformationManagerStub.asInterface(binder);
    }
}
