package com.v3d.equalcore.internal.timebasedmonitoring.gps;

import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import k.e.b.a.log.LogUtil;

import java.util.TimerTask;

/**
 * The task launch when the timeout of the {@link GpsConfiguration#getSearchTime()} is reached
 */
class GpsTimeoutTask extends TimerTask {

    /**
     * The GPS monitor
     */
    final GpsCollector collector;

    GpsTimeoutTask(GpsCollector monitor) {
        collector = monitor;
    }

    @Override
    public void run() {
        LogUtil.warning("V3D-EQ-GPS", "Timeout reached for tbm gps collect");
        // Runs on the Timer thread, so the pending KPIs are completed with whatever location the
        // provider holds now, even if its accuracy never met the configured threshold.
        collector.stopGpsCollect(collector.provider.fillKpi(new EQGpsKpiPart()));
    }
}
