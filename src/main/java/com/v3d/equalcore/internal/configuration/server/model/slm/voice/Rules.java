package com.v3d.equalcore.internal.configuration.server.model.slm.voice;

import java.util.List;

/**
 * Call status rules.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Rules {

    private List<Rule> rule;

    public List<Rule> getRule() {
        return rule;
    }

    public void setRule(List<Rule> value) {
        this.rule = value;
    }
}
