/*
 * Fires the alarm of each data collector whose SIM passes a filter. For every collector it fills a
 * snapshot for that collector's SIM slot, checks the SIM status and bearer, and starts the alarm.
 * It then waits on all the returned futures before notifying the listener, so every alarm is
 * launched before any is awaited.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.alarm;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.timebasedmonitoring.dat.TbmDataCollector;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Task to run DAT alarm.
 *
 */
public class DatAlarmTask implements ExecutableTask {

    /**
     * DAT utilitary list
     */
    private final List<TbmDataCollector> datItems;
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
    public DatAlarmTask(List<TbmDataCollector> datItems, KpiPopulator kpiReader, KpiProviderService provider) {
        this.datItems = datItems;
        this.kpiReader = kpiReader;
        this.provider = provider;
    }

    @Override
    public void executeTask(TaskEventListener listener) {

        LogUtil.verbose("V3D-EQ-TBM", "Executing DAT Alarm Task");

        List<Future<?>> items = new ArrayList<>();

        // Alarm all monitors
        for (final TbmDataCollector item : datItems) {

            // Read the KPI
            EQSnapshotKpi snapshot = new EQSnapshotKpi();
            // The snapshot is read for the collector's own SIM slot, so each collector gets the
            // values of its own cell.
            kpiReader.fillSnapshotForCell(snapshot, item.getSimIdentifier().getSlotIndex(), provider);

            // Get the SIM info
            EQSimKpiPart simPart = snapshot.getSimInfo();
            Integer slot = simPart.getSlotNumber();

            // Filter on the sim state and the type of SIM
            if (EQSimStatus.READY == simPart.getProtoStatus() && ((slot != null && slot == 0) || snapshot.getTechnologyInfo().getTechnologyBearer() != EQNetworkType.WIFI)) {
                items.add(item.onAlarm(snapshot));
            }
        }

        // Wait for the end of alarms
        for (Future<?> item : items) {
            try {
                // Each future is awaited in turn; a failure is logged and the loop goes on to the
                // rest.
                item.get();
            } catch (Exception e) {
                LogUtil.warning("V3D-EQ-TBM", "Exception raised (" + e + ")");
            }
        }

        // Called once after all futures have settled, even when no collector passed the filter.
        listener.onTaskStarted(this);
    }

    @Override
    public void stop() {
        // Nothing to do
    }
}
