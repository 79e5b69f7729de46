package com.v3d.equalcore.internal.configuration.model.scenario;

import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all scenario's configuration information.
 */
public class ScenarioConfig {

    /**
     * Index of the scenario
     */
    private final int index;
    /**
     * Whether the scenario is enabled
     */
    private final boolean enabled;
    /**
     * Number of iterations of the scenario
     */
    private final int iterations;
    /**
     * Whether the cancel mode is ignored for this scenario
     */
    private final boolean ignoreCancelMode;

    /**
     * The priority of the scenario
     */
    private final int priority;

    /**
     * Whether the steps of the scenario are executed sequentially
     */
    private final boolean sequential;

    /**
     * Copies of a scenario share the questionnaire, the step list and the timer objects with the
     * original.
     */
    private final CellRecord questionnaire;
    private final ArrayList<StepConfig> steps;
    private final AdaptiveTimerConfig adaptiveTimer;
    private final RandomTimerConfig randomTimer;
    private final String label;
    private final int mode;
    /**
     * List of triggers for this scenario
     */
    private List<StepTriggerConfig> triggers = new ArrayList<>();
    /**
     * The list of filter step config
     */
    private List<StepFilterConfig> filters = new ArrayList<>();
    /**
     * Triggers and filters have no constructor argument, so they start empty unless they are
     * copied from another config.
     */
    private List<ScenarioTag> schedule = new ArrayList<>();

    /**
     * Builds a disabled placeholder scenario with no steps, priority 0 and an empty label.
     */
    public ScenarioConfig(int index) {
        this(index, false, 0, false, 0, false, null, new ArrayList<StepConfig>(), new AdaptiveTimerConfig(), new RandomTimerConfig(false, 0), new ArrayList<ScenarioTag>(), "", 0);
    }

    /**
     * Constructor
     *
     * @param index         of the scenario
     * @param enabled       or not
     * @param sequential    playing steps in sequence
     * @param iterations    of the scenario
     * @param questionnaire set for the scenario
     * @param adaptiveTimer parameters of the scenario
     */
    public ScenarioConfig(int index, boolean enabled, int iterations, boolean ignoreCancelMode, int priority, boolean sequential, CellRecord questionnaire,
                          ArrayList<StepConfig> steps, AdaptiveTimerConfig adaptiveTimer, RandomTimerConfig randomTimer,
                          List<ScenarioTag> schedule, String label, int mode) {
        this.index = index;
        this.enabled = enabled;
        this.iterations = iterations;
        this.ignoreCancelMode = ignoreCancelMode;
        this.priority = priority;
        this.sequential = sequential;
        this.questionnaire = questionnaire;
        this.steps = steps;
        this.adaptiveTimer = adaptiveTimer;
        this.randomTimer = randomTimer;
        // The schedule list is stored by reference, not copied.
        this.schedule = schedule;
        this.label = label;
        this.mode = mode;
    }

    /**
     * Create a scenario config from an existing one
     *
     * @param pConfig the scenario config to copy
     */
    public ScenarioConfig(ScenarioConfig pConfig) {
        // This is a shallow copy. The filter, trigger and schedule lists are copied, but the steps
        // list and the timers are shared, so changes to the copy's steps affect the original.
        index = pConfig.index;
        enabled = pConfig.enabled;
        iterations = pConfig.iterations;
        ignoreCancelMode = pConfig.ignoreCancelMode;
        priority = pConfig.priority;
        sequential = pConfig.sequential;
        label = pConfig.label;
        mode = pConfig.mode;

        filters = new ArrayList<StepFilterConfig>(pConfig.filters);
        triggers = new ArrayList<StepTriggerConfig>(pConfig.triggers);
        schedule = new ArrayList<>(pConfig.schedule);

        adaptiveTimer = pConfig.adaptiveTimer;
        randomTimer = pConfig.randomTimer;

        questionnaire = pConfig.questionnaire;
        steps = pConfig.steps;
    }

    public AdaptiveTimerConfig getAdaptiveTimer() {
        return adaptiveTimer;
    }

    public int getPriority() {
        return priority;
    }

    public List<StepFilterConfig> getFilters() {
        return filters;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Number of iteration of the scenario
     *
     * @return The iteration of the scenario
     */
    public int getIterations() {
        return iterations;
    }

    public String getLabel() {
        return label;
    }

    public RandomTimerConfig getRandomTimer() {
        return randomTimer;
    }

    /**
     * Tells whether the scenario needs connectivity.
     *
     * @return 1 if at least one step requires the network, 0 otherwise
     */
    public int needsNetwork() {
        // The result is an int flag, not a boolean: 1 as soon as one step needs the network, and 0
        // when no step does or the step list is empty.
        for (StepConfig config : steps) {
            if (config.requiresNetwork()) {
                return 1;
            }
        }

        return 0;
    }

    public List<ScenarioTag> getSchedule() {
        return schedule;
    }

    public ArrayList<StepConfig> getSteps() {
        return steps;
    }

    public CellRecord getQuestionnaire() {
        return questionnaire;
    }

    public List<StepTriggerConfig> getTriggers() {
        return triggers;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSequential() {
        return sequential;
    }

    public boolean isIgnoreCancelMode() {
        return ignoreCancelMode;
    }
}
