package com.v3d.equalcore.internal.timebasedmonitoring.battery;

import android.os.Bundle;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.config.model.KpiEventLookupState;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmMonitor;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the battery events into time based sessions.
 */
public class TbmBatteryCollector extends TbmMonitor<KpiEventLookupState> {

    private static final String LOG_TAG = "ACME-EQ-TBM_BATTERY";

    public TbmBatteryCollector(SimIdentifier simIdentifier, TbmDataPersister store, KpiEventLookupState config, KpiProviderService eventSource, TaskExecutor threadPool) {
        super(simIdentifier, store, config, eventSource, threadPool, null);
    }

    /**
     * Finalizes the given session, or the stored one when none is given
     */
    @Override
    protected void publishKpi(long capture_time, EQSnapshotKpi kpiSnapshot, EQTbmKpi store, boolean isSpooled, EQKpiEvents type) {

        // if local store is not passed, we load it from the persister
        if (store == null) {
            // A null store means the caller has no session in hand, so the last persisted session
            // is used; if none exists nothing is published.
            store = persister.loadRecentData();
        }

        // make sure we have persisted data
        if (store != null) {
            // finalize the session
            finalizeSession(store, capture_time, kpiSnapshot, isSpooled, type);
        }
    }

    @Override
    protected GpsConfiguration getGpsConfiguration() {
        return config.getGps();
    }

    @Override
    protected void saveSnapshot(long capture_time, EQSnapshotKpi kpiSnapshot, HashMap<Integer, String> values) {
        LogUtil.v(LOG_TAG, "initCurrentKpi(" + values + ")");

        // init a new tbm KPI
        EQTbmKpi currentKpi = new EQTbmKpi(EQService.TBM_BATTERY);

        // initalise the new kpi
        kpiPopulator.setBaseIds(currentKpi, capture_time, capture_time, -1);

        // fill it from the snapshot
        kpiPopulator.setStartFromSnapshot(currentKpi, kpiSnapshot);

        // init current version with a passed value
        if (values != null) {
            LogUtil.v(LOG_TAG, "Init the value with the current value (" + ")");
            for (Map.Entry<Integer, String> value : values.entrySet()) {
                currentKpi.getTbmKpiPart().getValues().put(value.getKey(), value.getValue());
            }
        }

        // The new session replaces the persisted one, and later events load this copy.
        this.persister.saveCurrentData(currentKpi);
    }

    @Override
    protected void processEvents(List<AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents>> listOfEvents) {
        LogUtil.v(LOG_TAG, "[" + simIdentifier.getSlotIndex() + "], gpsCollectDone()");

        for (AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents> entry : listOfEvents) {
            LogUtil.d(LOG_TAG, "[" + simIdentifier.getSlotIndex() + "], Send KPI: " + entry.getKey());
            LogUtil.w(LOG_TAG, "[" + simIdentifier.getSlotIndex() + "], Event iD from Kpi : " + entry.getValue());

            // send the kpi as a result through the spooler
            Bundle block = new Bundle();
            block.putSerializable("isResult", true);
            block.putSerializable("isSpoolerEnabled", true);

            dispatchKpi(entry.getKey(), block);
        }
    }

    private void finalizeSession(EQTbmKpi currentVersion, long capture_time, EQSnapshotKpi kpiSnapshot, boolean isSpooled, EQKpiEvents type) {

        // set the event Id
        currentVersion.setEventId(type);

        // set the duration when the capture time is not before the session start
        if (capture_time - currentVersion.getSessionId() >= 0) {
            currentVersion.getTbmKpiPart().setDuration(capture_time - currentVersion.getSessionId());
        }

        LogUtil.v(LOG_TAG, "finalizeSession with Event : " + type + ", kpi : " + currentVersion);

        // update the session from the snapshot
        kpiPopulator.setEndFromSnapshot(currentVersion, kpiSnapshot);

        // split the session into kpis
        ArrayList<EQKpiBase> listeOfKpi = splitByDay(currentVersion);

        // if isSpooled, we need to send the List<> correctly
        if (isSpooled) {
            sendAndAwait(getGpsConfiguration(), listeOfKpi, type);
        } else {
            // now send all these kpis to the spooler through the provider
            Bundle block = new Bundle();
            // The same flags are used in processEvents, so both paths mark the KPIs as results for
            // the spooler.
            block.putSerializable("isResult", true);
            block.putSerializable("isSpoolerEnabled", true);

            for (EQKpiBase kpi : listeOfKpi) {
                // build the envelope
                KpiEnvelope envelope = new KpiEnvelope(kpi, block);

                // and post it
                KpiEnvelopePoster.postEnvelope(envelope, eventProvider.getConfigStore());

            }
        }


    }


    @Override
    protected String getMonitorName() {
        return "TBM_BATTERY";
    }

    /**
     * Called when a new event received
     */
    protected void onEventReceived(final EQKpiEvents event, final EQKpiEvents subEvent, final long timestamp, final EQKpiEventInterface eventInterface, final EQSnapshotKpi snapshotKpi) {
        LogUtil.v(LOG_TAG, "Event received: " + event + ", " + subEvent + ", " + timestamp + ", " + eventInterface);

        // post the task
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // get the formatter
                EventFormatter formatter = config.getKpiMap().get(event);

                // load the current session
                EQTbmKpi currentVersion = persister.loadRecentData();

                // With no persisted session, the event only opens an empty one; its value is not
                // recorded until the next event of that kind.
                if (currentVersion != null) {
                    // Events without a formatter in the KPI map are ignored while a session
                    // exists.
                    if (formatter != null) {
                        // update the session from the snapshot
                        kpiPopulator.setEndFromSnapshot(currentVersion, snapshotKpi);

                        // first, we test if the value is like the current value, if it is different, save a new one
                        String currentValue = currentVersion.getTbmKpiPart().getValues().get(event.getServerId());
                        String newValue = formatter.formatEvent(eventInterface);

                        if (subEvent != null) {
                            LogUtil.i(LOG_TAG, "Subevent changes detected, consolidate KPI");

                            // first we have to finalizet the current session
                            finalizeSession(currentVersion, timestamp, snapshotKpi, getGpsConfiguration().isEnabled(), event);

                            // init the current kpi with the last values
                            saveSnapshot(timestamp, snapshotKpi, currentVersion.getTbmKpiPart().getValues());
                        } else {
                            // if current version doesn't contain the value, we have to init it after storing it
                            if (currentValue == null) {
                                LogUtil.i(LOG_TAG, "[" + simIdentifier.getSlotIndex() + "] Initialize the " + event + " with " + eventInterface);

                                // update the value, store it
                                currentVersion.getTbmKpiPart().getValues().put(event.getServerId(), newValue);
                                persister.saveCurrentData(currentVersion);

                            } else if (!currentValue.equals(newValue)) {
                                LogUtil.i(LOG_TAG, "[" + simIdentifier.getSlotIndex() + "], Changes detected for " + event + " from " + currentValue + " to : " + newValue);
                                // we have to finalize the previous version and send it through the spooler
                                finalizeSession(currentVersion, timestamp, snapshotKpi, getGpsConfiguration().isEnabled(), event);

                                // start a new session with the new value
                                currentVersion.getTbmKpiPart().getValues().put(event.getServerId(), newValue);
                                saveSnapshot(timestamp, snapshotKpi, currentVersion.getTbmKpiPart().getValues());
                            }
                        }
                    }
                } else {
                    // current version does not exist, initialize a new one.
                    saveSnapshot(timestamp, snapshotKpi, null);
                }
            }
        });
    }
}
