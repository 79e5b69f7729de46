/*
 * Runs one battery alarm: it fills a fresh KPI snapshot through the populator and provider, hands
 * it to the battery collector, and blocks until that alarm's future completes. Only then does it
 * report to the listener.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.alarm;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.timebasedmonitoring.battery.TbmBatteryCollector;
import k.e.b.a.log.LogUtil;

/**
 * Task to run battery alarm.
 *
 */
public class BatteryAlarmTask implements ExecutableTask {

    /**
     * Battery monitor
     */
    private final TbmBatteryCollector batteryMonitor;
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
    public BatteryAlarmTask(TbmBatteryCollector batteryMonitor, KpiPopulator kpiReader, KpiProviderService provider) {
        this.batteryMonitor = batteryMonitor;
        this.kpiReader = kpiReader;
        this.provider = provider;
    }

    @Override
    public void executeTask(TaskEventListener listener) {

       LogUtil.verbose("V3D-EQ-TBM", "Executing Battery Alarm Task");

        try {
            EQSnapshotKpi snapshot = new EQSnapshotKpi();
            kpiReader.fillSnapshot(snapshot, provider);
            // get() blocks until the collector has finished with the snapshot; any exception from
            // filling the snapshot or from the alarm is only logged.
            batteryMonitor.onAlarm(snapshot).get();
        } catch (Exception e) {
            LogUtil.warning("V3D-EQ-TBM", "Exception raised (" + e + ")");
        }

        // Reached whether or not the alarm failed, because the catch swallows errors, so the
        // listener hears about every run.
        listener.onTaskStarted(this);
    }

    @Override
    public void stop() {
        // Nothing to do
    }

}
