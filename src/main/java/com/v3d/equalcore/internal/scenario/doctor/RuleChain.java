/*
 * Runs an ordered list of rules against one snapshot and returns the first rejection, or an
 * accepted result when every rule accepts, so list order decides which reason is reported.
 */
package com.v3d.equalcore.internal.scenario.doctor;

import com.v3d.equalcore.internal.scenario.doctor.rules.Rule;

import java.util.ArrayList;

public final class RuleChain {

    private final ArrayList<Rule> rules;

    RuleChain(ArrayList<Rule> rules) {
        this.rules = rules;
    }

    public CheckResult evaluate(DeviceSnapshot snapshot) {
        for (Rule rule : rules) {
            CheckResult result = rule.check(snapshot);
            if (!result.isAccepted()) {
                return result; // short-circuit on first rejection
            }
        }
        // An empty rule list reaches here directly and is accepted.
        return CheckResult.accepted();
    }
}
