package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioNetstatChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Fires when a SIM enters or leaves roaming, as its network registration status tells.
 */
public class RoamingTrigger extends EventTrigger {

    /**
     * Told of each change of the roaming state of a SIM.
     */
    public interface Listener {
        void onRoamingChanged(boolean isRoaming, SimIdentifier simIdentifier);
    }

    private final Listener listener;

    /** Last roaming state per SIM, so that only changes are told. */
    private final HashMap<SimIdentifier, Boolean> roamingStates = new HashMap<>();

    public RoamingTrigger(KpiProviderService provider, Listener listener) {
        super(provider);
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        if (event instanceof EQRadioNetstatChanged) {
            EQRadioNetstatChanged netstat = (EQRadioNetstatChanged) event;
            EQNetworkStatus status = netstat.getCurrentNetworkStatus();
            // The same roaming states as the initial trigger data (see TriggerDataMapFactory).
            boolean roaming = status == EQNetworkStatus.ROAMING_INTERNATIONAL || status == EQNetworkStatus.ROAMING;
            SimIdentifier sim = netstat.getSimIdentifier() != null ? netstat.getSimIdentifier() : SimIdentifier.empty;
            Boolean previous;
            synchronized (roamingStates) {
                previous = roamingStates.put(sim, roaming);
            }
            if (previous == null || previous != roaming) {
                listener.onRoamingChanged(roaming, sim);
            }
        }
    }
}
