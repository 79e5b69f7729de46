/*
 * Relays configuration-update events to a remote ConfigurationListener with the same mapping as
 * ConfigCallbackAdapterA: version as progress, technical and functional errors through onError as
 * an ExceptionParcel, and finish as onCompleted. AgentInfoProxy builds one around the listener it
 * is asked to unregister.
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

class ConfigCallbackAdapterB implements UpdateListener {
    final ConfigurationListener listener;

    @Override // com.v3d.equalcore.internal.confupdate.UpdateListener
    public void onConfigurationReceived(ServerConfiguration config) {
        try {
            // getConfiguration is dereferenced without a check, so the received config must carry
            // an inner configuration.
            this.listener.onProgress(config.getConfiguration().getVersion());
        } catch (RemoteException remote) {
            // Remote failures are logged under the ProxyBinder tag and swallowed, so no exception
            // reaches whoever invoked the listener.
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

    /**
     * Keeps the remote listener in a final field; each instance wraps exactly one listener.
     */
    ConfigCallbackAdapterB(ConfigurationListener listener) {
        this.listener = listener;
    }
}
