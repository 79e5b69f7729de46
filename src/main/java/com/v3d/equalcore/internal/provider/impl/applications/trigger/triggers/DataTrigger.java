package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQAggregateDataStateChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioDataStateChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;

import java.util.HashSet;

/**
 * Fires when the data connection of a SIM comes up or goes down: the mobile data state alone, or
 * the aggregate of the mobile data and the Wi-Fi states.
 */
public class DataTrigger extends EventTrigger {

    /**
     * Told of each change of the data activity.
     */
    public interface Listener {
        void onDataActivityChanged(boolean dataActivityState, SimIdentifier simIdentifier);
    }

    private final SimInfoManager simInfoManager;
    private final boolean aggregated;
    private final Listener listener;

    /**
     * @param aggregated true to follow the aggregate data state (mobile data and Wi-Fi), false for the mobile data state
     */
    public DataTrigger(KpiProviderService provider, SimInfoManager simInfoManager, boolean aggregated, Listener listener) {
        super(provider);
        this.simInfoManager = simInfoManager;
        this.aggregated = aggregated;
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(aggregated ? EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED : EQKpiEvents.RADIO_DATA_STATE_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        SimIdentifier sim = null;
        Boolean connected = null;
        if (!aggregated && event instanceof EQRadioDataStateChanged) {
            EQRadioDataStateChanged dataState = (EQRadioDataStateChanged) event;
            sim = dataState.getSimIdentifier();
            connected = dataState.getDataState() == EQDataStatus.CONNECTED;
        } else if (aggregated && event instanceof EQAggregateDataStateChanged) {
            sim = ((EQAggregateDataStateChanged) event).getSimIdentifier();
            // The aggregate event is worth the ordinal of its data state.
            connected = event.getIntValue() == EQDataStatus.CONNECTED.ordinal();
        }
        if (connected != null) {
            if (sim == null) {
                sim = simInfoManager.getDataSim().orElse(SimIdentifier.empty);
            }
            listener.onDataActivityChanged(connected, sim);
        }
    }
}
