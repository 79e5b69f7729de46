package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import com.v3d.equalcore.external.manager.message.EQMessageMarker;
import k.e.d.a.a.message.MessageManager;
import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;

/**
 * Client side of the "MESSAGE_MANAGER" service endpoint. It holds the binder interface and the
 * current message listener.
 */
public class MessageManagerClient extends RemoteServiceConnector {

    /**
     * Default listener, restored when the service disconnects
     */
    static private EQMessageMarker emptyListener = new EQMessageMarker() { };

    // Message listener instance
    private EQMessageMarker listener = emptyListener;
    /**
     * Stays null until receiveBinder is first called.
     */
    private MessageManager client;

    public MessageManagerClient(Context context, Session session, EndpointRegistry registry) {
        super(context, session, registry);
    }

    /**
     * defines the service endpoint Action name
     */
    @Override
    public String getServiceAction() {
        // This action name identifies the endpoint to the service binding layer. Changing it means
        // the endpoint is no longer matched.
        return "MESSAGE_MANAGER";
    }

    @Override
    public void receiveBinder(IBinder binder) {
        // Wraps the raw binder in the generated interface and replaces any earlier one.
        client = MessageManager.Stub.asInterface(binder);
    }

    /**
     * Notify ServiceConnector that is now disconnected from the service.
     */
    @Override
    protected void onServiceDisconnected() {
        // Drops the caller's listener on disconnect so it is not kept reachable through this
        // client.
        listener = emptyListener;
    }
}
