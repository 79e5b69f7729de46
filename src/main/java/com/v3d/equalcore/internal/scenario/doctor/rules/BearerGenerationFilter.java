/*
 * Accepts when any configured filter's generation equals the bearer generation in the snapshot's
 * technology part, and otherwise rejects with FILTERS_CONDITIONS_NOT_MET.
 */
package com.v3d.equalcore.internal.scenario.doctor.rules;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.scenario.doctor.CheckResult;
import com.v3d.equalcore.internal.scenario.doctor.DeviceSnapshot;
import com.v3d.equalcore.internal.scenario.doctor.RejectedReason;

import java.util.List;

/**
 * Filter on Bearer network generation
 * if no StepFilterConfig this rule pass
 * if no StepFilterConfig matches the current generation this rule do not pass
 */
public class BearerGenerationFilter implements Rule {
    private final List<StepFilterConfig> filters;

    public BearerGenerationFilter(List<StepFilterConfig> filters) {
        this.filters = filters;
    }

    @Override
    public CheckResult check(DeviceSnapshot snapshot) {

        // Checked before the snapshot is read, so with no filters the technology part is never
        // touched.
        if (this.filters.isEmpty()) return CheckResult.accepted();
        EQNetworkGeneration currentGeneration = snapshot
                .getTechnologyKpi()
                .getTechnologyBearer()
                .getGeneration();
        for (StepFilterConfig filter : this.filters) {
            // The filter's generation is on the left of equals, so a null current generation just
            // fails to match; the first match returns and later filters are not read.
            if (filter.getNetworkGeneration().equals(currentGeneration)) return CheckResult.accepted();
        }
        return CheckResult.rejected(RejectedReason.FILTERS_CONDITIONS_NOT_MET);
    }
}
