/*
 * Tracks radio access sessions for one SIM slot. A persisted EQTbmKpi holds the current bearer and
 * network status values. Each incoming event is queued as a RatEventTask, which calls back into
 * saveSnapshot to open a session and into finalizeSession to close one. A closed session gets its
 * duration and is then handled by the collect mode: in raw mode it is posted as per-day envelopes
 * or sent after GPS collection, and otherwise it is handed to the listener, after which the
 * aggregated KPIs are read back and dispatched. processEvents sends out the KPIs it is given in
 * the same mode-dependent way.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat;

import android.os.Bundle;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.config.model.KpiMonitoringState;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQRadioNetstatChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmListener;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmMonitor;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RatSlotMonitor extends TbmMonitor<KpiMonitoringState>
{

    public RatSlotMonitor(final SimIdentifier simIdentifier, final TbmDataPersister persister, final KpiMonitoringState configuration, final KpiProviderService eventSource, final TaskExecutor threadPool, final TbmListener callback)
    {
        super(simIdentifier, persister, configuration, eventSource, threadPool, callback);
    }



    /**
     * Looks up the formatter configured for the event type and returns the event in its stored
     * string form.
     */
    private String formatValue(final EQKpiEvents eventId, final EQKpiEventInterface event)
    {
        EventFormatter formatter = config.getKpiEvents().get(eventId);
        return formatter.formatEvent(event);
    }



    /**
     * Closes a session: it tags the KPI with the event that ended it, sets the duration and the
     * end state, then routes the KPI by collect mode. The event id decides both the tag and, in
     * aggregated mode, whether a consolidation follows.
     */
    final void finalizeSession(final EQTbmKpi kpi, final long systemTime, final EQSnapshotKpi snapshot, final boolean gpsEventsEnabled, final EQKpiEvents eventId)
    {
        kpi.setEventId(eventId);

        // The duration is measured from the session id. For example, 1000 and 61000 give 60000. A
        // negative result, such as after the clock moves back, leaves the duration unset.
        long duration = systemTime - kpi.getSessionId();
        if (duration >= 0)
        {
            kpi.getTbmKpiPart().setDuration(duration);
        }

        LogUtil.verbose("ACME-EQ-TBM_RAT", "[" + simIdentifier.getSlotIndex() + "], finalizeSession with Event : " + eventId + ", kpi : " + kpi);
        kpiPopulator.setEndFromSnapshot(kpi, snapshot);

        if(config.getMode() == TbmCollectMode.RAW)
        {
            // In raw mode the session is split by day, and each piece is sent separately.
            ArrayList<EQKpiBase> dailyKpis = splitByDay(kpi);
            if(!gpsEventsEnabled)
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("isResult", true);
                bundle.putSerializable("isSpoolerEnabled", true);

                for (EQKpiBase kpiBase : dailyKpis)
                {
                    // Without GPS, each daily piece is posted at once with the result and spooler
                    // flags.
                    KpiEnvelopePoster.postEnvelope(new KpiEnvelope(kpiBase, bundle), eventProvider.getConfigStore());
                }
            }
            else
            {
                sendAndAwait(config.getGps(), dailyKpis, eventId);
            }
        }
        else if (!isTriggerEvent(eventId))
        {
            LogUtil.info("ACME-EQ-TBM_RAT", "Aggregate KPI: " + kpi.formatKpi());
            notifyListener(kpi, null);
        }
        else if(listener != null)
        {
            // This throwaway KPI only serves to read the current radio state from the snapshot, so
            // that unknown stored values can be replaced.
            EQTbmKpi timelessKpi = new EQTbmKpi(EQService.TBM_BEARER);
            kpiPopulator.setBaseIds(timelessKpi, System.currentTimeMillis(), System.currentTimeMillis(), -1);
            kpiPopulator.setStartFromSnapshot(timelessKpi, snapshot);

            // Unknown values are replaced with the current radio state before the KPI is pushed
            String netstatValue = kpi.getTbmKpiPart().getValues().get(EQKpiEvents.RADIO_NETSTAT_CHANGED.getServerId());
            LogUtil.verbose("ACME-EQ-TBM_RAT", "Check netstate value before pushing : " +netstatValue);
            if(String.valueOf(EQManagerUtils.getNetworkStatusCode(EQNetworkStatus.UNKNOWN)).equals(netstatValue))
            {
                kpi.getTbmKpiPart().addValue(EQKpiEvents.RADIO_NETSTAT_CHANGED, formatValue(EQKpiEvents.RADIO_NETSTAT_CHANGED, createInitialNetstatEvent(timelessKpi)));
            }

            String bearerValue = kpi.getTbmKpiPart().getValues().get(EQKpiEvents.RADIO_BEARER_CHANGED.getServerId());
            LogUtil.verbose("ACME-EQ-TBM_RAT", "Check bearer value before pushing : " + bearerValue);
            // Both UNKNOWN and UNSUPPORTED bearers are replaced, for example after RatEventTask
            // has reset the bearer for airplane mode.
            if(String.valueOf(EQNetworkType.UNKNOWN.getKey()).equals(bearerValue) || String.valueOf(EQNetworkType.UNSUPPORTED.getKey()).equals(bearerValue))
            {
                kpi.getTbmKpiPart().addValue(EQKpiEvents.RADIO_BEARER_CHANGED, formatValue(EQKpiEvents.RADIO_BEARER_CHANGED, createInitialBearerEvent(timelessKpi)));
            }

            LogUtil.info("ACME-EQ-TBM_RAT", "Aggregate KPI: " + kpi.formatKpi());
            // Consolidation runs after both a successful and a failed cube insert, so aggregated
            // KPIs are dispatched either way.
            notifyListener(kpi, new Cube.Callback2()
            {
                @Override
                public void onSuccess(CubeQuery query, long id)
                {
                    LogUtil.verbose("ACME-EQ-TBM_RAT", "Data has been insert in the cube");
                    consolidate(RatSlotMonitor.this);
                }

                @Override
                public void onError(final String error)
                {
                    LogUtil.verbose("ACME-EQ-TBM_RAT", "Data insert failed, " + error);
                    consolidate(RatSlotMonitor.this);
                }
            });
        }
    }

    /**
     * Reads the aggregated KPIs for this slot and configured level from the listener and
     * dispatches them with the result flag. Nothing happens when no listener is set.
     */
    static void consolidate(RatSlotMonitor ratSlotMonitor)
    {
        if (ratSlotMonitor.listener != null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("isResult", true);
            LogUtil.verbose("ACME-EQ-TBM_RAT", "Get data from cubes for consolidation");
            ratSlotMonitor.dispatchKpis(ratSlotMonitor.listener.getKpis(ratSlotMonitor.simIdentifier.getSlotIndex(), ratSlotMonitor.config.getLevel()), bundle);
        }
    }

    /**
     * Each KPI must be an EQKpiBase, or the cast fails. The configured interval is set as its
     * campaign id, and SIM info for this slot and start battery info are filled in before
     * dispatch.
     */
    private void dispatchKpis(final List<EQKpiInterface> list, Bundle bundle)
    {
        int interval = config.getInterval();
        for (EQKpiInterface kpi : list)
        {
            EQKpiBase kpiBase = (EQKpiBase) kpi;
            kpiBase.setCampaignId(interval);
            eventProvider.fillKpiForSlot(simIdentifier.getSlotIndex(), kpiBase.getSimInfos());
            eventProvider.fillKpi(kpiBase.getBatteryInfoStart());
            dispatchKpi(kpiBase, bundle);
        }
    }

    private EQRadioBearerChanged createInitialBearerEvent(final EQTbmKpi newKpi)
    {
        // The event is built from the technology recorded at the KPI's start. The formatting here
        // only feeds the log, and callers format the returned event again.
        EQRadioBearerChanged bearerEvent = new EQRadioBearerChanged(newKpi.getRadioInfoStart().getTechnology(), simIdentifier);
        String value = config.getKpiEvents().get(EQKpiEvents.RADIO_BEARER_CHANGED).formatEvent(bearerEvent);
        LogUtil.verbose("ACME-EQ-TBM_RAT", "[" + simIdentifier.getSlotIndex() + "], First Init of Tbm Kpi : " + EQKpiEvents.RADIO_BEARER_CHANGED + " = " + value);
        return bearerEvent;
    }

    private EQRadioNetstatChanged createInitialNetstatEvent(final EQTbmKpi newKpi)
    {
        // UNKNOWN is the first status and the KPI's starting network status is the second.
        EQRadioNetstatChanged netstatEvent = new EQRadioNetstatChanged(EQNetworkStatus.UNKNOWN, newKpi.getRadioBegin().getNetworkStatus(), simIdentifier);
        String value = config.getKpiEvents().get(EQKpiEvents.RADIO_NETSTAT_CHANGED).formatEvent(netstatEvent);
        LogUtil.verbose("ACME-EQ-TBM_RAT", "[" + simIdentifier.getSlotIndex() + "], First Init of Tbm Kpi : " + EQKpiEvents.RADIO_NETSTAT_CHANGED + " = " + value);
        return netstatEvent;
    }

    @Override
    protected GpsConfiguration getGpsConfiguration()
    {
        return this.config.getGps();
    }

    @Override
    protected void publishKpi(final long systemTime, final EQSnapshotKpi snapshot, final EQTbmKpi currentKpi, final boolean gpsEventsEnabled, final EQKpiEvents eventId)
    {
        // The given KPI is preferred, and the persisted session is the fallback. When neither
        // exists, nothing is published.
        EQTbmKpi kpi = currentKpi == null ? persister.loadRecentData() : currentKpi;

        if (kpi != null)
        {
            finalizeSession(kpi, systemTime, snapshot, gpsEventsEnabled, eventId);
        }
    }

    @Override
    protected void saveSnapshot(final long systemTime, final EQSnapshotKpi snapshot, final HashMap<Integer, String> bearerEvent)
    {
        LogUtil.verbose("ACME-EQ-TBM_RAT", "[" + simIdentifier.getSlotIndex() + "], initCurrentKpi(" + bearerEvent + ")");
        EQTbmKpi newKpi = new EQTbmKpi(EQService.TBM_BEARER);
        kpiPopulator.setBaseIds(newKpi, systemTime, systemTime, -1);
        kpiPopulator.setStartFromSnapshot(newKpi, snapshot);


        // A non-empty map carries the previous session's values forward. A null or empty map seeds
        // the bearer and status from the snapshot's radio state instead.
        if(bearerEvent != null && bearerEvent.size() > 0)
        {
            LogUtil.verbose("ACME-EQ-TBM_RAT", "[" + simIdentifier.getSlotIndex() + "], Init the value with the current value ()");
            for (Map.Entry<Integer, String> kpiEvent : bearerEvent.entrySet())
            {
                newKpi.getTbmKpiPart().getValues().put(kpiEvent.getKey(), kpiEvent.getValue());
            }
        }
        else
        {
            final EQRadioBearerChanged initalBearerEvent = createInitialBearerEvent(newKpi);
            newKpi.getTbmKpiPart().addValue(EQKpiEvents.RADIO_BEARER_CHANGED, formatValue(EQKpiEvents.RADIO_BEARER_CHANGED, initalBearerEvent));

            final EQRadioNetstatChanged initialNetstatEvent = createInitialNetstatEvent(newKpi);
            newKpi.getTbmKpiPart().addValue(EQKpiEvents.RADIO_NETSTAT_CHANGED, formatValue(EQKpiEvents.RADIO_NETSTAT_CHANGED, initialNetstatEvent));
        }
        persister.saveCurrentData(newKpi);
    }

    @Override
    protected void processEvents(final List<AbstractMap.SimpleEntry<EQKpiBase,EQKpiEvents>> array)
    {
        LogUtil.verbose("ACME-EQ-TBM_RAT","[" + simIdentifier.getSlotIndex() + "]" + ", onGpsCollectDone()");
        for (AbstractMap.SimpleEntry<EQKpiBase,EQKpiEvents> entry : array)
        {

            LogUtil.debug("ACME-EQ-TBM_RAT","[" + simIdentifier.getSlotIndex() + "]" + ", Send KPI: " + entry.getKey());
            LogUtil.warning("ACME-EQ-TBM_RAT", "[" + simIdentifier.getSlotIndex() + "]" + ", Event iD from Kpi : " + entry.getValue());

            Bundle bundle = new Bundle();
            bundle.putSerializable("isResult", true);
            bundle.putSerializable("isSpoolerEnabled", true);

            if ( config.getMode() == TbmCollectMode.AGGREGATED)
            {
                if ( entry.getValue() == EQKpiEvents.RESERVED_ALARM_TBM)
                {
                    if (listener != null)
                    {
                        dispatchKpis(listener.getKpis(simIdentifier.getSlotIndex(), config.getLevel()), bundle);
                    }
                }
                else
                {
                    notifyListenerStarted(entry.getKey(), null);
                }
            }
            else
            {
                dispatchKpi(entry.getKey(), bundle);
            }
        }
    }

    protected void onEventReceived(final EQKpiEvents eventId, final long systemTime, final EQKpiEventInterface event, final EQSnapshotKpi snapshot)
    {
        LogUtil.verbose("ACME-EQ-TBM_RAT","[" + simIdentifier.getSlotIndex() + "]" + " Event received: " + eventId + ", " + systemTime + ", " + event);
        // The comparison and persistence run in a RatEventTask on the executor, not on the thread
        // that delivered the event.
        executor.submit(new RatEventTask(this, eventId, snapshot, event, systemTime));
    }


    @Override
    protected String getMonitorName()
    {
        return "TBM_RAT";
    }
}
