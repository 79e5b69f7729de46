package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * State of the scenario manager: the scheduled (SSM) scenarios and the on-request (OCM) ones, by identifier.
 */
public class ScenarioState implements Condition {

    private final boolean enabled;
    private final RoamingMode roamingMode;
    /** scheduled scenarios */
    private final Map<Integer, ScenarioConfig> scenarios;
    /** scenarios run on request */
    private final Map<Integer, ScenarioConfig> fallbackScenarios;

    public ScenarioState(boolean enabled, RoamingMode roamingMode, Map<Integer, ScenarioConfig> scenarios, Map<Integer, ScenarioConfig> fallbackScenarios) {
        this.enabled = enabled;
        this.roamingMode = roamingMode;
        this.scenarios = scenarios;
        this.fallbackScenarios = fallbackScenarios;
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
        return condition instanceof ScenarioState && condition.getClass() == getClass() && Objects.equals(enabled, ((ScenarioState) condition).enabled) && Objects.equals(roamingMode, ((ScenarioState) condition).roamingMode) && Objects.equals(scenarios, ((ScenarioState) condition).scenarios) && Objects.equals(fallbackScenarios, ((ScenarioState) condition).fallbackScenarios);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }

    public Map<Integer, ScenarioConfig> getFallbackScenarios() {
        return fallbackScenarios;
    }

    public List<ScenarioConfig> getScenarioList() {
        return new ArrayList<>(scenarios.values());
    }

    public List<ScenarioConfig> getFallbackScenarioList() {
        return new ArrayList<>(fallbackScenarios.values());
    }

    /**
     * The scheduled scenario with this identifier, or null.
     */
    public ScenarioConfig getScenario(int identifier) {
        return scenarios.get(identifier);
    }

    /**
     * The on-request scenario with this identifier, or null.
     */
    public ScenarioConfig getFallbackScenario(int identifier) {
        return fallbackScenarios.get(identifier);
    }
}
