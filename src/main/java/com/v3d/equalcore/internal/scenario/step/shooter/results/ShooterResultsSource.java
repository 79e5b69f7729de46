package com.v3d.equalcore.internal.scenario.step.shooter.results;

import com.v3d.equalcore.internal.scenario.ifs.KpiSnapshot;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;

import java.util.List;

/**
 * Gives the result of one shooter test from the result server's parsed line, for the scoring
 * parameters of the step that ran it.
 */
public class ShooterResultsSource {

    private final ScoringParameters parameters;

    /**
     * @param parameters parameters of the step, null when they could not be read
     */
    public ShooterResultsSource(ScoringParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns the server's line as the test's result. The line's mapper reads the step's
     * parameters (chart URL, custom fields), so without parameters, or without a line holding
     * values, there is no result and null is returned.
     *
     * @param line    the result server's line, as the dispatcher parsed it, or null
     * @param samples the samples that were posted for this test
     * @return the result, or null when none can be built
     */
    public ShooterResultMap buildResultMap(ShooterResultMap line, List<KpiSnapshot> samples) {
        if (parameters == null || line == null || line.isEmpty()) {
            return null;
        }
        return line;
    }
}
