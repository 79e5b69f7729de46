/*
 * Holds the same eight settings as TimeBasedCollectConfig, with identical getters, constructor
 * parameter order and validity result. The two classes differ only in the default priority, which
 * is 1 here and 0 there. Values are stored as given and read back unchanged.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.timebasedmonitoring.TbmCollectMode;

import java.util.HashMap;

public class TimeBasedCollectConfigAlt implements TaskCriteria {

    private final boolean enabled;

    private final int priority;

    private final int cycleLength;

    /**
     * The map is kept by reference, so edits made through the caller's map or through
     * getKpiSettings reach this config.
     */
    private final HashMap<EQKpiEvents, EventFormatter> kpiSettings;

    private final GpsConfiguration gpsConfiguration;

    private final TbmCollectMode collectMode;

    private final ScheduleCriteria scheduleCriteria;

    /**
     * Not final, though nothing here reassigns it once the object is constructed.
     */
    private int retryCount;

    /**
     * The assignments run in a different order than in TimeBasedCollectConfig, but each value
     * still lands in the field of the same name, so the two constructors produce the same state.
     */
    public TimeBasedCollectConfigAlt(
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
        this.priority = priority;
        this.retryCount = retryCount;
        this.enabled = enabled;
        this.gpsConfiguration = gpsConfiguration;
        this.cycleLength = cycleLength;
        this.collectMode = mode;
        this.scheduleCriteria = criteria;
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
     * Defaults match TimeBasedCollectConfig's except for priority: disabled, priority 1, an empty
     * formatter map, retry count -1, cycle length -1, TbmCollectMode.RAW, and new GpsConfiguration
     * and ScheduleCriteria objects.
     */
    public TimeBasedCollectConfigAlt() {
        this(
            false,
            1,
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
