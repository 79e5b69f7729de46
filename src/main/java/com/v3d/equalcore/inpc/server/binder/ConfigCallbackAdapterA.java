/*
 * Bridges configuration-update callbacks inside the core process to a client's
 * ConfigurationListener across the binder. Progress reports the received configuration's version,
 * both error kinds go to onError wrapped in ExceptionParcel, and completion maps to onCompleted.
 * AgentInfoProxy creates one for each registerListener call.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;

import agent.aidl.ConfigurationListener;

import k.e.b.a.log.LogUtil;

class ConfigCallbackAdapterA implements UpdateListener {
    final ConfigurationListener listener;

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onConfigurationReceived(ServerConfiguration config) {
        try {
            // The received config must carry an inner configuration; a null one throws
            // NullPointerException, which the catch below does not handle.
            this.listener.onProgress(config.getConfiguration().getVersion());
        } catch (RemoteException remote) {
            // A dead or failing client only produces a log line, so the update flow in the manager
            // continues.
            LogUtil.error("ProxyBinder", remote.getMessage());
        }
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onTechnicalError(EQTechnicalException exception) {
        try {
            this.listener.onError(new ExceptionParcel(exception));
        } catch (RemoteException remote) {
            LogUtil.error("ProxyBinder", remote.getMessage());
        }
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onFunctionalError(EQFunctionalException exception) {
        try {
            // Functional and technical errors are not told apart on the client side; both arrive
            // through the same onError call.
            this.listener.onError(new ExceptionParcel(exception));
        } catch (RemoteException remote) {
            LogUtil.error("ProxyBinder", remote.getMessage());
        }
    }

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onFinished() {
        try {
            this.listener.onCompleted();
        } catch (RemoteException remote) {
            LogUtil.error("ProxyBinder", remote.getMessage());
        }
    }

    ConfigCallbackAdapterA(ConfigurationListener listener) {
        this.listener = listener;
    }
}
