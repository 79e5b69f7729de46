package com.v3d.equalcore.internal.configuration.server.model;

import com.v3d.equalcore.internal.configuration.server.model.steps.TestFilter;
import com.v3d.equalcore.internal.configuration.server.model.steps.TestTrigger;
import java.util.List;

/**
 * One SSM chained test: its steps and when they run.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class SsmChainedtestScenario {

    private Steps steps;
    private int iteration;
    private boolean ignorecancelmode;
    private Gps gps;
    private transient List<TestTrigger> triggers;
    private transient List<TestFilter> filters;
    private AdaptiveTimer adaptivetimer;
    private RandomTimer randomtimer;
    private Scheduling scheduling;
    private String label;
    private int mode;

    public Steps getSteps() {
        return steps;
    }

    public int getIteration() {
        return iteration;
    }

    public boolean getIgnoreCancelMode() {
        return ignorecancelmode;
    }

    public Gps getGps() {
        return gps;
    }

    public List<TestTrigger> getTriggers() {
        return triggers;
    }

    public void setTriggers(List<TestTrigger> value) {
        this.triggers = value;
    }

    public List<TestFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<TestFilter> value) {
        this.filters = value;
    }

    public AdaptiveTimer getAdaptiveTimer() {
        return adaptivetimer;
    }

    public RandomTimer getRandomTimer() {
        return randomtimer;
    }

    public Scheduling getScheduling() {
        return scheduling;
    }

    public String getLabel() {
        return label;
    }

    public int getMode() {
        return mode;
    }
}
