package com.v3d.equalcore.internal;

import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.config.model.EndpointState;
import com.v3d.equalcore.internal.confupdate.event.ConfigResult;
import com.v3d.equalcore.internal.confupdate.event.ConfigurationObservable;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.kpi.DeviceInformationKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiBaseFull;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.part.EQApnKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTechnologyKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.usermetrics.UserMetricsService;
import com.v3d.equalcore.internal.usermetrics.processing.MetricProcessor;

import java.util.Observable;
import java.util.Observer;

/**
 * This class is responsible for populating KPIs.
 * <p/>
 * KPIs all share the same inner parts (radio, wifi, sim, battery, technology, device information),
 * so KpiPopulator fills them through a provider in one call.
 *
 * @see EQKpiBase
 * @see EQKpiBaseFull
 * @see EQBootKpi
 * @see EQSnapshotKpi
 * @see DeviceInformationKpiPart
 */
public class KpiPopulator implements Observer {

    /**
     * Instance lock
     */
    private static final Object lock = new Object();

    /**
     * The single instance
     */
    private static KpiPopulator instance = null;

    /**
     * Current version of the configuration.
     */
    private ConfigSnapshot context;

    /**
     * Constructor
     */
    private KpiPopulator(ConfigurationObservable registry, ConfigSnapshot config) {
        // Registering before the snapshot is stored means a notification arriving during
        // construction is overwritten by the constructor argument.
        registry.addObserver(this);
        this.context = config;
    }

    /**
     * Get the instance of {@link KpiPopulator}
     *
     * @return KpiPopulator instance, or null if not created yet
     */
    public static KpiPopulator getInstance() {
        // Returns null until create has run once; callers must handle that.
        synchronized (lock) {
            return instance;
        }
    }

    /**
     * Creates the {@link KpiPopulator} if needed and registers it on the configuration observable.
     *
     * @param configUpdater Observable notifying configuration changes
     * @param configSnapshot Current configuration
     * @return KpiPopulator instance
     */
    public static KpiPopulator create(ConfigurationObservable configUpdater, ConfigSnapshot configSnapshot) {
        synchronized (lock) {
            // Only the first call builds the instance; later calls ignore both arguments and
            // return the existing populator, so a new observable is never registered.
            if (instance == null) {
                instance = new KpiPopulator(configUpdater, configSnapshot);
            }
            return instance;
        }
    }

    /**
     * Creates a new {@link EQBootKpi} filled with the device and sim parts.<br/>
     * A technical boot flag only gives a KPI when the debug manager entry has a height below 5.
     *
     * @param bootFlag                        Boot Flag to explain the boot of this KPI.
     * @param providerFactory          Object in charge of filling the KPI parts
     * @param userMetricsFactory Object in charge of user metrics, may be null
     * @return EQBootKpi instance, or null
     */
    public EQBootKpi createBootKpi(EQBootFlag bootFlag, KpiProviderService providerFactory, UserMetricsService userMetricsFactory) {

        // Reads the field once into a local so a configuration swap by update mid-method cannot
        // mix two snapshots.
        ConfigSnapshot config = context;
        if(config != null) {

            Condition condition = config.getEntry("debug_manager");

            // A missing entry, or one that is not an EndpointState, yields no boot KPI at all,
            // even for non-technical flags.
            if(condition instanceof EndpointState) {
                EndpointState state = (EndpointState)condition;
                // Heights 0 to 4 count as debug; 5 and above do not.
                boolean hasDebug = state.getHeight() < 5;

                // Non-technical flags always produce a KPI here; technical ones only when hasDebug
                // holds.
                if ((!bootFlag.isTechnical() || hasDebug)) {
                    EQBootKpi bootKpi = new EQBootKpi(bootFlag);
                    // The session id is the creation time in milliseconds, so two boot KPIs built
                    // in the same millisecond share it.
                    bootKpi.setSessionId(System.currentTimeMillis());

                    //device info part
                    providerFactory.fillKpi(bootKpi.getDeviceKpiPart());

                    //sim info
                    providerFactory.fillKpi(bootKpi.getSimInfos());

                    // User metrics are optional; without a service or a current processor the best
                    // customer bearer stays unset.
                    if(userMetricsFactory!=null){
                        MetricProcessor processor = userMetricsFactory.getCurrentProcessor();
                        if(processor!=null) {
                            bootKpi.setBestCustomerBearer(processor.getPriority());
                        }
                    }
                    return bootKpi;
                }
            }
        }
        // Null when there is no configuration, no usable debug entry, or a technical flag without
        // debug.
        return null;
    }

    /**
     * Fill the radio, wifi, sim, battery and technology parts inside {@link EQSnapshotKpi} for the given slot.
     *
     * @param snapshot                        Snapshot to fill
     * @param cellId                     Slot used for the radio, sim and technology parts
     * @param providerFactory          object in charge of filling the KPI parts
     * @return EQSnapshotKpi
     */
    public EQSnapshotKpi fillSnapshotForCell(EQSnapshotKpi snapshot, int cellId, KpiProviderService providerFactory) {

        // The timestamp is taken before the parts are filled, so it marks the start of collection.
        snapshot.setTimeStamp(System.currentTimeMillis());

        // Radio, sim and technology are slot-specific; wifi and battery are device-wide and filled
        // without the slot.
        providerFactory.fillKpiForSlot(cellId, snapshot.getRadioInfo());
        providerFactory.fillKpi(snapshot.getWiFiInfo());
        providerFactory.fillKpiForSlot(cellId, snapshot.getSimInfo());
        providerFactory.fillKpi(snapshot.getBatteryInfo());
        providerFactory.fillKpiForSlot(cellId, snapshot.getTechnologyInfo());

        return snapshot;
    }

    /**
     * Fill the radio, wifi, sim, battery and technology parts inside {@link EQSnapshotKpi}.
     *
     * @param snapshot                        Snapshot to fill
     * @param providerFactory          object in charge of filling the KPI parts
     * @return EQSnapshotKpi
     */
    public EQSnapshotKpi fillSnapshot(EQSnapshotKpi snapshot, KpiProviderService providerFactory) {

        snapshot.setTimeStamp(System.currentTimeMillis());

        // No APN target and no device part here, so the APN lookup still runs but its label is
        // discarded.
        pushParts(providerFactory, snapshot.getRadioInfo(), snapshot.getWiFiInfo(), snapshot.getSimInfo(), snapshot.getBatteryInfo(), null, null, snapshot.getTechnologyInfo());

        return snapshot;
    }

    /**
     * Fill the end parts of a KPI: radio, technology, battery and wifi.
     *
     * @param kpi                             EQKpiBase
     * @param cellId                     Slot used for the radio and technology parts
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void fillEnd(EQKpiBase kpi,int cellId, KpiProviderService providerFactory) {
        providerFactory.fillKpiForSlot(cellId, kpi.getRadioInfoEnd());
        providerFactory.fillKpiForSlot(cellId, kpi.getTechnologyEnd());
        providerFactory.fillKpi(kpi.getBatteryInfoEnd());
        providerFactory.fillKpi(kpi.getWifiInfoEnd());
    }

    /**
     * Set the session and scenario ids, leaving the iteration unset.
     *
     * @param kpi EQKpiBase
     * @param sessionId Session Id
     * @param scenarioId Scenario Id
     */
    public void initBase(EQKpiBase kpi,long sessionId, long scenarioId) {
        // -1 is the sentinel for "no iteration"; setBaseIds then leaves the KPI's iteration
        // untouched.
        setBaseIds(kpi, sessionId, scenarioId, -1);
    }

    /**
     * Sets session and scenario ids, the iteration unless it is -1, and campaign and group ids
     * from the current configuration when one is present.
     */
    public void setBaseIds(EQKpiBase kpi,long sessionId, long scenarioId, int iteration) {
        // Initialize some KPI attributes
        kpi.setSessionId(sessionId);
        kpi.setScenarioId(scenarioId);

        // -1 cannot be stored as a real iteration since it is treated as unset.
        if (iteration != -1)
            kpi.setIteration(iteration);

        // Without a configuration, campaign and group ids keep whatever the KPI already holds.
        if(context != null) {
            kpi.setCampaignId(context.getCampaignId());
            // The group id comes from the configuration's count.
            kpi.setGroupId(context.getCount());
        }
    }

    /**
     * Like fillStart but slot-aware: radio, sim and technology are filled for cellId. No APN
     * target is passed, so the label is not stored.
     */
    public void fillStartWithIteration(EQKpiBase kpi,long sessionId, long scenarioId, int iteration, int cellId, KpiProviderService providerFactory) {
        setBaseIds(kpi,sessionId,scenarioId,iteration);
        pushAll(providerFactory, kpi.getRadioInfoStart(), kpi.getWifiInfoStart(), kpi.getSimInfos(), kpi.getBatteryInfoStart(), null, kpi.getTechnologyStart(), kpi.getDeviceInformationKpiPart(), cellId);
    }

    /**
     * Set the ids and fill the start parts of a KPI.
     *
     * @param kpi EQKpiBase
     * @param sessionId Session Id
     * @param scenarioId Scenario Id
     * @param iteration Iteration for this Session (Scenario Loop) - if iteration is -1 (unset), it will not be set in the EQKpiBase
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void fillStart(EQKpiBase kpi, long sessionId, long scenarioId, int iteration, KpiProviderService providerFactory) {
        setBaseIds(kpi,sessionId,scenarioId,iteration);
        // Argument order differs from pushAll: pushParts takes the device part before the
        // technology part.
        pushParts(providerFactory, kpi.getRadioInfoStart(), kpi.getWifiInfoStart(), kpi.getSimInfos(), kpi.getBatteryInfoStart(), null, kpi.getDeviceInformationKpiPart(),kpi.getTechnologyStart());
    }

    /**
     * Set the ids and fill the start parts of a KPI, leaving the iteration unset.
     *
     * @param kpi EQKpiBase
     * @param sessionId Session Id
     * @param scenarioId Scenario Id
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void fillStartDefault(EQKpiBase kpi, long sessionId, long scenarioId, KpiProviderService providerFactory) {
        fillStart(kpi,sessionId,scenarioId,-1,providerFactory);
    }

    /**
     * Copy the radio, wifi, battery and technology parts of a snapshot into the end parts of a KPI.
     *
     * @param base EQKpiBase
     * @param snapshot EQSnapshotKpi
     */
    public void setEndFromSnapshot(EQKpiBase base,EQSnapshotKpi snapshot){
        // Assigns the snapshot's part objects directly, so the KPI and the snapshot hold the same
        // instances afterwards.
        base.setRadioInfoEnd(snapshot.getRadioInfo());
        base.setWifiInfoEnd(snapshot.getWiFiInfo());
        base.setBatteryInfoEnd(snapshot.getBatteryInfo());
        base.setTechnologyEnd(snapshot.getTechnologyInfo());
    }

    /**
     * Fill the end parts and the device information part of a KPI.
     *
     * @param base EQKpiBase
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void pushEnd(EQKpiBase base,KpiProviderService providerFactory) {
        // Every part is filled without a slot, including radio and technology, unlike fillEnd.
        providerFactory.fillKpi(base.getBatteryInfoEnd());
        providerFactory.fillKpi(base.getRadioInfoEnd());
        providerFactory.fillKpi(base.getTechnologyEnd());
        providerFactory.fillKpi(base.getWifiInfoEnd());
        providerFactory.fillKpi(base.getDeviceInformationKpiPart());
    }

    /**
     * Fill the end parts of a full KPI for the given slot.
     *
     * @param base EQKpiBaseFull
     * @param cellId Cell id to use for Multi Sim
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void pushFullEndWithIteration(EQKpiBaseFull base, int cellId,KpiProviderService providerFactory) {
        // The end radio part is also passed as the APN target, so it receives the APN label.
        pushAll(providerFactory, base.getRadioInfoEnd(), base.getWifiInfoEnd(), base.getSimInfos(), base.getBatteryInfoEnd(), base.getRadioInfoEnd(), base.getTechnologyEnd(), base.getDeviceInformationKpiPart(), cellId);
    }

    /**
     * Set the ids and fill the start parts of a full KPI.
     *
     * @param kpi EQKpiBaseFull
     * @param sessionId Session id
     * @param scenarioId Scenario id
     * @param iteration Iteration for this Session (Scenario Loop) - if iteration is -1 (unset), it will not be set in the EQKpiBase
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void fillFull(EQKpiBaseFull kpi, long sessionId, long scenarioId, int iteration,KpiProviderService providerFactory) {

        // Ids are set before the parts are filled; the end radio part gets the APN label while the
        // other start parts are filled.
        setBaseIds(kpi,sessionId,scenarioId,iteration);

        // Insert start info
        pushAll(providerFactory, kpi.getRadioInfoStart(), kpi.getWifiInfoStart(), kpi.getSimInfos(), kpi.getBatteryInfoStart(), kpi.getRadioInfoEnd(), kpi.getTechnologyStart(), kpi.getDeviceInformationKpiPart(), null);
    }

    /**
     * Set the ids and fill the start parts of a full KPI, leaving the iteration unset.
     *
     * @param kpi EQKpiBaseFull
     * @param sessionId Session id
     * @param scenarioId Scenario id
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void fillFullDefault(EQKpiBaseFull kpi, long sessionId, long scenarioId,KpiProviderService providerFactory) {
        fillFull(kpi,sessionId,scenarioId,-1,providerFactory);
    }

    /**
     * Fill the end parts of a full KPI.
     *
     * @param kpi EQKpiBaseFull
     * @param providerFactory          object in charge of filling the KPI parts
     */
    public void fillFullEnd(EQKpiBaseFull kpi,KpiProviderService providerFactory) {
        // The sim part is refilled here, overwriting what fillFull stored at the start.
        pushParts(providerFactory, kpi.getRadioInfoEnd(), kpi.getWifiInfoEnd(), kpi.getSimInfos(), kpi.getBatteryInfoEnd(), kpi.getRadioInfoEnd(), kpi.getDeviceInformationKpiPart(),kpi.getTechnologyEnd());
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    /**
     * Fill KPI parts like battery, radio, wifi, sim (without cellId)
     *
     * @param providerFactory           object in charge of filling the KPI parts
     * @param kpiRadioPart              {@link EQRadioKpiPart} to set
     * @param kpiWifiPart               {@link EQWiFiKpiPart} to set
     * @param kpiSimPart                {@link EQSimKpiPart} to set
     * @param kpiBatteryPart            {@link EQBatteryKpiPart} to set
     * @param apnKpi                    {@link EQRadioKpiPart} receiving the APN label
     * @param kpiDeviceInformationKpiPart {@link DeviceInformationKpiPart} to set
     * @param kpiTechnologyPart         {@link EQTechnologyKpiPart} to set
     */
    void pushParts(KpiProviderService providerFactory, EQRadioKpiPart kpiRadioPart, EQWiFiKpiPart kpiWifiPart, EQSimKpiPart kpiSimPart, EQBatteryKpiPart kpiBatteryPart, EQRadioKpiPart apnKpi, DeviceInformationKpiPart kpiDeviceInformationKpiPart, EQTechnologyKpiPart kpiTechnologyPart) {
        // A null cellId selects the slot-less fill for every part.
        pushAll(providerFactory, kpiRadioPart, kpiWifiPart, kpiSimPart, kpiBatteryPart,apnKpi,kpiTechnologyPart,kpiDeviceInformationKpiPart,null);
    }

    /**
     * Fill KPI parts like battery, radio, wifi, sim, for the given cellId when it is not null
     *
     * @param provider           object in charge of filling the KPI parts
     * @param radioKpiPart              {@link EQRadioKpiPart} to set
     * @param wifiKpiPart               {@link EQWiFiKpiPart} to set
     * @param simKpiPart                {@link EQSimKpiPart} to set
     * @param batteryKpiPart            {@link EQBatteryKpiPart} to set
     * @param apnKpi                    {@link EQRadioKpiPart} receiving the APN label
     * @param technologyKpiPart         {@link EQTechnologyKpiPart} to set
     * @param deviceInformationKpiPart {@link DeviceInformationKpiPart} to set
     * @param cellId                    Slot, or null
     */
    void pushAll(KpiProviderService provider, EQRadioKpiPart radioKpiPart, EQWiFiKpiPart wifiKpiPart, EQSimKpiPart simKpiPart, EQBatteryKpiPart batteryKpiPart, EQRadioKpiPart apnKpi, EQTechnologyKpiPart technologyKpiPart, DeviceInformationKpiPart deviceInformationKpiPart, Integer cellId) {

        // Each part is optional; null parts are skipped.
        if (radioKpiPart != null) {
            if(cellId!=null) {
                provider.fillKpiForSlot(cellId, radioKpiPart);
            }
            else{
                provider.fillKpi(radioKpiPart);
            }
        }

        if (wifiKpiPart != null) {
            provider.fillKpi(wifiKpiPart);
        }

        if (simKpiPart != null) {

            if(cellId!=null) {
                provider.fillKpiForSlot(cellId, simKpiPart);
            }
            else{
                provider.fillKpi(simKpiPart);
            }
        }

        if (batteryKpiPart != null) {
            provider.fillKpi(batteryKpiPart);
        }

        if (technologyKpiPart != null) {
            if(cellId!=null) {
                provider.fillKpiForSlot(cellId, technologyKpiPart);
            }
            else{
                provider.fillKpi(technologyKpiPart);
            }
        }

        // The APN part is always requested from the provider, even when apnKpi is null and the
        // result is unused.
        EQApnKpiPart apnKpiPart = provider.fillKpi(new EQApnKpiPart());
        // The label is copied only when the provider returned a part with an APN and a target
        // radio part exists.
        if(apnKpiPart!=null && apnKpiPart.getApn()!=null && apnKpi != null){
            apnKpi.getRadioKpiPartExtended().setApn(apnKpiPart.getApn().getApnLabel());
        }

        // Device information is filled last, after the APN lookup.
        if (deviceInformationKpiPart != null) {
            provider.fillKpi(deviceInformationKpiPart);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other notification payloads are ignored and the current configuration kept.
        if(data instanceof ConfigResult)
            this.context = ((ConfigResult)data).getPayload();
    }

    /**
     * Like setEndFromSnapshot, the snapshot's part instances are shared rather than filled; the
     * sim part is copied too.
     */
    public void setStartFromSnapshot(EQKpiBase base, EQSnapshotKpi snapshot) {
        base.setRadioInfoStart(snapshot.getRadioInfo());
        base.setWifiInfoStart(snapshot.getWiFiInfo());
        base.setSimInfos(snapshot.getSimInfo());
        base.setBatteryInfoStart(snapshot.getBatteryInfo());
        base.setTechnologyStart(snapshot.getTechnologyInfo());
    }
}
