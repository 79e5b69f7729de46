package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import java.util.Map;
import java.util.Objects;

/**
 * State of the survey manager: the surveys of the configuration, by identifier.
 */
public class KpiMapState implements Condition {

    private final Map<Integer, CellRecord> surveys;

    public KpiMapState(Map<Integer, CellRecord> surveys) {
        this.surveys = surveys;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof KpiMapState && condition.getClass() == getClass() && Objects.equals(surveys, ((KpiMapState) condition).surveys);
    }

    /**
     * The survey with this identifier, or null.
     */
    public CellRecord getKpiEntry(int identifier) {
        return surveys.get(identifier);
    }

    /**
     * The survey with this identifier, or null.
     */
    public CellRecord getSurvey(int identifier) {
        return surveys.get(identifier);
    }
}
