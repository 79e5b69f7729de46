/*
 * Tracks time-based monitoring sessions per SIM slot. Each incoming event is formatted by its
 * configured EventFormatter and compared with the value held in the persisted current session.
 * When the value changes, that session is closed with its duration and end snapshot, and a new
 * session is saved that starts with the same values plus the changed one. Closed sessions are
 * posted directly or after a GPS collect in RAW mode, or handed to the listener in aggregated
 * mode, where trigger events also send the listener's KPIs once the cube insert ends. Event work
 * runs on the executor, and the persister carries the current session between calls.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.dat;

import android.os.Bundle;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.result.enums.EQDataStatus;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.config.model.MonitoringState;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQAggregateBearerChanged;
import com.v3d.equalcore.internal.provider.events.EQAggregateDataStateChanged;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmDataPersister;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmListener;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmMonitor;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TbmDataCollector extends TbmMonitor<MonitoringState> {

    private static final String TAG = "V3D-EQ-TBM_DAT";

    public TbmDataCollector(SimIdentifier simIdentifier, TbmDataPersister persister, MonitoringState config, KpiProviderService eventProvider, TaskExecutor executor, TbmListener listener) {
        super(simIdentifier, persister, config, eventProvider, executor, listener);
    }

    @Override
    protected String getMonitorName() {
        return "TBM_DAT";
    }

    @Override
    protected GpsConfiguration getGpsConfiguration() {
        // The same GPS settings are passed to sendAndAwait when finalizeSession runs in RAW mode.
        return config.getGps();
    }

    @Override
    protected void publishKpi(long sessionId, EQSnapshotKpi currentSnapshot, EQTbmKpi kpi, boolean withGpsUpdate, EQKpiEvents eventId) {
        // With no KPI given, the persisted current session is closed instead; if that is also
        // null, finalizeSession returns without doing anything. sessionId is used as the end time,
        // so the duration becomes sessionId minus the session's own id.
        finalizeSession((kpi == null) ? persister.loadRecentData() : kpi, sessionId, currentSnapshot, withGpsUpdate, eventId);
    }

    @Override
    protected void saveSnapshot(long timestamp, EQSnapshotKpi currentSnapshot, HashMap<Integer, String> currentEvents) {
        // Builds a fresh current session that starts at timestamp from the given snapshot, and
        // persists it as the state that later events are compared against.
        LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "], initCurrentKpi(" + currentEvents + ")");
        EQTbmKpi recentData = new EQTbmKpi(EQService.TBM_BEARER_AGG);
        kpiPopulator.setBaseIds(recentData, timestamp, timestamp, -1);
        kpiPopulator.setStartFromSnapshot(recentData, currentSnapshot);
        // A null or empty map means there are no carried-over values, so bearer and data state are
        // seeded from the snapshot. A non-empty map is copied as it is, even if it lacks those two
        // entries.
        if (currentEvents != null && currentEvents.size() > 0) {
            LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "], Init the value with the current value ()");
            for (Map.Entry<Integer, String> entry : currentEvents.entrySet()) {
                Integer eventId = entry.getKey();
                String eventJson = entry.getValue();
                // Values are already formatted strings keyed by server id, so they go straight
                // into the map, unlike the addValue calls below.
                recentData.getTbmKpiPart().getValues().put(eventId, eventJson);
            }
        } else {
            EQAggregateBearerChanged eventChanged = initBearerChanged(recentData);
            recentData.getTbmKpiPart().addValue(EQKpiEvents.AGGREGATE_BEARER_CHANGED, getEventValue(EQKpiEvents.AGGREGATE_BEARER_CHANGED, eventChanged));
            EQAggregateDataStateChanged stateChanged = initDataStateChanged(recentData);
            recentData.getTbmKpiPart().addValue(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, getEventValue(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, stateChanged));
        }
        persister.saveCurrentData(recentData);
    }


    @Override
    protected void processEvents(List<AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents>> events) {
        LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "], gpsCollectDone()");

        for (AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents> kpiEntity : events) {
            LogUtil.debug(TAG, "[" + simIdentifier.getSlotIndex() + "], Send KPI: " + kpiEntity.getKey());
            LogUtil.warning(TAG, "[" + simIdentifier.getSlotIndex() + "], Event iD from Kpi : " + kpiEntity.getValue());

            // Each entry gets its own Bundle marked as a result with the spooler enabled, the same
            // flags used for direct RAW posting in finalizeSession.
            Bundle b = new Bundle();
            b.putSerializable("isResult", true);
            b.putSerializable("isSpoolerEnabled", true);

            // In aggregated mode a RESERVED_ALARM_TBM entry does not send its own KPI. It makes
            // the listener's KPIs for this slot and level be sent instead, and it is dropped when
            // there is no listener. Other entries only notify the listener with no callback, while
            // any other mode dispatches each KPI directly.
            if (config.getMode() == TbmCollectMode.AGGREGATED) {
                if (kpiEntity.getValue() == EQKpiEvents.RESERVED_ALARM_TBM) {
                    if (listener != null) {
                        sendKpiList(listener.getKpis(simIdentifier.getSlotIndex(), config.getLevel()), b);
                    }
                } else {
                    notifyListenerStarted(kpiEntity.getKey(), null);
                }
            } else {
                dispatchKpi(kpiEntity.getKey(), b);
            }
        }
    }

    protected void onEventReceived(EQKpiEvents mainKpi, EQKpiEvents subKpi, long timestamp, EQKpiEventInterface event, EQSnapshotKpi currentSnapshot) {

        LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "] Event received: " + mainKpi + ", " + null + ", " + timestamp + ", " + event);
        // Loading, comparing and saving the current session all happen inside one executor task,
        // so the caller's thread does none of the persistence work.
        executor.submit(() -> {
            // Retrieve the event formatter
            EventFormatter formatter = config.getKpiEvents().get(mainKpi);

            // Without a persisted session, one is created from the snapshot alone and this event
            // is dropped; its value is only recorded if a later event for the same KPI arrives.
            EQTbmKpi recentData = persister.loadRecentData();
            if (recentData == null) {
                // First launch : Collect Kpi
                saveSnapshot(timestamp, currentSnapshot, null);
                return;
            }
            // Events with no configured formatter are ignored, but only after a current session
            // has been ensured.
            if (formatter == null) {
                return;
            }

            //We add Snapshot and calculate
            kpiPopulator.setEndFromSnapshot(recentData, currentSnapshot);

            // Check if event has changed
            String prevEventValue = recentData.getTbmKpiPart().getValues().get(mainKpi.getServerId());
            String newEventValue = formatter.formatEvent(event);
            // The first value for an event is added to the running session without closing it,
            // since nothing has changed yet.
            if (prevEventValue == null) {
                // First value received for this event
                LogUtil.info(TAG, "[" + simIdentifier.getSlotIndex() + "] Initialize the " + mainKpi + " with " + event);
                recentData.getTbmKpiPart().getValues().put(mainKpi.getServerId(), newEventValue);
                persister.saveCurrentData(recentData);
            } else if (!prevEventValue.equals(newEventValue)) {
                // A changed value closes the running session at the event's timestamp. For
                // example, a session with id 1000 and an event at 61000 gets a 60000 ms duration.
                LogUtil.info(TAG, "[" + simIdentifier.getSlotIndex() + "], Changes detected for " + mainKpi + " from " + prevEventValue + " to : " + newEventValue);

                // mainKpi becomes the event id, which decides in aggregated mode whether this is a
                // trigger event that sends result KPIs.
                finalizeSession(recentData, timestamp, currentSnapshot, getGpsConfiguration().isEnabled(), mainKpi);

                // Copy the values so the finalized session stays untouched
                HashMap<Integer, String> copyMapToAvoidConcurrentEditOfCurrentEntity = new HashMap<>(recentData.getTbmKpiPart().getValues());

                // push the new value for the concerned event inside the map to start a new session
                copyMapToAvoidConcurrentEditOfCurrentEntity.put(mainKpi.getServerId(), newEventValue);

                // The new session starts at the same timestamp as the closed one ended, so
                // consecutive sessions leave no gap. It carries every previous value except the
                // one that changed.
                saveSnapshot(timestamp, currentSnapshot, copyMapToAvoidConcurrentEditOfCurrentEntity);
            }
        });

    }


    /**
     * Finalizes the aggregated session and sends or stores it.
     *
     * @param aggregatedSession Aggregate Kpi
     * @param sessionid         end time of the session
     * @param currentSnapshot   current snapshot
     * @param withGps           whether a gps collect is done before sending
     * @param eventId           Event Id
     */
    void finalizeSession(EQTbmKpi aggregatedSession, long sessionid, EQSnapshotKpi currentSnapshot, boolean withGps, EQKpiEvents eventId) {
        // Null happens, for example, when publishKpi finds no persisted session.
        if (aggregatedSession == null) {
            return;
        }
        aggregatedSession.setEventId(eventId);

        long durationInMs = sessionid - aggregatedSession.getSessionId();

        // A negative duration, where the end comes before the session id, leaves the duration
        // unset rather than storing a negative value; for example, an end of 3000 against an id of
        // 5000 gives -2000 and is skipped.
        if (durationInMs >= 0) {
            aggregatedSession.getTbmKpiPart().setDuration(durationInMs);
        }

        LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "], finalizeSession with Event : " + eventId + ", kpi : " + aggregatedSession);
        kpiPopulator.setEndFromSnapshot(aggregatedSession, currentSnapshot);

        if (config.getMode() == TbmCollectMode.RAW) {
            // In RAW mode the session is split by day into one or more KPIs. Without GPS each one
            // is posted immediately as its own envelope; with GPS the whole list waits on a
            // collect using the configured GPS settings.
            ArrayList<EQKpiBase> splitList = splitByDay(aggregatedSession);
            if (!withGps) {
                //Post directly without waiting for a gps collect
                Bundle b = new Bundle();
                b.putSerializable("isResult", true);
                b.putSerializable("isSpoolerEnabled", true);
                for (EQKpiBase kpiBase : splitList) {
                    KpiEnvelope envelope = new KpiEnvelope(kpiBase, b);
                    KpiEnvelopePoster.postEnvelope(envelope, eventProvider.getConfigStore());
                }
            } else {
                sendAndAwait(config.getGps(), splitList, eventId);
            }
        } else { //Aggregated Mode

            // A non-trigger session goes to the listener with no callback, so no result KPIs
            // follow. A trigger session needs a listener; if there is none, nothing is sent or
            // stored.
            if (!isTriggerEvent(eventId)) {
                LogUtil.info(TAG, "Aggregate KPI: " + aggregatedSession.formatKpi());
                //No result expected for normal aggregated tbm session.
                notifyListener(aggregatedSession, null);
            } else if (listener != null) {

                // FIRST we insert a reference to the last State
                EQTbmKpi firstSessionReference = new EQTbmKpi(EQService.TBM_BEARER_AGG);
                // This freshly built reference KPI, stamped with the current wall time, is used
                // only as a source for replacement bearer and data-state values below.
                kpiPopulator.setBaseIds(firstSessionReference, System.currentTimeMillis(), System.currentTimeMillis(), -1);

                String lastBearerValue = aggregatedSession.getTbmKpiPart().getValues().get(EQKpiEvents.AGGREGATE_BEARER_CHANGED.getServerId());
                LogUtil.verbose(TAG, "Check currentAggBearerValue value before pushing : " + lastBearerValue);
                // A bearer stored as the UNKNOWN generation's string is overwritten with a value
                // derived from the reference KPI before the session is handed over.
                if (String.valueOf(EQNetworkGeneration.UNKNOWN).equals(lastBearerValue)) {
                    // we must inject a value relative to this last state
                    EQAggregateBearerChanged event = initBearerChanged(firstSessionReference);
                    aggregatedSession.getTbmKpiPart().addValue(EQKpiEvents.AGGREGATE_BEARER_CHANGED, getEventValue(EQKpiEvents.AGGREGATE_BEARER_CHANGED, event));
                }

                String lastStateValue = aggregatedSession.getTbmKpiPart().getValues().get(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED.getServerId());
                LogUtil.verbose(TAG, "Check datastate value before pushing : " + lastStateValue);
                // A data state stored as "0" is likewise overwritten from the reference KPI.
                if (String.valueOf(0).equals(lastStateValue)) {
                    // we must inject a value relative to this last state
                    EQAggregateDataStateChanged event = initDataStateChanged(firstSessionReference);
                    aggregatedSession.getTbmKpiPart().addValue(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, getEventValue(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED, event));
                }


                // Trigger TBM.
                // Insert data in cube
                // Wait for callback
                // Send result

                LogUtil.info(TAG, "Aggregate KPI: " + aggregatedSession.formatKpi());
                // Both callbacks send the result KPIs, so a failed cube insert still produces a
                // result send after the error is logged.
                notifyListener(aggregatedSession, new Cube.Callback2() {
                    @Override
                    public void onSuccess(CubeQuery query, long nbRow) {
                        LogUtil.verbose(TAG, "Data has been insert in the cube");
                        sendResultKpis(TbmDataCollector.this);
                    }

                    @Override
                    public void onError(String error) {
                        LogUtil.verbose(TAG, "Data insert failed, " + error);
                        sendResultKpis(TbmDataCollector.this);
                    }
                });
            }
        }
    }

    /**
     * Before dispatch, each KPI gets the configured interval as its campaign id, SIM info for this
     * slot and battery start info. Every element is cast to EQKpiBase.
     */
    private void sendKpiList(List<EQKpiInterface> kpis, Bundle b) {
        int interval = config.getInterval();
        for (EQKpiInterface kpi : kpis) {
            EQKpiBase kpiBase = (EQKpiBase) kpi;
            kpiBase.setCampaignId(interval);
            eventProvider.fillKpiForSlot(simIdentifier.getSlotIndex(), kpiBase.getSimInfos());
            eventProvider.fillKpi(kpiBase.getBatteryInfoStart());
            dispatchKpi(kpiBase, b);
        }
    }

    /**
     * Unlike processEvents, the Bundle here sets only the isResult flag. Nothing is sent when the
     * collector has no listener.
     */
    static void sendResultKpis(TbmDataCollector tbmDataCollector) {
        if (tbmDataCollector.listener != null) {
            Bundle b = new Bundle();
            b.putSerializable("isResult", true);
            tbmDataCollector.sendKpiList(tbmDataCollector.listener.getKpis(tbmDataCollector.simIdentifier.getSlotIndex(), tbmDataCollector.config.getLevel()), b);
        }
    }

    /**
     * The event is built from the start technology bearer of the given KPI. It is formatted here
     * only for the log, and the caller formats it again through getEventValue. A formatter for
     * AGGREGATE_BEARER_CHANGED must be configured.
     */
    private EQAggregateBearerChanged initBearerChanged(EQTbmKpi recentData) {
        EQAggregateBearerChanged event = new EQAggregateBearerChanged(simIdentifier, recentData.getTechnologyStart().getTechnologyBearer());
        String parsedValue = config.getKpiEvents().get(EQKpiEvents.AGGREGATE_BEARER_CHANGED).formatEvent(event);
        LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "], First Init of Tbm Kpi : " + EQKpiEvents.AGGREGATE_BEARER_CHANGED + " = " + parsedValue);
        return event;
    }


    private EQAggregateDataStateChanged initDataStateChanged(EQTbmKpi recentData) {
        EQAggregateDataStateChanged event;
        // On WiFi the data state comes from the WiFi status at the start; on any other technology
        // it is taken from the radio data status at the start.
        if (recentData.getTechnologyStart().getProtoTechnologyBearerNorm() == EQNetworkDetailedGeneration.WIFI) {
            EQWiFiStatus generation = recentData.getWiFiBegin().getStatus();
            EQDataStatus dataStatus;
            // Mapped by the declaration order of EQWiFiStatus
            switch (generation.ordinal()) {
                case 1:
                    dataStatus = EQDataStatus.DISABLED_BY_USER;
                    break;
                case 2:
                    dataStatus = EQDataStatus.CONNECTING;
                    break;
                case 3:
                    dataStatus = EQDataStatus.CONNECTED;
                    break;
                case 4:
                    dataStatus = EQDataStatus.DISCONNECTED;
                    break;
                default:
                    dataStatus = EQDataStatus.UNKNOWN;
                    break;

            }
            event = new EQAggregateDataStateChanged(simIdentifier, dataStatus);
        } else {
            event = new EQAggregateDataStateChanged(simIdentifier, recentData.getRadioBegin().getDataStatus());
        }

        // As with the bearer, formatting here only feeds the log, and a formatter for
        // AGGREGATE_DATA_STATE_CHANGED must be configured.
        String parsedDataState = config.getKpiEvents().get(EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED).formatEvent(event);
        LogUtil.verbose(TAG, "[" + simIdentifier.getSlotIndex() + "], First Init of Tbm Kpi : " + EQKpiEvents.AGGREGATE_DATA_STATE_CHANGED + " = " + parsedDataState);
        return event;
    }

    private String getEventValue(EQKpiEvents event, EQKpiEventInterface eventValue) {
        // Expects a formatter to be configured for the event; the formatted string is what gets
        // stored and compared in the session's value map.
        return config.getKpiEvents().get(event).formatEvent(eventValue);
    }

}
