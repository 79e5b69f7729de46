/*
 * Groups voice call rules keyed by integer id, together with a value map, a level and active and
 * enabled flags. The constructor takes the rule with id 7 out as the default rule, so getRule and
 * hasValue do not see it afterwards. matches compares two profiles field by field and uses
 * VoiceCallRule.matchesRule for the default rule and for each remaining rule.
 */
package com.v3d.equalcore.internal.voicecheck;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that implement the behavior of a VoiceCall Profile
 */
public class VoiceCallProfile {
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, Integer> valueMap;
    private final int level;
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, VoiceCallRule> rulesById;
    private final VoiceCallRule defaultRule;
    private final boolean active;
    private final boolean enabled;

    public VoiceCallProfile(HashMap<Integer, VoiceCallRule> rules, HashMap<Integer, Integer> valueMap, int level, boolean active, boolean enabled) {
        this.rulesById = rules;
        this.valueMap = valueMap;
        this.level = level;
        this.active = active;
        this.enabled = enabled;
        // Both passed maps are kept and changed in place, so the caller sees the removals too.
        // values().remove(7) drops only one entry whose value is 7. Without key 7 in rules,
        // defaultRule is null.
        this.defaultRule = rules.get(7);
        // remove default rule from maps to avoid matching with it
        rules.remove(7);
        valueMap.values().remove(7);
    }

    public VoiceCallRule getDefaultRule() {
        return defaultRule;
    }

    public VoiceCallRule getRule(int id) {
        return rulesById.get(id);
    }

    public boolean matches(VoiceCallProfile voiceCallProfile) {
        if (enabled != voiceCallProfile.enabled || active != voiceCallProfile.active || level != voiceCallProfile.level) {
            return false;
        }

        // The default rules must be both null, or both present and matching.
        if ((defaultRule != null && voiceCallProfile.defaultRule != null && !defaultRule.matchesRule(voiceCallProfile.defaultRule)) ||
                (defaultRule == null && voiceCallProfile.defaultRule != null) ||
                (defaultRule != null && voiceCallProfile.defaultRule == null)) {
            return false;
        }

        if (valueMap.size() != voiceCallProfile.valueMap.size()) {
            return false;
        }

        // With equal sizes, every key here must hold an equal value in the other map. A key
        // missing there yields null and fails the test.
        for (Map.Entry<Integer, Integer> v1Entry : valueMap.entrySet()) {
            if (!v1Entry.getValue().equals(voiceCallProfile.valueMap.get(v1Entry.getKey()))) {
                return false;
            }
        }

        if (rulesById.size() != voiceCallProfile.rulesById.size()) {
            return false;
        }

        for (Map.Entry<Integer, VoiceCallRule> ruleEntry : rulesById.entrySet()) {
            if (!ruleEntry.getValue().matchesRule(voiceCallProfile.rulesById.get(ruleEntry.getKey()))) {
                return false;
            }
        }

        return true;
    }

    public int getLevel() {
        return level;
    }

    public boolean hasValue(int value) {
        return valueMap.containsValue(value);
    }

    public HashMap<Integer, Integer> getValueMap() {
        return valueMap;
    }

    public boolean hasDefaultRule() {
        return defaultRule != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }
}
