/*
 * Serves the agent-information AIDL interface inside the core process: the constructor builds an
 * anonymous stub whose methods each look up the agent info manager from KernelApi and forward to
 * it. Enum arguments arrive as int ordinals and are range-checked before being mapped back to enum
 * constants, while enum results leave as ordinals. Live data and on-click steps are wrapped in
 * Bundles so they can cross the binder. Configuration and coupon results flow back to the client
 * through objects that turn internal callbacks into remote calls.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.Bundle;
import android.os.RemoteException;

import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.external.manager.result.data.full.EQLiveData;
import com.v3d.equalcore.external.manager.result.enums.EQLiveDataEnum;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.EqCoreApi;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.exception.ExceptionParcel;
import com.v3d.equalcore.internal.property.UserProperty;

import agent.aidl.AgentInformationManagerApi;
import agent.aidl.ConfigurationListener;
import agent.aidl.CouponListener;

import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;

public class AgentInfoProxy extends ProxyBase {
    /**
     * Holds only the most recent coupon listener; each registerCouponListener call replaces it,
     * while pending results still report to the listener registered with their own request.
     */
    private CouponListener callback;

    /**
     * Looks the manager up by key on every call instead of caching it, so each call sees whatever
     * KernelApi currently holds under that key; the proxy argument is not used, and a registered
     * object that is not an EqCoreApi fails with ClassCastException.
     */
    static EqCoreApi getAgentInfoManager(AgentInfoProxy proxy) {
        return (EqCoreApi) KernelApi.getManager("agent_info_manager");
    }

    /**
     * Accepts ordinals in the half-open range 0 to count: with count 3, the values 0 and 2 pass
     * while -1 and 3 fail, so an out-of-range index from the client never reaches an array access.
     */
    private static boolean isValidOrdinal(int ordinal, int count) {
        return ordinal >= 0 && ordinal < count;
    }

    /**
     * Maps client ordinals to EQLiveDataEnum constants, silently dropping any that are out of
     * range while keeping order and duplicates. If the enum had five constants, {2, 9, -1, 2}
     * would become {values[2], values[2]}; an empty input yields an empty array, and the input
     * must not be null.
     */
    private static EQLiveDataEnum[] toLiveDataEnums(int[] ordinals) {
        EQLiveDataEnum[] values = EQLiveDataEnum.values();
        List<EQLiveDataEnum> result = new ArrayList<>(ordinals.length);
        for (int ordinal : ordinals) {
            if (isValidOrdinal(ordinal, values.length)) {
                result.add(values[ordinal]);
            }
        }
        return result.toArray(new EQLiveDataEnum[0]);
    }

    public AgentInfoProxy() {
        // Each stub method below runs when a client process calls through the binder, and each one
        // resolves the manager afresh rather than keeping a reference.
        impl = new AgentInformationManagerApi.AgentInformationManagerStub() {

            public boolean canUse(int serviceMode, int service) {
                EQServiceMode[] modes = EQServiceMode.values();
                EQService[] services = EQService.values();
                // Either ordinal out of range answers false without consulting the manager, so an
                // unknown mode or service reads as not usable.
                if (!isValidOrdinal(serviceMode, modes.length) || !isValidOrdinal(service, services.length)) {
                    return false;
                }
                return getAgentInfoManager(AgentInfoProxy.this).isModeEnabled(modes[serviceMode],services[service]);
            }

            public int getCount() {
                return getAgentInfoManager(AgentInfoProxy.this).getStatusCode();
            }

            public int getLevel() {
                ClusterStatus clusterStatus = getAgentInfoManager(AgentInfoProxy.this).getClusterStatus();
                // A missing cluster status is reported as -1, which cannot clash with a real
                // ordinal because ordinals start at 0.
                if (clusterStatus == null) {
                    return -1;
                }
                return clusterStatus.ordinal();
            }

            public int getType() {
                return getAgentInfoManager(AgentInfoProxy.this).getSessionCount();
            }

            public int getIndex() {
                return getAgentInfoManager(AgentInfoProxy.this).getEventCount();
            }

            public int getMode() {
                return getAgentInfoManager(AgentInfoProxy.this).getMaxSessions();
            }

            public int getRank() {
                return getAgentInfoManager(AgentInfoProxy.this).getPendingCount();
            }

            public int getCode() {
                return getAgentInfoManager(AgentInfoProxy.this).getCellCount();
            }

            public String getSessionId() {
                return getAgentInfoManager(AgentInfoProxy.this).getClientId();
            }

            public String getOperator() {
                return getAgentInfoManager(AgentInfoProxy.this).getAccountId();
            }

            public String getAgentState() {
                return getAgentInfoManager(AgentInfoProxy.this).getAgentVersion();
            }

            public String getProvider() {
                // toString is called directly on the returned URL, so the manager must hand back a
                // non-null server URL here; getInfo depends on the fallback URL in the same way.
                return getAgentInfoManager(AgentInfoProxy.this).getServerUrl().toString();
            }

            public String getAgentName() {
                return getAgentInfoManager(AgentInfoProxy.this).getLicenseKey();
            }

            public String getDqaId() {
                return getAgentInfoManager(AgentInfoProxy.this).getDqaId();
            }

            public String getInfo() {
                return getAgentInfoManager(AgentInfoProxy.this).getFallbackUrl().toString();
            }

            public void setName(String name) {
                getAgentInfoManager(AgentInfoProxy.this).setUserId(name);
            }

            public boolean isConnected() {
                return getAgentInfoManager(AgentInfoProxy.this).isConnected();
            }

            public boolean isReady() {
                return getAgentInfoManager(AgentInfoProxy.this).isLegacyEnabled();
            }

            public boolean isRunning() {
                return getAgentInfoManager(AgentInfoProxy.this).isRunning();
            }

            public boolean isAllowed() {
                return getAgentInfoManager(AgentInfoProxy.this).isPaused();
            }

            public boolean isLoaded() {
                return getAgentInfoManager(AgentInfoProxy.this).isLocationEnabled();
            }

            public boolean isSecure() {
                return getAgentInfoManager(AgentInfoProxy.this).isServiceRunning();
            }

            public boolean isEnabled() {
                return getAgentInfoManager(AgentInfoProxy.this).isReady();
            }

            public boolean isPaused() {
                return getAgentInfoManager(AgentInfoProxy.this).isUploadPending();
            }

            public boolean isAvailable() {
                return getAgentInfoManager(AgentInfoProxy.this).isStarted();
            }

            public boolean isSupported() {
                return getAgentInfoManager(AgentInfoProxy.this).isCollectionAllowed();
            }


            public long getTimestamp() {
                return getAgentInfoManager(AgentInfoProxy.this).getLastUpdateTime();
            }

            public int getPriority() {
                // The license state crosses the binder as its ordinal, so the client has to decode
                // it against the same enum order, and getLicenseState must not return null.
                return getAgentInfoManager(AgentInfoProxy.this).getLicenseState().ordinal();
            }

            public void unregisterListener(ConfigurationListener listener) {
                // Unregistration hands removeListener a newly created ConfigCallbackAdapterB
                // around the client listener; whether anything matches is decided by the manager.
                getAgentInfoManager(AgentInfoProxy.this).removeListener(new ConfigCallbackAdapterB(listener));
            }

            public void registerListener(ConfigurationListener listener) {
                // Each registration creates a new ConfigCallbackAdapterA, which relays
                // configuration progress, errors and completion back to the remote listener.
                getAgentInfoManager(AgentInfoProxy.this).addListener(new ConfigCallbackAdapterA(listener));
            }

            public boolean isWithinRange(int service, int serviceMode) {
                EQService[] services = EQService.values();
                EQServiceMode[] modes = EQServiceMode.values();
                // Takes its arguments in service-then-mode order, the reverse of canUse, and
                // likewise answers false for any out-of-range ordinal before querying
                // isServiceEnabled.
                if (!isValidOrdinal(service, services.length) || !isValidOrdinal(serviceMode, modes.length)) {
                    return false;
                }
                return getAgentInfoManager(AgentInfoProxy.this).isServiceEnabled(services[service],modes[serviceMode]);
            }

            public boolean containsAll(int[] filters) {
                EQAnonymousFilter[] values = EQAnonymousFilter.values();
                EQAnonymousFilter[] eqFilters = new EQAnonymousFilter[filters.length];
                // Unlike toLiveDataEnums, a single bad ordinal rejects the whole request: {0, 99}
                // returns false without calling the manager, while an empty array passes an empty
                // filter array through.
                for (int i = 0; i < filters.length; i++) {
                    if (!isValidOrdinal(filters[i], values.length)) {
                        return false;
                    }
                    eqFilters[i] = values[filters[i]];
                }
                return getAgentInfoManager(AgentInfoProxy.this).matchesAnonymousFilter(eqFilters);
            }

            public Bundle getSummary(int[] ids) {
                EQLiveDataEnum[] liveDataEnums = toLiveDataEnums(ids);
                EQLiveData liveData = getAgentInfoManager(AgentInfoProxy.this).getLiveDataSnapshot(liveDataEnums);
                Bundle bundle = new Bundle();
                // The client must read the snapshot back under the same BUNDLE_KEY_LIVE_DATA key,
                // which getDetails also uses.
                bundle.putParcelable("BUNDLE_KEY_LIVE_DATA", liveData);
                return bundle;
            }

            public List<Bundle> getBundles() {
                List<EQOnClickStepDetail> onClickSteps = getAgentInfoManager(AgentInfoProxy.this).getOnClickSteps();
                // A null step list is replaced by an empty one so the client always receives a
                // list, possibly empty, never null.
                if (onClickSteps == null) {
                    onClickSteps = new ArrayList<>();
                }
                ArrayList<Bundle> onClickStepBundles = new ArrayList<>(onClickSteps.size());
                for (EQOnClickStepDetail onClickStep : onClickSteps) {
                    Bundle bundle = new Bundle();
                    // Each step goes into its own Bundle under the key DATA using Java
                    // serialization, and the bundles keep the manager's order.
                    bundle.putSerializable("DATA", onClickStep);
                    onClickStepBundles.add(bundle);
                }
                return onClickStepBundles;
            }

            public Bundle getDetails(int type, int[] liveDataEnums) {
                EQLiveDataEnum[] ids = toLiveDataEnums(liveDataEnums);
                // The type argument is forwarded unchecked, while out-of-range live-data ordinals
                // are dropped by toLiveDataEnums as in getSummary.
                EQLiveData liveData = getAgentInfoManager(AgentInfoProxy.this).getLiveData(type, ids);
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUNDLE_KEY_LIVE_DATA", liveData);
                return bundle;
            }

            public void setInterval(int value) {
                getAgentInfoManager(AgentInfoProxy.this).setPollingInterval(value);
            }

            public int[] getIds() {
                List<EQAnonymousFilter> filters = getAgentInfoManager(AgentInfoProxy.this).getAnonymousFilters();
                int[] ids = new int[filters.size()];
                for (int i = 0; i < filters.size(); i++) {
                    // Converts each filter back to its ordinal in list order, the inverse of the
                    // decoding done in containsAll.
                    ids[i] = filters.get(i).ordinal();
                }
                return ids;
            }

            public void registerCouponListener(String key, CouponListener listener) {
                // Stored before the call; the async callbacks below report to the listener passed
                // with this request, so a later registration does not redirect them.
                callback = listener;
                // The anonymous UserProperty captures the listener from this call, so success
                // reaches onCompleted and failure reaches onError with the exception wrapped in an
                // ExceptionParcel for transport.
                getAgentInfoManager(AgentInfoProxy.this).setUserProperty(key, new UserProperty() {
                    @Override
                    public void onSuccess() {
                        try {
                            listener.onCompleted();
                        } catch (RemoteException remote) {
                            // A RemoteException here means the client could not be reached; it is
                            // only logged, so the failure stays inside this callback instead of
                            // propagating into the manager.
                            LogUtil.error("ProxyBinder", remote.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(EQTechnicalException exception) {
                        try {
                            listener.onError(new ExceptionParcel(exception));
                        } catch (RemoteException remote) {
                            LogUtil.error("ProxyBinder", remote.getMessage());
                        }
                    }
                });
            }
        };
    }

    /**
     * Returns the stub built in the constructor, held in the impl field inherited from ProxyBase.
     */
    protected Object createImpl() {
        return this.impl;
    }
}
