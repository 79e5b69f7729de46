/*
 * Routes aggregate bearer and data-state events to one TbmDataCollector per SIM slot.
 * onDelayElapsed gets the DatTable cube and wraps it in a single DatDataProvider that all
 * collectors share. It then creates a collector per SIM, each with its own persister, stores it in
 * slotServices keyed by slot index and starts it. onKpiEvent reads the slot from the event, sends
 * WiFi events to slot 0 and forwards only when the snapshot's SIM status is READY.
 * onProviderStopped stops every collector in the map.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.dat;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.config.model.MonitoringState;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQAggregateBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQAggregateDataStateChanged;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmProvider;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.cube.DatDataProvider;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.cube.DatTable;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This class implement the TBM_DAT service,
 */

public class TbmDatService extends TbmProvider<MonitoringState> {

    private static final String LOG_TAG = "ACME-EQ-TBM_DAT";

    /**
     * Collectors by sim slot index.
     */
    private HashMap<Integer, TbmDataCollector> slotServices;

    public TbmDatService( final Context context, final MonitoringState config, KpiProviderService eventSource, SimInfoManager simProvider, Looper handlerCheckLooper, TaskExecutor threadPool) {
        super(context, config, eventSource, simProvider, handlerCheckLooper, threadPool);

        // The map stays empty until onDelayElapsed succeeds, so earlier events find no collector
        // and are dropped.
        slotServices = new HashMap<>();

    }

    @Override
    protected void onProviderStopped(EQKpiEvents eventId) {

        // ask to all sim services if they can handle this dispatchEvents
        for (Integer claimToken : slotServices.keySet()) {
            TbmDataCollector service = slotServices.get(claimToken);
            if (service != null) {
                // Every registered collector receives the same stop request, whichever slot it
                // serves.
                service.stopMonitoring(eventId);
            }
        }
    }

    @Override
    protected void onDelayElapsed() {
        LogUtil.v(LOG_TAG, "completeStartup()");

        // get the list of sim identifier available
        ArrayList<SimIdentifier> identifiers = (ArrayList<SimIdentifier>) simProvider.getSimIdentifiers();

        // With no SIM identifiers, no collector is created and the service is never attached to
        // the event source.
        if (!identifiers.isEmpty()) {

            // If NotInitializedException is thrown, the service is not attached, and only
            // collectors started before the throw stay in the map.
            try {

                // get the table
                DatTable dat = EqualDatabaseManager.getInstance().getSdkCubeDatabase().getCube(DatTable.class);

                // One provider over the same cube is shared by every per-slot collector.
                DatDataProvider datProvider = new DatDataProvider(dat);

                // create a tbm service per sim
                for (final SimIdentifier datIdentifier : identifiers) {
                    // build the instance of persister.
                    TbmDataPersister store = new TbmDataPersister(this.getContext(), "TBM_DAT_" + datIdentifier.getSlotIndex());

                    // The persister name carries the slot index, so each SIM keeps its own stored
                    // session; for example, slot 1 is stored under "TBM_DAT_1".
                    final TbmDataCollector dataCollector = new TbmDataCollector(datIdentifier, store, getConfig(), eventSource, threadPool, datProvider);
                    // The key is the slot index, the same key onKpiEvent uses to find the target
                    // collector.
                    slotServices.put(datIdentifier.getSlotIndex(), dataCollector);

                    // notify the collector that it can start
                    dataCollector.startMonitoring();
                }

                // notify the manager
                eventSource.handleIdentifierAttached(this);
                LogUtil.v(LOG_TAG, "Service : TBM_DAThas started!");

            } catch (NotInitializedException ex) {
                // Startup stops here, so the service is not attached and events find no collector.
                LogUtil.w(LOG_TAG, "Service : " + "TBM_DAT" + " didn't start! Because of " + ex.getMessage());
            }
        }
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // Double-brace initialisation builds an anonymous HashSet subclass holding the two
        // aggregate events this service subscribes to.
        return new HashSet<EQKpiEvents>() {{
            add(EQKpiEvents.AGGREGATE_BEARER_CHANGED);
            add(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED);
        }};
    }

    @Override
    public String getIdentifier() {
        return "TBM_DAT";
    }

    @Override
    public String getName() {
        return "TBM_DAT";
    }

    @Override
    public void onKpiEvent(EQKpiEvents event, long capture_time, boolean isSpooled, EQKpiEventInterface eventInterface, EQSnapshotKpi snapshot) {
        LogUtil.v(LOG_TAG, "onEvent(" + event + "), with kpi : " + eventInterface);

        // The value -1 stays when the event is neither an aggregate bearer nor a data-state
        // change, so only a WiFi bearer or a collector keyed -1 would receive it.
        int slotid = -1;
        // from which sim slot event comes ?
        if (eventInterface instanceof EQAggregateBearerChanged) {
            slotid = ((EQAggregateBearerChanged) eventInterface).getSimIdentifier().getSlotIndex();
        } else if (eventInterface instanceof EQAggregateDataStateChanged) {
            slotid = ((EQAggregateDataStateChanged) eventInterface).getSimIdentifier().getSlotIndex();
        }

        LogUtil.v(LOG_TAG, "event coming from sim slot : " + slotid);

        // forward the event to the good service
        TbmDataCollector target = null;
        // When the snapshot bearer is WiFi, the event goes to slot 0's collector whatever slot the
        // event names.
        if (snapshot.getTechnologyInfo().getTechnologyBearer() == EQNetworkType.WIFI) {
            target = slotServices.get(0);
        } else {
            target = slotServices.get(slotid);
        }

        // The event is forwarded only when a collector exists for the chosen slot and the snapshot
        // SIM status is READY; otherwise it is dropped. The sub-event is always null here, so a
        // collector closes a session only on a changed formatted value.
        if (target != null && snapshot.getSimInfo().getProtoStatus() == EQSimStatus.READY) {
            target.onEventReceived(event, null, capture_time, eventInterface, snapshot);
        }
    }


}
