/*
 * Fires the alarm of each RAT slot monitor whose SIM is READY, using a snapshot filled for that
 * monitor's slot. It then waits for all the alarm futures and notifies the listener. All alarms
 * are started before any is awaited.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.alarm;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.timebasedmonitoring.rat.RatSlotMonitor;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Task to run RAT alarm.
 * 
 *
 */
public class RatAlarmTask implements ExecutableTask {
	
	/**
	 * RAT utilitary list
	 */
	private final List<RatSlotMonitor> ratItems;
	/**
	 * KPI reader
	 */
	private final KpiPopulator kpiReader;
    /**
     * Provider service
     */
    private final KpiProviderService provider;
	
	/**
	 * Constructor
	 */
	public RatAlarmTask(List<RatSlotMonitor> ratItems, KpiPopulator kpiReader, KpiProviderService provider) {
		this.ratItems = ratItems;
		this.kpiReader = kpiReader;
		this.provider = provider;
	}

	@Override
	public void executeTask(TaskEventListener listener) {

        LogUtil.verbose("V3D-EQ-TBM", "Executing RAT Alarm Task");

		List<Future<?>> items = new ArrayList<>();

		// Inform all monitors
		for(final RatSlotMonitor item : ratItems){
			
			// Read the KPI
			EQSnapshotKpi snapshot = new EQSnapshotKpi();
			kpiReader.fillSnapshotForCell(snapshot, item.getSimIdentifier().getSlotIndex(), provider);

			// Filter on the sim state
			if(snapshot.getSimInfo().getProtoStatus() == EQSimStatus.READY){
				items.add(item.onAlarm(snapshot));
			}
		}

		// Wait for the end of alarms
		for(Future<?> item : items){
			try{
				// Blocks until this alarm ends; exceptions are logged, so one failed monitor does
				// not stop the wait on the others.
				item.get();
			} catch(Exception e){
                LogUtil.warning("V3D-EQ-TBM", "Exception raised (" + e + ")");
			}
		}

		// Reached even when the list was empty or every alarm failed.
		listener.onTaskStarted(this);
	}

	@Override
	public void stop() {
		// Nothing to do
	}
}
