/*
 * Accepts when any configured filter's generation equals the technology generation in the
 * snapshot's radio part, and otherwise rejects with FILTERS_CONDITIONS_NOT_MET.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

import java.util.List;

/**
 * Filter on Technology network generation
 * if no StepFilterConfig this rule pass
 * if no StepFilterConfig matches the current generation this rule do not pass
 */
public class TechnologyGenerationFilter implements Rule {
    private final List<StepFilterConfig> filters;

    public TechnologyGenerationFilter(List<StepFilterConfig> filters) {
        this.filters = filters;
    }

    @Override
    public CheckResult check(DeviceSnapshot snapshot) {
        if (this.filters.isEmpty()) return CheckResult.accepted();

        // Reads the part set through setRadioKpi, not the statuses copied by fromRadio, so the
        // snapshot must carry the radio part for this to see the current technology.
        EQNetworkGeneration currentGeneration = snapshot.getRadioKpi().getTechnology().getGeneration();
        for (StepFilterConfig filter : this.filters) {
            // The first match returns; the filter's generation is on the left, so a null current
            // generation never matches.
            if (filter.getNetworkGeneration().equals(currentGeneration)) return CheckResult.accepted();
        }
        return CheckResult.rejected(RejectedReason.FILTERS_CONDITIONS_NOT_MET);
    }
}
