package com.v3d.equalcore.internal.configuration.server.model.slm.voice;

import java.util.List;

/**
 * A call status rule.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Rule {

    private int id;
    private int priority;
    private List<RuleArg> rulearg;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public List<RuleArg> getRuleArg() {
        return rulearg;
    }

    public void setRuleArg(List<RuleArg> value) {
        this.rulearg = value;
    }
}
