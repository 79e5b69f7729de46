/*
 * Keeps string overrides for KPI fields in two places: an in-memory map and a SettingsStore that
 * outlasts the process. Whenever a key's in-memory value changes, it posts an
 * UPDATE_CUSTOMER_INFORMATION boot KPI. setConsentSetting reads a current value (the device id or
 * a SIM subscriber id), lets the caller's resolver transform it, and records the result.
 * setIntSetting clears a key from both places. Reads check the store first and then the map. The
 * indexed accessors work only on the store and never notify.
 */
package com.v3d.equalcore.internal.settings3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.manager.StringResolver;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.EnvelopeBase;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.api.SettingsApi;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.config.model.DualFlagState;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.impl.device.DeviceInfo;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.EmptyMarker;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.settings.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;

import k.e.b.a.log.LogUtil;

public class AgentSettingsService extends BaseManager<DualFlagState> implements SettingsApi {
    /**
     * Changed only by setAutoUpdate; isSettingsLoaded returns it as is.
     */
    private boolean started = false;
    private final EnvelopeBase notifier = new EnvelopeBase();
    /**
     * Holds the in-memory override per key. Its previous value is the only thing compared when
     * deciding whether to notify.
     */
    private final HashMap<String, String> overloadedKpis = new HashMap<>();
    private final EmptyMarker infoHelper = new EmptyMarker();
    private final SettingsStore overloadStore;
    private final PermissionChecker deviceInfoUtil;
    private final AnonymousFilterSet simProviderParam;
    private final ManagerRegistry kernelState;

    public AgentSettingsService(Context context, DualFlagState config, PermissionChecker deviceInfoUtil, AnonymousFilterSet sim_infos_params, ManagerRegistry kernelState) {
        super(context, config);
        overloadStore = new SettingsStore(context);
        this.deviceInfoUtil = deviceInfoUtil;
        this.simProviderParam = sim_infos_params;
        this.kernelState = kernelState;
    }

    @Override
    public String getName() {
        return "AGENT-SETTINGS";
    }

    @Override
    public boolean setIntSetting(String key, Integer index) {
        // The index is appended as decimal text, so key "SIM006" with index 1 becomes "SIM0061". A
        // null index leaves the key unchanged.
        if (index != null) {
            key = key + index;
        }
        LogUtil.verbose("SDK-SETTINGS",  "removeOverloadedKpi(" + key + ")");
        String prev = overloadedKpis.get(key);
        overloadedKpis.remove(key);
        // The key is removed from both map and store, but only the map's old value is compared. A
        // key held only in the store is therefore removed without posting a KPI. The method always
        // returns true.
        overloadStore.remove(key);

        sendUpdateIfChanged(prev, null, key);
        return true;
    }

    @Override
    public boolean removeIntSetting(String key, Integer index) {
        if (index != null) {
            key = key + index;
        }

        // Only reads: true if either the store or the map holds a value for the key.
        if (overloadStore.getString(key) != null || overloadedKpis.get(key) != null) {
            return true;
        }
        return false;
    }

    @Override
    public void setAutoUpdate(boolean autoUpdate) {
        started = autoUpdate;
    }

    @Override
    protected void start() {
    }

    public String getOverloadedKpiValue(String key) {
        LogUtil.verbose("SDK-SETTINGS",  "getOverloadedKpiValue(" + key + ")");
        // search the kpi value in the store
        String kpiValue = overloadStore.getString(key);
        // The store wins, so an older stored value hides a newer one in the map. The result is
        // null only if neither holds the key.
        if (kpiValue == null) {
            // search in the map if the kpi is not in the store
            kpiValue = overloadedKpis.get(key);
        }
        return kpiValue;
    }

    void sendUpdateIfChanged(String oldValue, String newValue, String key) {
        // Fires when the two values differ, with null counting as a distinct value. "a"→null and
        // null→"a" fire; null→null and "a"→"a" do not.
        if ((oldValue != null && !oldValue.equals(newValue)) || (newValue != null && !newValue.equals(oldValue))) {
            //Prepare to send message
            Bundle lBundle = new Bundle();
            lBundle.putSerializable("isResult", false);
            EQBootFlag lFlag = EQBootFlag.UPDATE_CUSTOMER_INFORMATION;

            EQKpiBase kpi = KpiPopulator.getInstance().createBootKpi(lFlag, kernelState.getProviderManager(), kernelState.getUserMetricsManager());
            // Force the msisdn of the kpi if needed
            switch (key) {
                // For key "SIM006" only, an msisdn that is null or equals the two-character string
                // \N is replaced by an empty string before posting.
                case "SIM006":
                    String msisdn = kpi.getSimInfos().getMsisdn();
                    if (msisdn == null || msisdn.equals("\\N")) {
                        kpi.getSimInfos().setMsisdn("");
                    }
                    break;
            }

            //Post boot kpi
            KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpi, lBundle), kernelState);

        }
    }

    @Override
    public boolean isSettingsLoaded() {
        return started;
    }

    public boolean isSettingEnabled() {
        return getConfig().isSecondFlag();
    }

    @Override
    public String getStringSetting(String key, int index) {
        return overloadStore.getIndexedString(key, index);
    }

    @Override
    public boolean setConsentSetting(String key, StringResolver manager, boolean reset, Integer simId) {
        String kpiValue = null;
        // An empty key skips every lookup, so the resolver receives null.
        if (!key.isEmpty()) {
            // Matching uses contains, and INF305 is checked first, so a key holding both reads the
            // device id.
            if (key.contains("INF305")) {
                // Get Device ID
                DeviceInfo infoManager = new DeviceInfo(getContext(), deviceInfoUtil);
                kpiValue = infoManager.getDeviceId();
            } else {
                if (key.contains("SIM006")) {
                    SimInfoManager simInfoManager = new SimInfoManager(getContext(), simProviderParam);
                    ArrayList<SimIdentifier> list = (ArrayList<SimIdentifier>) simInfoManager.getSimIdentifiers();
                    // With a SIM id and a non-empty list, the first SIM whose slot index equals
                    // simId is used, and no match leaves null. Otherwise the subscriber id is read
                    // with a null SIM.
                    if (list.isEmpty() == false && simId != null) {
                        // Retrieve SIM with the provided SimId
                        for (SimIdentifier sim : list) {
                            if (sim.getSlotIndex() == simId) {
                                // Get Sim Msisdn
                                kpiValue = simInfoManager.getSubscriberId(sim);
                                break;
                            }
                        }
                    } else {
                        // Get Sim Msisdn
                        kpiValue = simInfoManager.getSubscriberId(null);
                    }
                }
            }
        }
        LogUtil.info("SDK-SETTINGS",  "overloadKpi : current value:" + kpiValue);
        // Let the caller resolve the value
        kpiValue = manager.resolve(key, kpiValue);
        // verify that the value is a correct phone number
        if (key.equals("SIM006") && (TextUtils.isEmpty(kpiValue) || !Patterns.PHONE.matcher(kpiValue).matches())) {
            return false;
        }
        LogUtil.info("SDK-SETTINGS",  "overload value:" + kpiValue);
        String prev = overloadedKpis.get(key);
        // Register the new kpi value
        overloadedKpis.put(key, kpiValue);

        // Override the kpi value in the store
        if (reset) {
            // Without reset the value lives only in the map, and getOverloadedKpiValue still
            // returns any older stored value for the key first.
            overloadStore.putString(key, kpiValue);
        }
        sendUpdateIfChanged(prev, kpiValue, key);
        return true;
    }

    @Override
    public boolean setScopedSetting(String key, int index, String value) {
        // Goes straight to the store: the map is untouched and no KPI is posted.
        return overloadStore.putIndexedString(key, index, value);
    }

    @Override
    public boolean hasIntSetting(String key, int index) {
        // Removes the indexed value from the store and returns the store's result.
        return overloadStore.removeIndexed(key, index);
    }

    @Override
    protected void stop(EQKpiEvents eQKpiEvents) {
    }

    @Override
    public boolean isSettingsDirty() {
        // Reports the config's first flag; isSettingEnabled reports its second flag.
        return getConfig().isFirstFlag();
    }
}
