/*
 * Runs time-based monitoring for one SIM slot, with all persisted-data work submitted to the
 * shared executor. startMonitoring keeps a persisted session younger than one day or saves a fresh
 * snapshot. Each alarm publishes a KPI from the persisted session when it is under a day old, then
 * saves the alarm's snapshot with the previous values. stopMonitoring publishes a final snapshot
 * and deletes the persisted data. Subclasses supply the name, GPS settings, publishing, saving and
 * event handling. sendAndAwait and onEventsReceived share the latch field: one blocks, the other
 * releases it.
 */
package com.v3d.equalcore.internal.timebasedmonitoring;

import android.os.Bundle;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.config.model.BaseState;
import com.v3d.equalcore.internal.config.model.KpiEventLookupState;
import com.v3d.equalcore.internal.cubedb.Cube;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.base.EQTbmKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.timebasedmonitoring.gps.CollectionListener;
import com.v3d.equalcore.internal.timebasedmonitoring.gps.GpsCollector;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class TbmMonitor<C extends BaseState> implements CollectionListener {

	/*** monitor variables ***/
	protected final KpiProviderService eventProvider;
	public final KpiPopulator kpiPopulator;
	protected final TaskExecutor executor;
	public final C config;
	public final TbmDataPersister persister;
	protected final GpsCollector monitorWorker;
	protected final TbmListener listener;
	/**
	 * Replaced on each sendAndAwait call and counted down by onEventsReceived; while it is null,
	 * received events are still processed but nothing is released.
	 */
	protected CountDownLatch latch;
	public SimIdentifier simIdentifier;


    /**
     * getGpsConfiguration and getMonitorName are called here, before subclass constructors run, so
     * implementations must not rely on their own subclass fields.
     */
    protected TbmMonitor(SimIdentifier p_simIdentifier, TbmDataPersister p_persister, C p_config, KpiProviderService p_eventProvider, TaskExecutor pThreads, TbmListener p_listener) {
		simIdentifier = p_simIdentifier;
		config = p_config;
		persister = p_persister;
		eventProvider = p_eventProvider;
		// The collector label joins the monitor name and the slot index, so monitors on different
		// slots get distinct labels.
		monitorWorker = new GpsCollector(getGpsConfiguration(), String.valueOf(getMonitorName() + "_" + simIdentifier.getSlotIndex()), p_eventProvider, this);
		executor = pThreads;
		listener = p_listener;
		kpiPopulator = KpiPopulator.getInstance();
	}

	public Future<?> onAlarm(final EQSnapshotKpi pSnapshot) {
		LogUtil.verbose("V3D-EQ-TBM", "[" + simIdentifier.getSlotIndex() + "], alarm received at : " + pSnapshot.getTimeStamp());

		// The returned Future lets callers wait for or cancel the alarm work, which reads and
		// writes the persisted KPI off the calling thread.
		return executor.submit(new Runnable() {
			@Override
			public void run() {
				EQTbmKpi currentKpi = persister.loadStoredData();
				long timestamp = pSnapshot.getTimeStamp();
				// With no persisted KPI the session id is taken as 0, so elapsed equals the epoch
				// timestamp, far above one day, and nothing is published for that alarm.
				long elapsed = Math.abs(timestamp - (currentKpi != null ? currentKpi.getSessionId() : 0L));
				LogUtil.verbose("V3D-EQ-TBM", "absolute elapsed time : " + elapsed + " , max allowed : " + 86400000L);
				// Only publish when the persisted session is less than one day away
				if (elapsed < 86400000L) {
					publishKpi(timestamp, pSnapshot, currentKpi, getGpsConfiguration().isEnabled(), EQKpiEvents.RESERVED_ALARM_TBM);
				}
				// Save kpi
				if (currentKpi != null) {
					// The new snapshot is saved together with the accumulated values of the
					// previous session, so they carry into the next one.
					saveSnapshot(pSnapshot.getTimeStamp(), pSnapshot, currentKpi.getTbmKpiPart().getValues());
				} else {
					saveSnapshot(pSnapshot.getTimeStamp(), pSnapshot, null);
				}
			}
		});
	}

	public void startMonitoring() {
		LogUtil.verbose("V3D-EQ-TBM", "[" + simIdentifier.getSlotIndex() + "], " + getMonitorName() + " monitoring starting");
		executor.submit(new Runnable() {
			@Override
			public void run() {
				// Get current kpi
				EQTbmKpi tbmKpi = persister.loadCurrentData(86400000L);
				// A persisted KPI counts only if it has a device-information part and its session
				// id is between 0 and one day in the past; otherwise a new snapshot stamped with
				// the current time starts the session.
				if (tbmKpi == null) {
					long now = System.currentTimeMillis();
					// Create snapshot
					EQSnapshotKpi snapshotKpi = new EQSnapshotKpi();
					kpiPopulator.fillSnapshotForCell(snapshotKpi, simIdentifier.getSlotIndex(), eventProvider);
					// Save kpi
					saveSnapshot(now, snapshotKpi, null);
				}
			}
		});
	}

	protected abstract String getMonitorName();

	/**
	 * Splits the KPI into one KPI per calendar day.
	 *
	 * @param kpi KPI to be split
	 * @return List of split kpis
	 */
	protected ArrayList<EQKpiBase> splitByDay(EQTbmKpi kpi) {
		ArrayList<EQKpiBase> kpis = new ArrayList<EQKpiBase>();
		long startTime = kpi.getSessionId();
		// The end is the session id plus the recorded duration in milliseconds, truncated to an
		// int.
		long endTime = kpi.getSessionId() + kpi.getTbmKpiPart().getDuration().intValue();

		// A negative duration cannot be split, so the KPI is returned unchanged as the only
		// element.
		if (startTime > endTime) {
			kpis.add(kpi);
			return kpis;
		}

		// Prepare start and end
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();

		startCal.setTimeInMillis(startTime);
		endCal.setTimeInMillis(endTime);

		// Get number of days file to create
		int delta = 0;

		if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
			// Within one year the number of midnights crossed is the day-of-year difference; 22:00
			// on day 40 to 03:00 on day 41 gives delta 1.
			delta = Math.abs(startCal.get(Calendar.DAY_OF_YEAR) - endCal.get(Calendar.DAY_OF_YEAR));
		} else {
			// We are going to put the more recent date as startCal
			if (endCal.get(Calendar.YEAR) > startCal.get(Calendar.YEAR)) {
				// Across years the later calendar is moved into startCal so the year-walking loop
				// below counts down toward endCal.
				Calendar swap = endCal;
				endCal = startCal;
				startCal = swap;
			}

			// Combine days and years for exact delta
			int deltaDay = startCal.get(Calendar.DAY_OF_YEAR);
			int totalDay = 0;

			// Walks the later year back one year at a time, adding each earlier year's length.
			// From day 365 of a 365-day year to day 1 of the next: deltaDay 1, totalDay 365, delta
			// 365 - 365 + 1 = 1.
			while (startCal.get(Calendar.YEAR) > endCal.get(Calendar.YEAR)) {
				startCal.add(Calendar.YEAR, -1);
				totalDay += startCal.getActualMaximum(Calendar.DAY_OF_YEAR);
			}

			// Compute delta
			delta = totalDay - endCal.get(Calendar.DAY_OF_YEAR) + deltaDay;
		}

		// And we start from the start date
		long[][] daysRange = new long[delta + 1][2];

		//Prepare end of day timestamp
		Calendar endOfDay = Calendar.getInstance();
		// endOfDay starts at midnight of the start day and moves forward one day per range, giving
		// each range's boundary.
		endOfDay.setTimeInMillis(startTime);
		endOfDay.set(Calendar.MINUTE, 0);
		endOfDay.set(Calendar.SECOND, 0);
		endOfDay.set(Calendar.HOUR_OF_DAY, 0);

		int index = 0;

		while (index <= delta) {
			long[] currentDaysRange = daysRange[index];
			currentDaysRange[0] = startTime;

			// Last item
			if (index == delta) {
				// The last range ends at the real end time rather than a midnight.
				currentDaysRange[1] = endTime;
			} else {
				// For the day-40 example, range 0 runs from 22:00 to midnight of day 41, and range
				// 1 from that midnight to 03:00.
				endOfDay.add(Calendar.DAY_OF_MONTH, 1);

				currentDaysRange[1] = endOfDay.getTimeInMillis();

				// Update start time for next item
				startTime = endOfDay.getTimeInMillis();
			}

			index++;
		}

		// Build split kpi
		if (daysRange.length == 1) {
			// A session that stays within one day is returned as the original object, not a copy.
			kpis.add(kpi);
		} else {
			for (long[] daysRangeItem : daysRange) {
				// Each piece is a clone whose session id and duration are set to its range, so the
				// example gives two KPIs lasting 2 h and 3 h.
				EQTbmKpi splitKpi = kpi.clone();

				// Apply session id and duration
				splitKpi.setSessionId(daysRangeItem[0]);
				splitKpi.getTbmKpiPart().setDuration(daysRangeItem[1] - daysRangeItem[0]);

				// Add splitkpi
				kpis.add(splitKpi);
			}
		}

		return kpis;
	}

	protected abstract GpsConfiguration getGpsConfiguration();

	protected abstract void processEvents(List<AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents>> simpleEntries);

	/**
	 * Called on an alarm or when the monitoring stops to produce the TBM KPI.
	 *
	 * @param pTimestamp Timestamp for which we are producing the KPI
	 * @param pSnapshotKpi {@link EQSnapshotKpi} to use
	 * @param pTbmKpi      persisted {@link EQTbmKpi}, may be null
	 * @param pIsGpsEnabled Flag indicating whether gps is enabled
	 * @param pKpiEvents   {@link EQKpiEvents} that triggered the call
	 */
	protected abstract void publishKpi(long pTimestamp, EQSnapshotKpi pSnapshotKpi, EQTbmKpi pTbmKpi, boolean pIsGpsEnabled, EQKpiEvents pKpiEvents);

	protected abstract void saveSnapshot(long timestamp, EQSnapshotKpi snapshotKpi, HashMap<Integer, String>  values);

	/**
	 * Starts the GPS collection and waits for its result
	 */
	protected void sendAndAwait(GpsConfiguration configuration, ArrayList<EQKpiBase> kpis, EQKpiEvents kpiEvent) {
		// The latch is created before collection starts, so an early onEventsReceived callback
		// still finds it and releases the wait.
		latch = new CountDownLatch(1);

		monitorWorker.collectGps(configuration, kpis, kpiEvent);

		try {
			// Blocks for at most the configured search time in seconds; on timeout or interruption
			// it returns without a result.
			latch.await(configuration.getSearchTime(), TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			LogUtil.warning("V3D-EQ-TBM", e.getLocalizedMessage());
		}
	}

	protected void dispatchKpi(EQKpiBase kpi, Bundle extras) {
		// Ask for kpi processing
		KpiEnvelope kpiEnvelope = new KpiEnvelope(kpi, extras);
		// The KPI and its extras are wrapped in an envelope and posted with the provider's config
		// store.
		KpiEnvelopePoster.postEnvelope(kpiEnvelope, eventProvider.getConfigStore());
	}

	protected void notifyListener(EQKpiBase kpi, Cube.Callback2 callback) {
		if (listener != null) {
			listener.onKpiRemoved(kpi, callback);
		}
	}

	public void stopMonitoring(final EQKpiEvents pKpiEvent) {

		LogUtil.verbose("V3D-EQ-TBM", "[" + getClass().getSimpleName() + "], " + simIdentifier.getSlotIndex() + " monitoring stopped ");

		// Send final snapshot
		executor.submit(new Runnable() {
			@Override
			public void run() {
				EQSnapshotKpi snapshot = new EQSnapshotKpi();
				kpiPopulator.fillSnapshotForCell(snapshot, simIdentifier.getSlotIndex(), eventProvider);

				// The final snapshot is published only when the SIM is ready, or always for a
				// KpiEventLookupState config, with no persisted KPI and GPS off.
				if (snapshot.getSimInfo().getProtoStatus() == EQSimStatus.READY || config instanceof KpiEventLookupState) {
					publishKpi(System.currentTimeMillis(), snapshot, null, false, pKpiEvent);
				}

				// Delete the persisted data
				persister.deleteCurrentData();
			}
		});
	}

	public void onEventsReceived(List<AbstractMap.SimpleEntry<EQKpiBase, EQKpiEvents>> simpleEntries) {
		processEvents(simpleEntries);

		// Releases a thread blocked in sendAndAwait only after processEvents has handled the
		// entries.
		if (latch != null) {
			latch.countDown();
		}
	}

	protected void notifyListenerStarted(EQKpiBase kpiList, Cube.Callback2 queryResult) {
		if (listener != null) {
			listener.onKpiAvailable(kpiList, null);
		}
	}

	public boolean isTriggerEvent(EQKpiEvents pKpiEvent) {
		// True for exactly six events: the reserved TBM alarm, battery, scheduling and roaming
		// protection modes, DQA configuration change, and DQA stop or kill.
		return (pKpiEvent == EQKpiEvents.RESERVED_ALARM_TBM || pKpiEvent == EQKpiEvents.BATTERY_PROTECTION_MODE_ACTIVATED || pKpiEvent == EQKpiEvents.DQA_CONFIGURATION_HAS_CHANGED
				|| pKpiEvent == EQKpiEvents.DQA_STOPPED_OR_KILLED || pKpiEvent == EQKpiEvents.SCHEDULING_PROTECTION_MODE || pKpiEvent == EQKpiEvents.ROAMING_PROTECTION_MODE);
	}

	public SimIdentifier getSimIdentifier() {
		return simIdentifier;
	}

}
