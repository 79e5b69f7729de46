/*
 * Builds two kinds of rule chains from step configuration. The step chain filters on network
 * generation and screen triggers. The data chain's rules depend on the service mode, the step's
 * settings and which resources are required. The order of each list is the order in which
 * RuleChain checks the rules, so an earlier rule's reason wins.
 */
package com.v3d.equalcore.internal.scenario.doctor;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.coverage.CoverageStepExecutor;
import com.v3d.equalcore.internal.scenario.doctor.rules.BearerGenerationFilter;
import com.v3d.equalcore.internal.scenario.doctor.rules.DataRule;
import com.v3d.equalcore.internal.scenario.doctor.rules.RoamingRule;
import com.v3d.equalcore.internal.scenario.doctor.rules.ScreenEventFilter;
import com.v3d.equalcore.internal.scenario.doctor.rules.ScreenOnRule;
import com.v3d.equalcore.internal.scenario.doctor.rules.SimNetworkRule;
import com.v3d.equalcore.internal.scenario.doctor.rules.Rule;
import com.v3d.equalcore.internal.scenario.doctor.rules.TechnologyGenerationFilter;
import com.v3d.equalcore.internal.scenario.doctor.rules.WifiModeRule;

import java.util.ArrayList;
import java.util.List;

public final class RuleChainFactory {

    // Step chain
    public RuleChain buildStepChain(
            EQBaseStepExecutor executor,
            List<StepFilterConfig> filters,
            List<StepTriggerConfig> triggers) {
        ArrayList<Rule> rules = new ArrayList<>();

        // Coverage steps filter on the radio part's technology generation; every other executor
        // filters on the bearer generation from the technology part.
        if (executor instanceof CoverageStepExecutor) {
            rules.add(new TechnologyGenerationFilter(filters));
        } else {
            rules.add(new BearerGenerationFilter(filters));
        }

        // The screen filter always comes after the generation filter, so a generation mismatch is
        // the reason reported when both would reject.
        rules.add(new ScreenEventFilter(triggers));

        return new RuleChain(rules);
    }

    // Data chain
    public RuleChain buildDataChain(ArrayList<Resource> requiredResources, EQServiceMode mode, StepConfig stepConfig) {
        Resource r = Resource.DATA;

        ArrayList<Rule> rules = new ArrayList<>();

        // Roaming, Wi-Fi mode and screen rules are added only in SSM mode; in any other mode the
        // chain holds at most the SIM/network and data rules.
        if (mode == EQServiceMode.SSM) {
            if (stepConfig.getRoamingMode() != RoamingMode.ON) {
                // Passing whether data is required lets a connected Wi-Fi excuse roaming; when
                // data is not required, any roaming status rejects.
                rules.add(new RoamingRule(requiredResources.contains(r)));
            }
            if (stepConfig.isWiFiModeEnabled()) {
                // The argument is whether data is required, so with Wi-Fi mode enabled the chain
                // rejects unless data is required and Wi-Fi is connected.
                rules.add(new WifiModeRule(requiredResources.contains(r)));
            }
            if (!stepConfig.isMustByPassUserActivity()) {
                rules.add(new ScreenOnRule());
            }

        }

        // Example: required = [RADIO] gives SimNetworkRule(false) with no Wi-Fi bypass and no
        // DataRule, while required = [DATA] gives SimNetworkRule(true) followed by DataRule.
        if (requiredResources.contains(Resource.RADIO) || requiredResources.contains(r)) {
            rules.add(new SimNetworkRule(requiredResources.contains(r)));
        }
        if (requiredResources.contains(r)) {
            rules.add(new DataRule());
        }
        return new RuleChain(rules);
    }
}
