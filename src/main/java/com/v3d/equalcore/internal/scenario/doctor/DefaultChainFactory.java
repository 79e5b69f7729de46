/*
 * Builds a fixed two-rule chain in which the SIM and network check runs before the data check, and
 * a connected Wi-Fi lets both rules accept.
 */
package com.v3d.equalcore.internal.scenario.doctor;

import com.v3d.equalcore.internal.scenario.doctor.rules.DataRule;
import com.v3d.equalcore.internal.scenario.doctor.rules.Rule;
import com.v3d.equalcore.internal.scenario.doctor.rules.SimNetworkRule;

import java.util.ArrayList;

public final class DefaultChainFactory {

    // Checks SIM/network coverage and data availability
    public RuleChain create() {
        ArrayList<Rule> rules = new ArrayList<>();
        // Passing true turns on the Wi-Fi bypass, so a connected Wi-Fi accepts without looking at
        // SIM or network status.
        rules.add(new SimNetworkRule(true));
        rules.add(new DataRule());
        return new RuleChain(rules);
    }
}
