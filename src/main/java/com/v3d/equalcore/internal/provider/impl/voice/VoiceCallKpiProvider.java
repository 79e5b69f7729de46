/*
 * Listens to the call state of each SIM subscription and reports every change through the snapshot
 * callback. The SIM provider's callback drives onSimStatesChanged, which compares the previous and
 * current SIM lists by subscription id. It stops the listeners of removed SIMs and starts a
 * subscription-scoped listener for each new one. onEnable and onDisable register or unregister
 * with the SIM provider and start or stop every listener in the map, under the same lock as the
 * SIM comparison. The KPI matching and processing methods throw UnsupportedOperationException.
 */
package com.v3d.equalcore.internal.provider.impl.voice;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.v3d.android.library.location.client.LocationClient;
import com.v3d.android.library.radio.sim.SimInformation;
import com.v3d.android.library.radio.sim.SimInformationProvider;
import com.v3d.android.library.radio.sim.SimStatusListener;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQVoiceCallStateChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for voice call KPI providers.
 * Listens to the call state of each SIM card and reports its changes.
 */
public abstract class VoiceCallKpiProvider extends KpiProvider<CellRegistryState> implements SimStatusListener {

    protected final TelephonyManager telephonyManager;

    /**
     * Keyed by the SimInformation object received in onSimStatesChanged. Removal looks up the
     * object from the previous list, so it depends on how SimInformation defines equality. Only
     * SIMs that got a listener are entries.
     */
    private Map<SimInformation, SimCallStateListener> callMonitors = new HashMap<>();
    private final SimInformationProvider simInfoProvider;

    public VoiceCallKpiProvider(Context context,
                                CellRegistryState settings,
                                ConfigurationManager configManager,
                                PermissionChecker permissionChecker,
                                KpiProviderService eqInternalManager,
                                LocationClient locationClient,
                                Looper looper,
                                KpiProviderService.SnapshotListener cb,
                                int kpiProviderId) {
        super(context, settings, configManager, permissionChecker, eqInternalManager,
                locationClient, looper, cb, kpiProviderId);

        // Base manager from which a per-subscription manager is derived for each new SIM. If this
        // is null, new SIMs get no listener.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        simInfoProvider = eqInternalManager.getServiceHub().getSimProvider();
    }

    /**
     * Matches on subscription id alone, with null counting as equal to null. For example, sims
     * with ids [1, null] contains a sim with id null. The == check covers the null case and
     * identical boxes, and equals covers distinct boxes holding the same value.
     */
    private boolean containsSim(List<? extends SimInformation> sims, SimInformation sim) {
        for (SimInformation simInfo : sims) {
            Integer simInfoSubId = simInfo.getSubscriptionId();
            Integer simSubId = sim.getSubscriptionId();
            if (simInfoSubId == simSubId || (simInfoSubId != null && simInfoSubId.equals(simSubId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * No KPI matching is done by this provider, so any caller gets an exception.
     */
    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        // Reports exactly one KPI type.
        ArrayList<Class<? extends EQKpiInterface>> kpiTypes = new ArrayList<>(1);
        kpiTypes.add(EQVoiceKpi.class);
        return kpiTypes;
    }

    @Override
    public void onEnable() {
        // Only monitors already in the map are restarted here; the map is filled by SIM state
        // changes.
        simInfoProvider.registerCallback(this);
        synchronized (this) {
            for (SimCallStateListener monitor : callMonitors.values()) {
                monitor.startListening();
            }
        }
    }

    @Override
    public void onDisable() {
        // Monitors stay in the map after being stopped, so a later onEnable restarts the same
        // listeners.
        simInfoProvider.unregisterCallback(this);
        synchronized (this) {
            for (SimCallStateListener monitor : callMonitors.values()) {
                monitor.stopListening();
            }
        }
    }

    @Override
    public synchronized void onSimStatesChanged(List<? extends SimInformation> previousSims, List<? extends SimInformation> sims) {
        // Stop monitors on former SIM cards
        for (SimInformation oldSim : previousSims) {
            // A SIM is treated as removed only when no current SIM has the same subscription id.
            if (!containsSim(sims, oldSim)) {
                SimCallStateListener monitor = callMonitors.remove(oldSim);
                if (monitor != null) {
                    monitor.stopListening();
                }
            }
        }
        // Start monitors on new SIM cards
        for (SimInformation newSim : sims) {
            // A SIM is treated as new only when no previous SIM shares its id. With previous ids
            // [1] and current ids [1, 2], only id 2 gets a listener.
            if (!containsSim(previousSims, newSim)) {
                TelephonyManager manager = telephonyManager;
                Integer simSubscriptionId = newSim.getSubscriptionId();
                // A listener is created only when the SIM has a subscription id and the API level
                // is at least N, where createForSubscriptionId is available. Otherwise the SIM is
                // left unmonitored and has no map entry.
                if (manager != null && simSubscriptionId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The scoped manager makes LISTEN_CALL_STATE report calls for this
                    // subscription rather than the default one.
                    manager = manager.createForSubscriptionId(simSubscriptionId);
                    SimCallStateListener monitor = new SimCallStateListener(newSim, manager);
                    callMonitors.put(newSim, monitor);
                    monitor.startListening();
                }
            }
        }
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    /**
     * One per monitored SIM. It owns a single PhoneStateListener registered on that SIM's
     * subscription-scoped manager.
     */
    private class SimCallStateListener {
        private final SimInformation sim;
        private TelephonyManager telephonyManager;

        SimCallStateListener(SimInformation sim, TelephonyManager telephonyManager) {
            this.sim = sim;
            this.telephonyManager = telephonyManager;
        }

        public void startListening() {
            // The same listener instance is passed here and in stopListening, so LISTEN_NONE
            // unregisters exactly what was registered.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        public void stopListening() {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }

        /**
         * This listener reads sim only when a callback arrives, after the constructor has assigned
         * it.
         */
        private final PhoneStateListener listener = new PhoneStateListener() {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);

                Integer simSlotIndex = sim.getSlotIndex();
                Integer simSubscriptionId = sim.getSubscriptionId();
                // Call state changes for a SIM without a slot index are dropped and not reported.
                if (simSlotIndex != null) {

                    // A missing subscription id is reported as -1.
                    SimIdentifier simIdentifier = new SimIdentifier(
                            simSlotIndex,
                            simSubscriptionId != null ? simSubscriptionId.intValue() : -1);

                    long updateTime = System.currentTimeMillis();
                    long timeStamp  = System.currentTimeMillis();
                    EQSnapshotKpi snapshot= new EQSnapshotKpi();
                    snapshot.setTimeStamp(timeStamp);
                    VoiceCallKpiProvider.this.manager.fillKpiForSlot(simIdentifier.getSlotIndex(), snapshot.getRadioInfo());
                    VoiceCallKpiProvider.this.manager.fillKpiForSlot(simIdentifier.getSlotIndex(), snapshot.getSimInfo());
                    VoiceCallKpiProvider.this.manager.fillKpi(snapshot.getWiFiInfo());
                    VoiceCallKpiProvider.this.manager.fillKpi(snapshot.getBatteryInfo());

                    if (snapshot.getWiFiInfo().getStatus() == EQWiFiStatus.CONNECTED) {
                        snapshot.getTechnologyInfo().setTechnologyBearer(EQNetworkType.WIFI);
                    } else {
                        snapshot.getTechnologyInfo().setTechnologyBearer(snapshot.getRadioInfo().getTechnology());
                    }

                    // Reports the raw TelephonyManager call state integer with the SIM identifier,
                    // stamped with updateTime. The last argument is passed as null.
                    VoiceCallKpiProvider.this.callback.onSnapshot(EQKpiEvents.VOICE_CALL_STATE_CHANGED,
                            new EQVoiceCallStateChanged(state,simIdentifier),
                            updateTime,
                            null);
                }
            }
        };
    }
}
