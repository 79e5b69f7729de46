/*
 * Lets the settings manager resolve strings by calling a client's ResolverCallback across the
 * binder; AgentSettingsProxy uses it for setConsent.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.StringResolver;

import sdk.common.ipc.remote.aidl.settings.ResolverCallback;

import k.e.b.a.log.LogUtil;

class SettingsCallbackAdapterA implements StringResolver {
    final ResolverCallback listener;

    @Override // com.v3d.equalcore.external.manager.StringResolver
    public String resolve(String value, String id) {
        try {
            return this.listener.resolve(value, id);
        } catch (RemoteException remote) {
            // If the client cannot be reached, the failure is logged as a warning and null is
            // returned, so callers must treat null as unresolved.
            LogUtil.warning("ProxyBinder", remote.getMessage());
            return null;
        }
    }

    SettingsCallbackAdapterA(ResolverCallback listener) {
        this.listener = listener;
    }
}
