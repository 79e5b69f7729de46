/*
 * Feeds battery events into one TbmBatteryCollector. The constructor creates the persister, but
 * the collector is only built in onDelayElapsed, which also starts it and attaches the service to
 * the event source. Until then, onKpiEvent and onProviderStopped do nothing because the collector
 * is still null. Each incoming event is first looked up in the config, which decides whether the
 * collector gets a mapped event with the raw one as its sub-event or just the raw event. Spooled
 * events are ignored.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.battery;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.internal.config.model.KpiEventLookupState;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmProvider;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.HashSet;

/**
 * Battery Service
 */
public class TbmBatteryService extends TbmProvider<KpiEventLookupState> {

    private static final String LOG_TAG = "ACME-EQ-TBM_BATTERY";

    private TbmDataPersister store;

    private TbmBatteryCollector batteryCollector;

    public TbmBatteryService(Context context, KpiEventLookupState config, KpiProviderService eventSource, SimInfoManager simProvider, Looper handlerCheckLooper, TaskExecutor threadPool) {
        super(context, config, eventSource, simProvider, handlerCheckLooper, threadPool);
        // The persister is built once here and handed to the collector in onDelayElapsed, so the
        // collector's stored session is kept under the name TBM_BATTERY.
        this.store = new TbmDataPersister(this.getContext(), "TBM_BATTERY");
    }

    @Override
    protected void onProviderStopped(EQKpiEvents eventId) {
        // The collector is null until onDelayElapsed has run, so a stop that arrives before
        // startup is a no-op.
        if (batteryCollector != null) {
            batteryCollector.stopMonitoring(eventId);
        }
    }

    @Override
    public String getIdentifier() {
        return "TBM_BATTERY";
    }

    @Override
    protected void onDelayElapsed() {
        LogUtil.v(LOG_TAG, "completeStartup()");

        // start the tbm battery collector
        SimIdentifier simIdentifier = simProvider.getDataSim().orElse(simProvider.getVoiceSim().orElse(SimIdentifier.empty));
        // The SIM chosen is the data SIM, then the voice SIM, then SimIdentifier.empty.
        batteryCollector = new TbmBatteryCollector(simIdentifier, store, getConfig(), eventSource, threadPool);
        batteryCollector.startMonitoring();

        // notify the manager
        eventSource.handleIdentifierAttached(this);
        LogUtil.v(LOG_TAG, "Service : TBM_BATTERY has started!");

    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // Double-brace initialisation builds an anonymous HashSet subclass holding the two battery
        // events this service subscribes to.
        return new HashSet<EQKpiEvents>() {{
            add(EQKpiEvents.BATTERY_POWER_MODE_CHANGE);
            add(EQKpiEvents.BATTERY_STATE_CHANGED);
        }};
    }


    @Override
    public String getName() {
        return "TBM_BATTERY";
    }

    @Override
    public void onKpiEvent(EQKpiEvents event, long capture_time, boolean isSpooled, EQKpiEventInterface eventInterface, EQSnapshotKpi snapshot) {
        LogUtil.v(LOG_TAG, "onEvent(" + event + "), with kpi : " + eventInterface);

        // A non-null result means the config maps this raw event to another KPI event.
        EQKpiEvents goalEvent = getConfig().findKpiByEvent(event);

        // forward the event to the good service
        if (batteryCollector != null && !isSpooled) {
            // When a mapping exists, the mapped event is passed as the main event and the raw one
            // as subEvent. In the collector, a non-null subEvent always finalises the current
            // session and starts a new one with the same values. Otherwise subEvent is null, and a
            // session closes only when the formatted value differs from the stored one.
            if(goalEvent != null) {
                batteryCollector.onEventReceived(goalEvent, event, capture_time, eventInterface, snapshot);
            }else{
                batteryCollector.onEventReceived(event, null, capture_time, eventInterface, snapshot);
            }
        }
    }
}
