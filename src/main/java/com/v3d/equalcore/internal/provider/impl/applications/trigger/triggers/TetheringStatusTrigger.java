package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.TetheringStatusChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;

import java.util.HashSet;

/**
 * Fires when tethering (the device sharing its data connection) is switched on or off; the change
 * concerns the SIM that carries the data.
 */
public class TetheringStatusTrigger extends EventTrigger {

    /**
     * Told of each change of the tethering state.
     */
    public interface Listener {
        void onTetheringChanged(boolean isTetheringEnabled, SimIdentifier simIdentifier);
    }

    private final SimInfoManager simInfoManager;
    private final Listener listener;

    public TetheringStatusTrigger(KpiProviderService provider, SimInfoManager simInfoManager, Listener listener) {
        super(provider);
        this.simInfoManager = simInfoManager;
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.TETHERING_STATUS_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        if (event instanceof TetheringStatusChanged) {
            SimIdentifier dataSim = simInfoManager.getDataSim().orElse(SimIdentifier.empty);
            listener.onTetheringChanged(((TetheringStatusChanged) event).isEnabled(), dataSim);
        }
    }
}
