/*
 * Holds one collection task's settings: an enabled flag, a priority, per-KPI event formatters, a
 * retry count, a GPS configuration and schedule criteria. The constructor fixes the values and the
 * getters read them back. The no-argument constructor fills in defaults.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.task.ScheduleCriteria;

import java.util.HashMap;

public class BasicCollectConfig implements TaskCriteria {

    private final boolean enabled;

    private final int priority;

    /**
     * Holds the caller's map itself, not a copy, so changes made through the caller's reference or
     * through getKpiSettings show up in this config.
     */
    private final HashMap<EQKpiEvents, EventFormatter> kpiSettings;

    private final GpsConfiguration gpsConfiguration;

    private final ScheduleCriteria scheduleCriteria;

    /**
     * Not final, but nothing in this class reassigns it after the constructor runs.
     */
    private int retryCount;

    public BasicCollectConfig(
        boolean enabled,
        int priority,
        HashMap<EQKpiEvents, EventFormatter> kpiSettings,
        int retryCount,
        GpsConfiguration gpsConfiguration,
        ScheduleCriteria criteria
    ) {
        this.kpiSettings = kpiSettings;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.gpsConfiguration = gpsConfiguration;
        this.scheduleCriteria = criteria;
        this.priority = priority;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return scheduleCriteria;
    }

    public int getPriority() {
        return priority;
    }

    public HashMap<EQKpiEvents, EventFormatter> getKpiSettings() {
        return kpiSettings;
    }

    public GpsConfiguration getGpsConfiguration() {
        return gpsConfiguration;
    }

    /**
     * @return the retryCount
     */
    public int getRetryCount() {
        return retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Defaults are: disabled, priority 1, an empty formatter map, retry count -1, and fresh
     * GpsConfiguration and ScheduleCriteria objects.
     */
    public BasicCollectConfig() {
        this(false, 1, new HashMap<EQKpiEvents, EventFormatter>(), -1, new GpsConfiguration(), new ScheduleCriteria());
    }

    @Override
    public boolean isValid() {
        // Returns false whatever the fields hold.
        return false;
    }
}
