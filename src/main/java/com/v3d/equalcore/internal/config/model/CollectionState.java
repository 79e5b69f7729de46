package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * State of the event questionnaire manager: the questionnaires and how many surveys it may show.
 */
public class CollectionState implements Condition {

    private final boolean enabled;
    /** maximum number of surveys */
    private final int maximum;
    /** questionnaire trigger groups, may be null */
    private final List<CriteriaGroup> entries;

    public CollectionState(boolean enabled, int maximum, List<CriteriaGroup> entries) {
        this.enabled = enabled;
        this.maximum = maximum;
        this.entries = entries;
    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    /**
     * Same kind of state with the same values.
     */
    @Override
    public boolean matches(Condition condition) {
        return condition instanceof CollectionState && condition.getClass() == getClass() && Objects.equals(enabled, ((CollectionState) condition).enabled) && Objects.equals(maximum, ((CollectionState) condition).maximum) && Objects.equals(entries, ((CollectionState) condition).entries);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaximum() {
        return maximum;
    }

    public List<CriteriaGroup> getEntries() {
        return entries == null ? new ArrayList<CriteriaGroup>() : entries;
    }
}
