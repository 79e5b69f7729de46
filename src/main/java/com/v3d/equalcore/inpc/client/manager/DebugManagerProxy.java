package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQDebugManager;
import com.v3d.equalcore.inpc.client.endpoint.DebugManagerEndpoint;

import app.endpoint.manager.Availability;

/**
 * Wrapper around the debug manager endpoint
 *
 */
public class DebugManagerProxy implements EQDebugManager, Availability {

    /**
     * Debug Manager AIDL proxy
     */
    private DebugManagerEndpoint mDebugManagerAIDLProxy;

    /**
     * Constructor
     *
     * @param debugManagerAIDLProxy Debug manager AIDL proxy
     */
    public DebugManagerProxy(DebugManagerEndpoint debugManagerAIDLProxy) {
        // Stored as given. Every call goes through it, so it must not be null.
        this.mDebugManagerAIDLProxy = debugManagerAIDLProxy;
    }

    /**
     * Return logs level
     *
     * @return logs level
     */
    @Override
    public int getLogsLevel() {
        // The fallback when the service is unreachable is the endpoint's 0.
        return mDebugManagerAIDLProxy.getLogsLevel();
    }

    /**
     * Return log status
     *
     * @return log status
     */
    @Override
    public boolean isLogEnabled() {
        // The fallback when the service is unreachable is the endpoint's false.
        return mDebugManagerAIDLProxy.isLogEnabled();
    }

    @Override
    public boolean isAvailable() {
        // Always true, whether or not the debug service is connected.
        return true;
    }
}
