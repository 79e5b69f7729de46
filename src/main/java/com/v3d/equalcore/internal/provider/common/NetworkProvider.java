/*
 * Tracks the network type and data status of each SIM slot and turns raw radio and Wi-Fi events
 * into aggregate bearer and data-state events; it also writes network information into KPI parts.
 * startProvider seeds both per-slot maps with UNKNOWN and attaches a NetworkListener. The listener
 * resolves each effective value through resolveNetworkType or resolveDataStatus, where a connected
 * Wi-Fi overrides the radio value. It then emits an aggregate event with a fresh cell snapshot
 * when the stored value changes. Network KPI parts are registered by canProcess, receive each
 * bearer change through notifyNetworkChanged, and are closed by accept or matchesKpi; onDisable
 * clears the maps, so later events emit nothing.
 */
package com.v3d.equalcore.internal.provider.common;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.BasicState;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQNetworkKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiFilter;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.KpiTransformer;
import com.v3d.equalcore.internal.provider.events.EQAggregateBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQAggregateDataStateChanged;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioDataStateChanged;
import com.v3d.equalcore.internal.provider.events.EQWiFiStatusChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import k.e.b.a.log.LogUtil;

public class NetworkProvider extends KpiProvider<BasicState> implements KpiTransformer, KpiFilter {

    /**
     * Static, so one lock is shared by every NetworkProvider instance; it guards both per-slot
     * maps while the listener reads and updates them and while startProvider and onDisable reset
     * them.
     */
    private static final Object lock = new Object();

    /**
     * Last effective network type per SIM slot index; a slot with no entry is not tracked and
     * never produces a bearer event.
     */
    private final HashMap<Integer, EQNetworkType> slotNetworkTypes = new HashMap<>();
    /**
     * Last effective data status per SIM slot index; a slot with no entry never produces a
     * data-state event.
     */
    private final HashMap<Integer, EQDataStatus> slotDataStatuses = new HashMap<>();
    private final SimInfoManager simManager;

    /**
     * Network KPI parts that are currently collecting, used as a set with null values; weak keys
     * let a part that nothing else references drop out without an explicit stop. Access is
     * synchronized on the map itself.
     */
    private final WeakHashMap<EQNetworkKpiPart, Void> networkKpiParts = new WeakHashMap<>();

    /**
     * Created by startProvider and kept so onDisable can detach that same instance.
     */
    private NetworkListener listener;
    private final KpiProviderService kpiManager;

    /**
     * Receives radio and Wi-Fi events for the SIM identifiers known at start. It holds the
     * provider only weakly, so each handler first checks that the provider still exists and does
     * nothing otherwise.
     */
    private static class NetworkListener implements KpiEventReceiver {

        private WeakReference<NetworkProvider> providerRef;

        private List<SimIdentifier> identifiers;

        NetworkListener(List<SimIdentifier> identifiers, NetworkProvider provider) {
            this.providerRef = new WeakReference<>(provider);
            this.identifiers = identifiers;
        }

        @Override
        public void onKpiEvent(EQKpiEvents pEvent, long pTimestamp, boolean pIsOnUiThread, EQKpiEventInterface pKpiEvent, EQSnapshotKpi snapshot) {
            LogUtil.verbose("V3D-EQ-NETWORK", "onEvent(" + pEvent + ")");

            // Read before the switch, so the snapshot's technology info is dereferenced for every
            // event, including the ones ignored below.
            EQNetworkType bearer = snapshot.getTechnologyInfo().getTechnologyBearer();

            switch (pEvent) {
                case WIFI_STATUS_CHANGED:
                    if (pKpiEvent instanceof EQWiFiStatusChanged) {
                        EQWiFiStatusChanged event = (EQWiFiStatusChanged) pKpiEvent;

                        // A Wi-Fi change can alter the effective type and data status of every
                        // slot, so each known SIM is rechecked; the null arguments make the
                        // resolve methods read each slot's radio values.
                        for (SimIdentifier identifier : identifiers) {
                            checkNetworkType(identifier, event.getState(), null, pTimestamp);
                            checkDataState(identifier, event.getState(), null, pTimestamp);
                        }
                    }
                    break;


                case RADIO_BEARER_CHANGED:
                    if (pKpiEvent instanceof EQRadioBearerChanged) {
                        NetworkProvider provider = providerRef.get();
                        EQRadioBearerChanged event = (EQRadioBearerChanged) pKpiEvent;
                        EQNetworkType techno = event.getNetworkType();
                        // The parts are only notified while the provider has not been collected.
                        // The event's technology goes into the first slot and the snapshot bearer
                        // into the second.
                        if (provider != null) {
                            NetworkProvider.notifyNetworkChanged(provider, techno, bearer);
                        }
                        // Passing the snapshot's Wi-Fi status means a connected Wi-Fi still
                        // resolves to WIFI, so a radio bearer change made under Wi-Fi leaves the
                        // stored type unchanged.
                        checkNetworkType(event.getSimIdentifier(), snapshot.getWiFiInfo().getStatus(), techno, pTimestamp);
                    }
                    break;

                case RADIO_DATA_STATE_CHANGED:
                    if (pKpiEvent instanceof EQRadioDataStateChanged) {
                        EQRadioDataStateChanged event = (EQRadioDataStateChanged) pKpiEvent;

                        // As with bearers, a connected Wi-Fi resolves to CONNECTED whatever the
                        // radio data state in the event.
                        checkDataState(event.getSimIdentifier(), snapshot.getWiFiInfo().getStatus(), event.getDataState(), pTimestamp);
                    }
                    break;

                default:
                    LogUtil.verbose("V3D-EQ-NETWORK", "Event ID " + pEvent + " is not use for this provider");
                    break;
            }
        }

        @Override
        public String getIdentifier() {
            return "NETWORK";
        }

        /**
         * Check for event data state changed.
         *
         * @param identifier SIM the state belongs to
         * @param wifiStatus current wifi status, or null to read it
         * @param dataStatus current data status, or null to read it
         * @param pTimestamp timestamp
         */
        private void checkDataState(SimIdentifier identifier, EQWiFiStatus wifiStatus,
                                    EQDataStatus dataStatus, long pTimestamp) {

            LogUtil.info("V3D-EQ-NETWORK", "checkDataState()");

            int slot = identifier.getSlotIndex();

            // Resolving, comparing and storing all happen under the shared lock, so two concurrent
            // events for one slot cannot both see the old value and emit twice.
            synchronized (lock) {

                NetworkProvider provider = providerRef.get();

                if (provider != null) {
                    EQDataStatus newDataStatus = resolveDataStatus(provider, slot, wifiStatus, dataStatus);

                    HashMap<Integer, EQDataStatus> slotDataStatuses = provider.slotDataStatuses;
                    // An empty map means the provider was never started or has been disabled, so
                    // nothing is emitted.
                    if (slotDataStatuses.size() > 0) {
                        LogUtil.info("V3D-EQ-NETWORK", "[" + slot + "] New dataState: " + newDataStatus + " old dataState: " + slotDataStatuses.get(slot));

                        EQDataStatus oldDataStatus = slotDataStatuses.get(slot);

                        // A null old value means startProvider never seeded this slot, so it is
                        // ignored. Seeds are UNKNOWN, so the first real status, for example
                        // UNKNOWN to CONNECTED, does emit an event.
                        if (oldDataStatus != null && newDataStatus != oldDataStatus) {
                            slotDataStatuses.put(slot, newDataStatus);

                            KpiPopulator populator = KpiPopulator.getInstance();
                            // The aggregate event carries a freshly filled snapshot of the cell on
                            // this slot, not the snapshot that came with the incoming event.
                            EQSnapshotKpi snapshot = new EQSnapshotKpi();
                            populator.fillSnapshotForCell(snapshot, slot, provider.kpiManager);
                            provider.sendEventWithSnapshot(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED,
                                    new EQAggregateDataStateChanged(identifier, newDataStatus), pTimestamp,
                                    snapshot);

                        }
                    }

                }

            }
        }


        /**
         * Check for event network type changed.
         *
         * @param identifier  SIM the network type belongs to
         * @param wifiStatus  current wifi status, or null to read it
         * @param networkType current network type, or null to read it
         * @param timestamp   timestamp
         */
        private void checkNetworkType(SimIdentifier identifier, EQWiFiStatus wifiStatus,
                                      EQNetworkType networkType, long timestamp) {
            int slot = identifier.getSlotIndex();
            LogUtil.info("V3D-EQ-NETWORK", "checkNetwork()");

            synchronized (lock) {

                NetworkProvider provider = providerRef.get();

                if (provider != null) {
                    HashMap<Integer, EQNetworkType> slotNetworkTypes = provider.slotNetworkTypes;
                    EQNetworkType newNetworkType = resolveNetworkType(provider, slot, wifiStatus, networkType);

                    EQNetworkType oldNetworkType = slotNetworkTypes.get(slot);
                    LogUtil.info("V3D-EQ-NETWORK", "New network: " + newNetworkType + ", old network: " + oldNetworkType);

                    // If the networkType have changed
                    if (oldNetworkType != null && newNetworkType != oldNetworkType) {

                        if (newNetworkType.getGeneration() != oldNetworkType.getGeneration()) {
                            KpiPopulator populator = KpiPopulator.getInstance();
                            EQSnapshotKpi snapshot = new EQSnapshotKpi();
                            populator.fillSnapshotForCell(snapshot, identifier.getSlotIndex(), provider.kpiManager);
                            provider.sendEventWithSnapshot(EQKpiEvents.AGGREGATE_BEARER_CHANGED,
                                    new EQAggregateBearerChanged(identifier, newNetworkType), timestamp,
                                    snapshot);
                        }

                        // Remember the new network type
                        slotNetworkTypes.put(slot, newNetworkType);
                    }
                }

            }
        }

        /**
         * These are the events the listener consumes; the provider's own getEvents lists the
         * aggregate events it publishes.
         */
        @Override
        public HashSet<EQKpiEvents> getEvents() {

            HashSet<EQKpiEvents> anonymousEvent = new HashSet<>(3);

            // Listen to radio and wifi events
            anonymousEvent.add(EQKpiEvents.RADIO_BEARER_CHANGED);
            anonymousEvent.add(EQKpiEvents.RADIO_DATA_STATE_CHANGED);
            anonymousEvent.add(EQKpiEvents.WIFI_STATUS_CHANGED);
            return anonymousEvent;
        }

    }

    public NetworkProvider(@NonNull Context context, @NonNull BasicState pConfig, AnonymousFilterSet pAnonymousFilters, ConfigurationManager pConfManager
            , PermissionChecker pPermissionChecker, KpiProviderService.SnapshotListener pListener, @NonNull KpiProviderService kpiManager, LocationClient pLocationClient, @NonNull Looper looper) {
        super(context, pConfig, pConfManager, pPermissionChecker, kpiManager, pLocationClient, looper, pListener, Service.START_STICKY);
        // Supplies the default SIM used by canProcess, matchesKpi and processKpi, and the SIM list
        // read by startProvider.
        simManager = new SimInfoManager(context,pAnonymousFilters);
        this.kpiManager = kpiManager;
    }

    /**
     * Appends one event with the two given types to every registered network part. The loop holds
     * the map's monitor, so it cannot overlap a start or stop of a collection. The listener passes
     * the event's technology first and the snapshot bearer second.
     */
    static void notifyNetworkChanged(@NonNull NetworkProvider provider, @NonNull EQNetworkType pBearer, @NonNull EQNetworkType pTechno) {

        LogUtil.debug("V3D-EQ-NETWORK", "Bearer=" + pBearer.getLabel() + ", pTechno=" + pTechno.getLabel() + ", mNetworkInformationList size=" + provider.networkKpiParts.size());
        synchronized (provider.networkKpiParts) {

            for (Map.Entry<EQNetworkKpiPart, Void> entry : provider.networkKpiParts.entrySet()) {
                if (entry.getKey() != null) {
                    EQNetworkKpiPart part = entry.getKey();
                    part.addEvent(pBearer, pTechno);
                }
            }
        }
    }


    /**
     * Without ACCESS_NETWORK_STATE this returns UNKNOWN. Otherwise a connected Wi-Fi gives WIFI
     * and anything else falls back to the radio technology of the slot, which matches
     * resolveNetworkType called with both optional inputs null.
     */
    @NonNull
    private EQNetworkType getCurrentNetworkType(int slotIndex) {
        //Check permission
        boolean access = (helper.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) ? true : false;
        if (!access) {
            return EQNetworkType.UNKNOWN;
        }

        EQWiFiKpiPart part = new EQWiFiKpiPart();
        part = kpiManager.fillKpi(part);

        if (part.getStatus() == EQWiFiStatus.CONNECTED) {
            return EQNetworkType.WIFI;
        } else {
            EQRadioKpiPart radioKpiPart = kpiManager.fillKpiForSlot(slotIndex, new EQRadioKpiPart());
            return radioKpiPart.getTechnology();
        }
    }


    /**
     * Registers the part and records its opening event, radio technology first and effective type
     * second, both read while the map lock is held. For example, with Wi-Fi connected the part
     * receives the slot's radio technology and WIFI. Always returns true.
     */
    private boolean startNetworkCollection(int slotIndex, @NonNull EQNetworkKpiPart part) {
        LogUtil.debug("V3D-EQ-NETWORK", "start collecting Network KPI");

        synchronized (networkKpiParts) {
            networkKpiParts.put(part, null);
            part.addEvent(getRadioTechnology(slotIndex), getCurrentNetworkType(slotIndex));
            return true;
        }
    }

    /**
     * Unlike getCurrentNetworkType this ignores Wi-Fi, so it reports the radio technology even
     * while Wi-Fi is connected.
     */
    @NonNull
    private EQNetworkType getRadioTechnology(int slotIndex) {
        //Check permission
        boolean access = (helper.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) ? true : false;
        if (!access) {
            return EQNetworkType.UNKNOWN;
        }
        return kpiManager.fillKpiForSlot(slotIndex, new EQRadioKpiPart()).getTechnology();
    }

    /**
     * Appends the closing event before computeTimeValues so the last interval is counted. Returns
     * whether the part was registered; an unregistered part still gets the event and time
     * computation but yields false.
     */
    private boolean stopNetworkCollection(int slotIndex, @NonNull EQNetworkKpiPart part) {
        synchronized (networkKpiParts) {
            part.addEvent(getRadioTechnology(slotIndex), getCurrentNetworkType(slotIndex));
            part.computeTimeValues();

            return (networkKpiParts.remove(part) != null);
        }
    }


    @Override
    public boolean canProcess(@NonNull EQKpiInterface part) {
        if (part instanceof EQNetworkKpiPart) {
            // With no default SIM, the slot index of the empty identifier is used.
            int slot = simManager.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex();
            return startNetworkCollection(slot, (EQNetworkKpiPart) part);
        }

        return false;
    }


    @Override
    @SuppressWarnings("deprecation")
    public void startProvider() {
        // A second start while running is ignored, so the maps are not reseeded and no second
        // listener is attached.
        if (started.get()) {
            LogUtil.warning("V3D-EQ-NETWORK", "Network service is already running");
            return;
        }

        if (isConfigEnabled()) {

            LogUtil.verbose("V3D-EQ-NETWORK", "startProvider");

            // The SIM list is read once here; SIMs that appear later are not tracked until the
            // next start.
            List<SimIdentifier> identifiers = simManager.getSimIdentifiers();
            synchronized(lock) {
                for (SimIdentifier identifier : identifiers) {
                    // Seeding with UNKNOWN gives each slot an entry, so the first resolved value
                    // counts as a change and produces an event.
                    slotNetworkTypes.put(identifier.getSlotIndex(), EQNetworkType.UNKNOWN);
                    slotDataStatuses.put(identifier.getSlotIndex(), EQDataStatus.UNKNOWN);
                }
            }
            listener = new NetworkListener(identifiers, this);
            // Attached only after the maps are seeded, so the first events already find entries
            // for every slot.
            kpiManager.handleIdentifierAttached(listener);

            started.set(true);
        } else {
            LogUtil.info("V3D-EQ-NETWORK", "Service disabled");
        }
    }


    @Override
    public void onDisable() {

        LogUtil.verbose("V3D-EQ-NETWORK", "onDestroy");

        if(listener != null) {
            kpiManager.handleIdentifierDetached(listener);
        }

        started.set(false);

        synchronized(lock) {
            slotNetworkTypes.clear();
            slotDataStatuses.clear();
        }

        // Registered parts are dropped without a closing event or time computation.
        networkKpiParts.clear();

    }

    @NonNull
    static EQDataStatus resolveDataStatus(@NonNull NetworkProvider provider, int slotIndex, @Nullable EQWiFiStatus wifiStatus, @Nullable EQDataStatus dataStatus) {

        //Check permission
        boolean access = (provider.helper.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) ? true : false;
        if (!access) {
            return EQDataStatus.UNKNOWN;
        }

        if (wifiStatus == null) {
            EQWiFiStatus status;
            EQWiFiKpiPart part = new EQWiFiKpiPart();
            part = provider.kpiManager.fillKpi(part);
            status = part.getStatus();
            wifiStatus = status;
        }

        if(wifiStatus == EQWiFiStatus.CONNECTED) {
            return EQDataStatus.CONNECTED;
        }

        if(dataStatus == null) {
            EQRadioKpiPart part = new EQRadioKpiPart();
            part = provider.kpiManager.fillKpiForSlot(slotIndex, part);
            dataStatus = part.getDataStatus();
        }

        return dataStatus;

    }

    @NonNull
    static EQNetworkType resolveNetworkType(@NonNull NetworkProvider provider, int slotIndex, @Nullable EQWiFiStatus wifiStatus, @Nullable EQNetworkType networkType) {

        //Check permission
        boolean access = (provider.helper.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) ? true : false;
        if (!access) {
            return EQNetworkType.UNKNOWN;
        }

        if (wifiStatus == null) {
            EQWiFiKpiPart part = new EQWiFiKpiPart();
            part = provider.kpiManager.fillKpi(part);
            wifiStatus = part.getStatus();

        }

        if(wifiStatus == EQWiFiStatus.CONNECTED) {
            return EQNetworkType.WIFI;
        }

        if(networkType == null) {
            EQRadioKpiPart part = new EQRadioKpiPart();
            part = provider.kpiManager.fillKpiForSlot(slotIndex, part);
            networkType = part.getTechnology();
        }

        return networkType;
    }


    @Override
    public boolean accept(int slotIndex, EQKpiInterface kpi) {
        // The short-circuit means only network parts are stopped; any other KPI is left untouched
        // and yields false.
        return kpi instanceof EQNetworkKpiPart && stopNetworkCollection(slotIndex, (EQNetworkKpiPart)kpi);
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        if (kpi instanceof EQNetworkKpiPart) {
            int slot = simManager.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex();
            // Unlike accept, this stops the collection on the default SIM slot rather than a slot
            // passed in.
            return stopNetworkCollection(slot, (EQNetworkKpiPart)kpi);
        }
        return false;
    }

    @Override
    public EQKpiInterface transform(int slotIndex, EQKpiInterface kpi) {
        if(kpi instanceof EQTechnologyKpiPart) {
            EQTechnologyKpiPart part = (EQTechnologyKpiPart)kpi;
            // Only technology parts get the current effective type as bearer; any other KPI is
            // returned unchanged.
            part.setTechnologyBearer(getCurrentNetworkType(slotIndex));
        }
        return kpi;
    }

    @NonNull
    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // These are the aggregate events this provider publishes through the listener's change
        // checks.
        HashSet<EQKpiEvents> set = new HashSet<>();
        set.add(EQKpiEvents.AGGREGATE_BEARER_CHANGED);
        set.add(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED);
        return set;
    }

    @NonNull
    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        ArrayList<Class<? extends EQKpiInterface>> list = new ArrayList<>(1);
        list.add(EQTechnologyKpiPart.class);
        // Technology parts are filled by processKpi and transform, while network parts go through
        // canProcess and then accept or matchesKpi.
        list.add(EQNetworkKpiPart.class);
        return list;
    }

    @NonNull
    @Override
    public EQKpiInterface processKpi(@NonNull EQKpiInterface kpi) {
        if(kpi instanceof EQTechnologyKpiPart) {
            int slot = simManager.getDefaultSim().orElse(SimIdentifier.empty).getSlotIndex();
            EQTechnologyKpiPart part = (EQTechnologyKpiPart)kpi;
            part.setTechnologyBearer(getCurrentNetworkType(slot));
            return part;
        }
        // Network parts are not filled here, so they and any other type end in this exception.
        throw new UnsupportedOperationException();
    }
}
