/*
 * Subscribes to radio bearer and network status change events and, once the startup delay has
 * elapsed, creates one RatSlotMonitor for each known SIM slot. All monitors share one cube-backed
 * data source as their listener, and each has its own persister. Each event is routed to the
 * monitor of the slot that its SIM identifier names, and only while the snapshot's SIM is ready. A
 * stop request is forwarded to every slot monitor.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.cube.exception.NotInitializedException;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioNetstatChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmMonitor;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmProvider;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.store.RatDataSource;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.store.RatStore;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TbmRatService extends TbmProvider<KpiMonitoringState>
{
    public TbmRatService(Context context, final KpiMonitoringState config, final KpiProviderService eventSource, final SimInfoManager simInfoManager, final Looper looper, final TaskExecutor threadPool)
    {
        super(context, config, eventSource, simInfoManager, looper, threadPool);
    }

    @Override
    protected void onProviderStopped(final EQKpiEvents eventId)
    {
        // Each registered slot monitor is stopped for the given event.
        for (Integer slotId : slotMonitors.keySet())
        {
            TbmMonitor<KpiMonitoringState> slotMonitor = slotMonitors.get(slotId);
            if (slotMonitor != null)
            {
                slotMonitor.stopMonitoring(eventId);
            }
        }
    }


    @Override
    public String getName()
    {
        return "TBM_RAT";
    }

    /**
     * Keyed by SIM slot index. It is filled in onDelayElapsed and read by onKpiEvent and
     * onProviderStopped.
     */
    private HashMap<Integer, RatSlotMonitor> slotMonitors = new HashMap<>();


    @Override
    protected void onDelayElapsed()
    {
        LogUtil.verbose("ACME-EQ-TBM_RAT", "completeStartup()");
        List<SimIdentifier> identifiers = simProvider.getSimIdentifiers();
        try
        {
            // Opening the cube can throw NotInitializedException. In that case no monitor is
            // created and the service is not attached to the event source.
            RatDataSource dataSource = new RatDataSource(EqualDatabaseManager.getInstance().getSdkCubeDatabase().getCube(RatStore.class));

            if(!identifiers.isEmpty())
            {
                for (SimIdentifier simId : identifiers)
                {
                    // The persister name includes the slot, for example "TBM_RAT_0" for slot 0, so
                    // each slot keeps its own stored session.
                    TbmDataPersister persister = new TbmDataPersister(getContext(), "TBM_RAT_" + simId.getSlotIndex());
                    RatSlotMonitor slotMonitor = new RatSlotMonitor(simId, persister, getConfig(), eventSource, threadPool, dataSource);

                    slotMonitors.put(simId.getSlotIndex(), slotMonitor);
                    slotMonitor.startMonitoring();
                }
            }

            // Attachment happens even when no SIM identifiers were found, so the service is
            // attached with an empty monitor map.
            eventSource.handleIdentifierAttached(this);

            LogUtil.verbose("ACME-EQ-TBM_RAT", "Service : " + getName() + " has started!");

        }
        catch (NotInitializedException e)
        {
            LogUtil.warning("ACME-EQ-TBM_RAT", "Service : " + getName() + " didn't start! Because of " +  e.getMessage());
        }

    }
    @Override
    public HashSet<EQKpiEvents> getEvents()
    {
        // A new set is built on each call, holding the two event types this service handles.
        return new HashSet<EQKpiEvents>(){{
            add(EQKpiEvents.RADIO_BEARER_CHANGED);
            add(EQKpiEvents.RADIO_NETSTAT_CHANGED);
        }};
    }

    @Override
    public void onKpiEvent(final EQKpiEvents eventId, final long systemTime, final boolean save, final EQKpiEventInterface event, final EQSnapshotKpi snapshot)
    {
        LogUtil.verbose("ACME-EQ-TBM_RAT", "onEvent(" + eventId+ "), with kpi : " + event );
        // Events of other types keep slot -1, which finds a monitor only if one is registered
        // under that index.
        int slotId = -1;
        if (event instanceof EQRadioBearerChanged)
        {
            slotId = ((EQRadioBearerChanged)event).getSimIdentifier().getSlotIndex();
        }
        else if (event instanceof EQRadioNetstatChanged)
        {
            slotId =  ((EQRadioNetstatChanged)event).getSimIdentifier().getSlotIndex();
        }

        LogUtil.verbose("ACME-EQ-TBM_RAT", "event coming from sim slot : " + slotId );
        RatSlotMonitor slotMonitor = slotMonitors.get(slotId);
        if(slotMonitor != null)
        {
            // Events whose snapshot SIM status is not READY are dropped, so no session changes
            // while the SIM is unavailable.
            if(snapshot.getSimInfo().getProtoStatus() == EQSimStatus.READY)
            {
                slotMonitor.onEventReceived(eventId, systemTime, event, snapshot);
            }
        }
    }

    @Override
    public String getIdentifier()
    {
        return "TBM_RAT";
    }
}
