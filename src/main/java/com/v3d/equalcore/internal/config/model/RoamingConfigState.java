package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.settings.RoamingSettings;
import com.v3d.equalcore.internal.settings.SamplingSettings;
import java.util.Objects;

/**
 * State of the KPI spooler manager: upload interval, spool limits, notification sampling and geocoding.
 */
public class RoamingConfigState implements Condition {

    private final boolean active;
    /** upload interval, in seconds */
    private final int limit;
    /** spool expiration time */
    private final int count;
    /** spool maximum size, absolute */
    private final int index;
    /** spool maximum size, relative */
    private final int level;
    /** KPI notification (Wi-Fi mode, size, time) */
    private final SamplingSettings cellRule;
    private final RoamingSettings geocodingConfig;
    private final RoamingMode roamingMode;
    /** group */
    private final int identifier;

    public RoamingConfigState(boolean active, int limit, int count, int index, int level, SamplingSettings cellRule, RoamingSettings geocodingConfig, RoamingMode roamingMode, int identifier) {
        this.active = active;
        this.limit = limit;
        this.count = count;
        this.index = index;
        this.level = level;
        this.cellRule = cellRule;
        this.geocodingConfig = geocodingConfig;
        this.roamingMode = roamingMode;
        this.identifier = identifier;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof RoamingConfigState && condition.getClass() == getClass() && Objects.equals(active, ((RoamingConfigState) condition).active) && Objects.equals(limit, ((RoamingConfigState) condition).limit) && Objects.equals(count, ((RoamingConfigState) condition).count) && Objects.equals(index, ((RoamingConfigState) condition).index) && Objects.equals(level, ((RoamingConfigState) condition).level) && Objects.equals(cellRule, ((RoamingConfigState) condition).cellRule) && Objects.equals(geocodingConfig, ((RoamingConfigState) condition).geocodingConfig) && Objects.equals(roamingMode, ((RoamingConfigState) condition).roamingMode) && Objects.equals(identifier, ((RoamingConfigState) condition).identifier);
    }

    public int getLimit() {
        return limit;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    public SamplingSettings getCellRule() {
        return cellRule;
    }

    public SamplingSettings getNetworkConfig() {
        return cellRule;
    }

    public RoamingSettings getGeocodingConfig() {
        return geocodingConfig;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public Integer getIdentifier() {
        return identifier;
    }

    public int getConfigVersion() {
        return identifier;
    }
}
