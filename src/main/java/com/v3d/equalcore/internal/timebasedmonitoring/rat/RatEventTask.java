/*
 * Handles one radio bearer or network status event for a SIM slot, off the caller's thread, by
 * comparing it with the session that the slot monitor has persisted. If no session is stored yet,
 * it starts one from the snapshot. If the newly formatted value differs from the stored one, it
 * closes the current session through the monitor and starts a new one that carries every tracked
 * value forward. The first time an event type is seen, it records the value in the current session
 * instead.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.rat;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

class RatEventTask implements Runnable
{
    /**
     * These are captured when the event arrives, so the task works on that moment's snapshot and
     * time even if the executor runs it later.
     */
    final RatSlotMonitor monitor;
    final EQKpiEvents events;
    final EQSnapshotKpi snapshot;
    final EQKpiEventInterface kpiEvent;
    final long timestamp;


    RatEventTask(final RatSlotMonitor monitor, final EQKpiEvents events, final EQSnapshotKpi snapshot, final EQKpiEventInterface kpiEvent, final long timestamp)
    {
        this.monitor = monitor;
        this.events = events;
        this.snapshot = snapshot;
        this.kpiEvent = kpiEvent;
        this.timestamp = timestamp;
    }

    @Override
    public void run()
    {

        // A null formatter means this event type is not configured, and then an existing session
        // is left untouched.
        EventFormatter formatter = monitor.config.getKpiEvents().get(events);
        EQTbmKpi kpi = monitor.persister.loadRecentData();

        // With no stored session, a new one is started from the snapshot's radio state, and the
        // event itself is not compared with anything.
        if (kpi == null)
        {
            monitor.saveSnapshot(timestamp, snapshot, null);
        }
        else
        {
            if (formatter != null)
            {
                // The end state is set from this snapshot before any finalize, so a closed session
                // reports the radio state at the time of the change.
                monitor.kpiPopulator.setEndFromSnapshot(kpi, snapshot);
                String value = kpi.getTbmKpiPart().getValues().get(EQKpiEvents.RADIO_NETSTAT_CHANGED.getServerId());

                // Without network service the bearer is reset to unknown
                if (value != null)
                {
                    // When the stored status is airplane or no service, the stored bearer is
                    // overwritten with the UNKNOWN type key, so the session is closed and carried
                    // forward without a stale bearer.
                    if (String.valueOf(EQManagerUtils.getNetworkStatusCode(EQNetworkStatus.AIRPLANE)).equals(value))
                    {
                        kpi.getTbmKpiPart().addValue(EQKpiEvents.RADIO_BEARER_CHANGED, String.valueOf(EQNetworkType.UNKNOWN.getKey()));
                    }
                    else if (String.valueOf(EQManagerUtils.getNetworkStatusCode(EQNetworkStatus.NO_SERVICE)).equals(value))
                    {
                        kpi.getTbmKpiPart().addValue(EQKpiEvents.RADIO_BEARER_CHANGED, String.valueOf(EQNetworkType.UNKNOWN.getKey()));
                    }
                }

                String formattedValue = formatter.formatEvent(kpiEvent);
                String initialValue = kpi.getTbmKpiPart().getValues().get(events.getServerId());

                // No stored value for this event type means the session began before the type was
                // tracked, so the value is stored and the same session is saved again.
                if (initialValue == null)
                {
                    LogUtil.info("ACME-EQ-TBM_RAT", "[" + monitor.simIdentifier.getSlotIndex() + "] Initialize the " + events + " with " + kpiEvent);
                    kpi.getTbmKpiPart().getValues().put(events.getServerId(), formattedValue);
                    monitor.persister.saveCurrentData(kpi);
                }
                else if (!initialValue.equals(formattedValue))
                {
                    LogUtil.info("ACME-EQ-TBM_RAT", "[" + monitor.simIdentifier.getSlotIndex() + "], Changes detected for " + events + " from " + initialValue + " to : " + formattedValue);
                    // The session is closed with the old value still in place, so the reported KPI
                    // describes the period before the change.
                    monitor.finalizeSession(kpi, timestamp, snapshot, monitor.getGpsConfiguration().isEnabled(), events);
                    // The new value goes into the same values map that saveSnapshot copies, so the
                    // next session starts with it and with all other tracked values. When the
                    // value is unchanged, nothing is saved.
                    kpi.getTbmKpiPart().getValues().put(events.getServerId(), formattedValue);
                    monitor.saveSnapshot(timestamp, snapshot, kpi.getTbmKpiPart().getValues());
                }
            }
        }
    }
}
