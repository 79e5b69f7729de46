/*
 * Settings for a scenario task: counters and flags, the step list, the step filters and triggers,
 * a tag list, two timer configuration objects and a name, plus the schedule criteria. The factory
 * fills it for task entity identifier 5 from ScenarioData. A second constructor gives an existing
 * instance new schedule criteria while keeping all other values. Together with GpsParams, it is
 * one of only two classes in this package whose isValid returns true.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters for Scenario task
 */
public class ScenarioParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final int count;
    private final boolean enabled;
    private final int limit;
    private final boolean passive;
    private final int offset;

    private final ArrayList<StepConfig> steps;
    /**
     * Not final, but the only assignments in this class are in the two constructors; the same
     * holds for triggers and filterList below.
     */
    private List<StepFilterConfig> filters;
    private List<StepTriggerConfig> triggers;
    private final AdaptiveTimerConfig scenarioConfig;
    private final RandomTimerConfig scenarioType;
    private final String name;

    private List<ScenarioTag> filterList;

    /**
     * Stores each list and config object by reference; null arguments are kept as null, and the
     * getters return them unchanged.
     */
    public ScenarioParams(ScheduleCriteria criteria, int count, boolean enabled, int limit, boolean passive, int offset, ArrayList<StepConfig> steps, List<StepFilterConfig> filters, List<StepTriggerConfig> triggers, List<ScenarioTag> filterList, AdaptiveTimerConfig scenarioConfig, RandomTimerConfig scenarioType, String name) {
        this.criteria = criteria;
        this.count = count;
        this.enabled = enabled;
        this.limit = limit;
        this.passive = passive;
        this.offset = offset;
        this.steps = steps;
        this.scenarioConfig = scenarioConfig;
        this.scenarioType = scenarioType;
        this.name = name;

        // The filters, triggers and tag list are assigned after the other fields; assignment order
        // has no effect here, because nothing reads the fields during construction.
        this.filters = filters;
        this.triggers = triggers;
        this.filterList = filterList;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public AdaptiveTimerConfig getScenarioConfig() {
        return scenarioConfig;
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public RandomTimerConfig getScenarioType() {
        return scenarioType;
    }

    public List<ScenarioTag> getFilterList() {
        return filterList;
    }

    public List<StepFilterConfig> getFilters() {
        return filters;
    }

    public List<StepTriggerConfig> getTriggers() {
        return triggers;
    }

    public ArrayList<StepConfig> getSteps() {
        return steps;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPassive() {
        return passive;
    }

    /**
     * Copies every field except the criteria from the given instance, sharing the same lists and
     * config objects rather than duplicating them. For example, adding a step to one instance's
     * getSteps() list also adds it to the other instance's list. A null configuration throws
     * NullPointerException on its first field read.
     */
    public ScenarioParams(ScenarioParams configuration, ScheduleCriteria criteria) {
        this.criteria = criteria;
        this.count = configuration.count;
        this.enabled = configuration.enabled;
        this.limit = configuration.limit;
        this.passive = configuration.passive;
        this.offset = configuration.offset;
        this.steps = configuration.steps;

        this.filters = configuration.filters;
        this.triggers = configuration.triggers;

        this.scenarioConfig = configuration.scenarioConfig;
        this.scenarioType = configuration.scenarioType;

        this.name = configuration.name;
        this.filterList = configuration.filterList;
    }

    /**
     * Returns true for every instance, whatever its contents.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
