/*
 * Holds the settings for a collection task driven by a cycle length and a TbmCollectMode, plus an
 * enabled flag, priority, per-KPI event formatters, retry count, GPS configuration and schedule
 * criteria. The constructor stores each value as given and the getters return them; the
 * no-argument constructor supplies defaults. TimeBasedCollectConfigAlt has the same fields and
 * methods and differs only in its default priority.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

public class TimeBasedCollectConfig implements TaskCriteria {

    private final boolean enabled;

    private final int priority;

    private final int cycleLength;

    /**
     * Kept by reference, not copied, so edits through the caller's map or through getKpiSettings
     * change this config.
     */
    private final HashMap<EQKpiEvents, EventFormatter> kpiSettings;

    private final GpsConfiguration gpsConfiguration;

    private final TbmCollectMode collectMode;

    private final ScheduleCriteria scheduleCriteria;

    /**
     * Not final, yet nothing in this class writes it after construction.
     */
    private int retryCount;

    /**
     * priority, retryCount and cycleLength are all ints, in the second, fourth and sixth
     * positions, so a misplaced one still compiles.
     */
    public TimeBasedCollectConfig(
        boolean enabled,
        int priority,
        HashMap<EQKpiEvents, EventFormatter> kpiSettings,
        int retryCount,
        GpsConfiguration gpsConfiguration,
        int cycleLength,
        TbmCollectMode mode,
        ScheduleCriteria criteria
    ) {
        this.kpiSettings = kpiSettings;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.gpsConfiguration = gpsConfiguration;
        this.cycleLength = cycleLength;
        this.collectMode = mode;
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

    public int getCycleLength() {
        return cycleLength;
    }

    public HashMap<EQKpiEvents, EventFormatter> getKpiSettings() {
        return kpiSettings;
    }

    public GpsConfiguration getGpsConfiguration() {
        return gpsConfiguration;
    }

    public TbmCollectMode getCollectMode() {
        return collectMode;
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
     * Defaults are: disabled, priority 0, an empty formatter map, retry count -1, a new
     * GpsConfiguration, cycle length -1, TbmCollectMode.RAW and a new ScheduleCriteria.
     */
    public TimeBasedCollectConfig() {
        this(
            false,
            0,
            new HashMap<EQKpiEvents, EventFormatter>(),
            -1,
            new GpsConfiguration(),
            -1,
            TbmCollectMode.RAW,
            new ScheduleCriteria()
        );
    }

    @Override
    public boolean isValid() {
        // Returns false whatever the fields hold.
        return false;
    }
}
