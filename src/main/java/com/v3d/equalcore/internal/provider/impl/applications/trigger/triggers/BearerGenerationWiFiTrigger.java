package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQAggregateBearerChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

import java.util.HashSet;

/**
 * Fires when the bearer that carries the data changes generation, Wi-Fi included (the aggregate of
 * the radio bearer and the Wi-Fi state).
 */
public class BearerGenerationWiFiTrigger extends EventTrigger {

    /**
     * Told of each change of generation.
     */
    public interface Listener {
        void onGenerationChanged(EQNetworkGeneration generation, SimIdentifier simIdentifier);
    }

    private final Listener listener;

    public BearerGenerationWiFiTrigger(KpiProviderService provider, Listener listener) {
        super(provider);
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.AGGREGATE_BEARER_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        if (event instanceof EQAggregateBearerChanged) {
            EQAggregateBearerChanged bearer = (EQAggregateBearerChanged) event;
            if (bearer.getNetworkType() != null) {
                SimIdentifier sim = bearer.getSimIdentifier() != null ? bearer.getSimIdentifier() : SimIdentifier.empty;
                listener.onGenerationChanged(bearer.getNetworkType().getGeneration(), sim);
            }
        }
    }
}
