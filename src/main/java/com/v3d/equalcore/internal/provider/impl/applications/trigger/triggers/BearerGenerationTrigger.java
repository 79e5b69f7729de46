package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

import java.util.HashSet;

/**
 * Fires when the radio bearer of a SIM changes generation (2G, 3G, 4G, 5G).
 */
public class BearerGenerationTrigger extends EventTrigger {

    /**
     * Told of each change of generation.
     */
    public interface Listener {
        void onGenerationChanged(EQNetworkGeneration generation, SimIdentifier simIdentifier);
    }

    private final Listener listener;

    public BearerGenerationTrigger(KpiProviderService provider, Listener listener) {
        super(provider);
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.RADIO_BEARER_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        if (event instanceof EQRadioBearerChanged) {
            EQRadioBearerChanged bearer = (EQRadioBearerChanged) event;
            if (bearer.getNetworkType() != null) {
                listener.onGenerationChanged(bearer.getNetworkType().getGeneration(), bearer.getSimIdentifier());
            }
        }
    }
}
