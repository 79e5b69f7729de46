package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.task.config.TaskConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * This class aggregate all information about a scenario including id, label, active status, references on steps and so on
 */
public class ScenarioData implements TaskConfig {

    /**
     * Identifier of the scenario
     */
    private final int optionsField;

    /**
     * Active status of the scenario
     */
    private final boolean active;

    /**
     * The priority of the scenario
     */
    private final int priority;

    /**
     * Repeat status of the scenario
     */
    private final boolean repeatable;

    /**
     * Duration of the scenario
     */
    private final int duration;

    /**
     * List of steps of the scenario
     */
    private final ArrayList<StepConfig> steps;

    /**
     * List of {@link StepFilterConfig}
     */
    private final List<StepFilterConfig> filters;

    /**
     * List of {@link StepTriggerConfig}
     */
    private final List<StepTriggerConfig> triggers;

    /**
     * List of {@link ScenarioTag}
     */
    private final List<ScenarioTag> conditions;

    /**
     * Rescheduling options
     */
    private final AdaptiveTimerConfig options;

    /**
     * Random scheduling configuration
     */
    private final RandomTimerConfig range;

    /**
     * Label of the scenario
     */
    private final String label;

    /**
     * Default Constructor
     */
    public ScenarioData() {
        // Initialize with default values
        this.optionsField = -1;
        // These defaults mark an unset scenario, with -1 used for the identifier, priority and
        // duration.
        this.active = false;
        this.priority = -1;
        this.repeatable = false;
        this.duration = -1;

        // Each default list is a fresh mutable instance, so callers can add to it without sharing
        // state with other defaults.
        this.steps = new ArrayList<>();
        this.filters = new ArrayList<>();
        this.triggers = new ArrayList<>();
        this.conditions = new ArrayList<>();
        this.options = new AdaptiveTimerConfig();
        // Random scheduling is disabled by default with a value of 0.
        this.range = new RandomTimerConfig(false, 0);
        // The default label is empty rather than null, so callers can use it without a null check.
        this.label = "";
    }

    /**
     * Constructor of the Scenario
     *
     * @param id         {@link #optionsField}
     * @param active     {@link #active}
     * @param priority   {@link #priority}
     * @param repeatable {@link #repeatable}
     * @param duration   {@link #duration}
     * @param steps      {@link #steps}
     * @param filters    {@link #filters}
     * @param triggers   {@link #triggers}
     * @param conditions {@link #conditions}
     * @param options    {@link #options}
     * @param range      {@link #range}
     * @param label      {@link #label}
     */
    public ScenarioData(int id, boolean active, int priority, boolean repeatable, int duration, ArrayList<StepConfig> steps, List<StepFilterConfig> filters, List<StepTriggerConfig> triggers, List<ScenarioTag> conditions, AdaptiveTimerConfig options, RandomTimerConfig range, String label) {
        // The identifier is kept in the field named optionsField, which getId and getScriptName
        // read.
        this.optionsField = id;
        this.active = active;
        this.priority = priority;
        this.repeatable = repeatable;
        this.duration = duration;
        // The lists and timer configs are stored by reference. Changes a caller makes to them
        // later are visible through the getters.
        this.steps = steps;
        this.options = options;
        this.filters = filters;
        this.triggers = triggers;
        this.conditions = conditions;
        this.range = range;
        this.label = label;
    }

    /**
     * Returns the options of the scenario
     *
     * @return {@link #options}
     */
    public AdaptiveTimerConfig getOptions() {
        return this.options;
    }

    /**
     * Returns the duration of the scenario
     *
     * @return {@link #duration}
     */
    public int getDuration() {
        return this.duration;
    }

    /**
     * Returns the identifier of the scenario
     *
     * @return {@link #optionsField}
     */
    public int getId() {
        return this.optionsField;
    }

    /**
     * Returns the priority of the scenario
     *
     * @return {@link #priority}
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * Returns the label of the scenario
     *
     * @return {@link #label}
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the range of the scenario
     *
     * @return {@link #range}
     */
    public RandomTimerConfig getRange() {
        return this.range;
    }

    /**
     * Returns the list of conditions for tags of the scenario
     *
     * @return {@link #conditions}
     */
    public List<ScenarioTag> getConditions() {
        return this.conditions;
    }

    /**
     * Returns the list of filters of the scenario
     *
     * @return {@link #filters}
     */
    public List<StepFilterConfig> getFilters() {
        return this.filters;
    }

    /**
     * Returns the list of triggers of the scenario
     *
     * @return {@link #triggers}
     */
    public List<StepTriggerConfig> getTriggers() {
        return this.triggers;
    }

    /**
     * Returns the list of steps of the scenario
     *
     * @return {@link #steps}
     */
    public ArrayList<StepConfig> getSteps() {
        // Returns the stored list itself, so changes made by the caller alter this scenario.
        return this.steps;
    }

    /**
     * Returns the script name of the scenario, built from its identifier
     *
     * @return The script name
     */
    public String getScriptName() {
        // The name is derived from the identifier. For example, id 42 gives "SCENARIO_SCRIPT_42",
        // and the default id gives "SCENARIO_SCRIPT_-1".
        return "SCENARIO_SCRIPT_" + optionsField;
    }
    
    /**
     * Returns the status of the scenario
     *
     * @return {@link #active}
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * Returns the repetitive status of the scenario
     *
     * @return {@link #repeatable}
     */
    public boolean isRepeatable() {
        return this.repeatable;
    }
}
