/*
 * Client side of the debug manager service. After the base connector binds, receiveBinder turns
 * the binder into a DebugManagerApi, and the two query methods run calls on it through
 * callRemoteMethod under the "DEBUG_MANAGER" name. The log and manager listeners start as shared
 * no-op defaults and go back to them when the service disconnects.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;
import android.os.IBinder;

import com.v3d.equalcore.external.manager.session.EQSessionListener;
import com.v3d.equalcore.external.manager.session.EQSessionMarker;

import java.util.concurrent.Callable;

import app.endpoint.manager.EndpointRegistry;
import app.endpoint.manager.Session;
import app.service.binding.RemoteServiceConnector;
import inpc.aidl.debug.DebugManagerApi;

public class DebugManagerEndpoint extends RemoteServiceConnector {

    /**
     * System representation of the API
     */
    private DebugManagerApi service;
    /**
     * Log listener
     */
    private EQSessionMarker logListener = defaultLogListener;
    /**
     * Manager listener
     */
    private EQSessionListener managerListener = defaultManagerListener;
    /**
     * Our default listener
     */
    private static EQSessionMarker defaultLogListener = new EQSessionMarker() { };
    /**
     * Our default manager Listener
     */
    private static EQSessionListener defaultManagerListener = new EQSessionListener() { };

    /**
     * Constructor
     *
     * @param context     Application context
     * @param session     Session
     * @param serviceList EndpointRegistry
     */
    public DebugManagerEndpoint(Context context, Session session, EndpointRegistry serviceList) {
        super(context, session, serviceList);
    }

    /**
     * Return logs level
     *
     * @return logs level
     */
    public int getLogsLevel() {
        // The callable reads service, which stays null until receiveBinder has run; 0 is the
        // default value handed to callRemoteMethod along with the callable.
        return callRemoteMethod("DEBUG_MANAGER", "GET_LOGS_LEVEL", new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return service.getLogsLevel();
            }
        }, 0);
    }

    /**
     * Return log status
     *
     * @return log status
     */
    public boolean isLogEnabled() {
        // Same pattern as getLogsLevel, with false as the default value given to callRemoteMethod.
        return callRemoteMethod("DEBUG_MANAGER", "IS_LOG_ENABLED", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return service.isLogEnabled();
            }
        }, false);
    }

    /**
     * The getClass() calls only throw NullPointerException if a listener is null; resetting to the
     * shared defaults means later callbacks reach empty implementations.
     */
    @Override
    protected void onServiceDisconnected() {
        // Revert to our default listener
        logListener.getClass();
        logListener = defaultLogListener;
        managerListener.getClass();
        managerListener = defaultManagerListener;

    }

    @Override
    public String getServiceAction() {
        return "DEBUG_MANAGER";
    }

    @Override
    public void receiveBinder(IBinder binder) {
        // asInterface wraps the raw binder in the typed API that the query callables use, so it
        // must run before either query can reach the service.
        this.service = DebugManagerApi.DebugManagerApiStub.asInterface(binder);

    }
}
