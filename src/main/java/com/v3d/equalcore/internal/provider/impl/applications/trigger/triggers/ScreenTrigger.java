package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQScreenStateChanged;

import java.util.HashSet;

/**
 * Fires when the screen is switched on or off.
 */
public class ScreenTrigger extends EventTrigger {

    /**
     * Told of each change of the screen state.
     */
    public interface Listener {
        void onScreenChanged(boolean isScreenOn);
    }

    private final Listener listener;

    public ScreenTrigger(KpiProviderService provider, Listener listener) {
        super(provider);
        this.listener = listener;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.SCREEN_STATE_CHANGED);
        return events;
    }

    @Override
    public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        if (event instanceof EQScreenStateChanged) {
            // The screen event is worth 1 when the screen was switched on.
            listener.onScreenChanged(event.getIntValue() == 1);
        }
    }
}
