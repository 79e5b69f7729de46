/*
 * Exposes the agent settings manager to client processes through an AIDL stub whose methods look
 * the manager up in KernelApi on each call and forward their arguments. Consent requests wrap the
 * client's ResolverCallback in a StringResolver adapter so the manager can call back into the
 * client to resolve strings.
 */
package com.v3d.equalcore.inpc.server.binder;

import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.SettingsApi;

import sdk.common.ipc.remote.aidl.settings.ResolverCallback;
import sdk.common.ipc.remote.aidl.settings.SettingsManagerApi;

public class AgentSettingsProxy extends ProxyBase {

    /**
     * The proxy parameter is not used; the cast fails with ClassCastException if the registered
     * object is not a SettingsApi.
     */
    static SettingsApi getAgentSettingsManager(AgentSettingsProxy proxy) {
        return (SettingsApi) KernelApi.getManager("agent_settings_manager");
    }

    public AgentSettingsProxy() {
        impl = new SettingsManagerApi.SettingsManagerStub() {

            public boolean isSettingsLoaded() {
                return getAgentSettingsManager(AgentSettingsProxy.this).isSettingsLoaded();
            }

            public boolean isSettingsDirty() {
                return getAgentSettingsManager(AgentSettingsProxy.this).isSettingsDirty();
            }

            public void setAutoUpdate(boolean enabled) {
                getAgentSettingsManager(AgentSettingsProxy.this).setAutoUpdate(enabled);
            }

            public String getStringSetting(String key, int userId) {
                return getAgentSettingsManager(AgentSettingsProxy.this).getStringSetting(key, userId);
            }

            public boolean hasIntSetting(String key, int value) {
                return getAgentSettingsManager(AgentSettingsProxy.this).hasIntSetting(key, value);
            }
            public boolean resetIntSetting(String key) {
                // Sends a null Integer as the value, unlike setIntSetting below, which boxes a
                // real int; the cast gives the null literal the Integer type.
                return getAgentSettingsManager(AgentSettingsProxy.this).setIntSetting(key, (Integer)null);
            }

            public boolean clearIntSetting(String key) {
                // Same pattern for removal: a null Integer in place of the specific dataKey taken
                // by removeIntSetting.
                return getAgentSettingsManager(AgentSettingsProxy.this).removeIntSetting(key, (Integer)null);
            }

            public boolean removeIntSetting(String key, int dataKey) {
                return getAgentSettingsManager(AgentSettingsProxy.this).removeIntSetting(key, dataKey);
            }

            public boolean setIntSetting(String key, int value) {
                return getAgentSettingsManager(AgentSettingsProxy.this).setIntSetting(key, value);

            }

            public boolean setScopedSetting(String key, int value, String userId) {
                return getAgentSettingsManager(AgentSettingsProxy.this).setScopedSetting(key, value, userId);
            }

            public boolean setConsent(String key, ResolverCallback callback, boolean isCheckChange) {
                // Passes null as the extra argument, while setConsentWithExtra boxes its int; both
                // adapters forward resolve calls to the same kind of client callback.
                return getAgentSettingsManager(AgentSettingsProxy.this).setConsentSetting(key, new SettingsCallbackAdapterA(callback), isCheckChange, null);
            }

            public boolean setConsentWithExtra(String key, ResolverCallback callback, boolean isCheckChange, int extra) {
                return getAgentSettingsManager(AgentSettingsProxy.this).setConsentSetting(key, new SettingsCallbackAdapterB(callback), isCheckChange, extra);
            }
        };
    }

    protected Object createImpl() {
        return this.impl;
    }
}
