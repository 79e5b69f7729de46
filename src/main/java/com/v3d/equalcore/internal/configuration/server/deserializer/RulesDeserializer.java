/*
 * Collects the "rule" entries of a rules block into a Rules object, accepting either a single rule
 * object or an array of them. Each entry is deserialized through the Gson context as Rule.class,
 * so whatever deserializer Gson holds for Rule does the field work.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rule;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rules;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RulesDeserializer implements JsonDeserializer<Rules> {

    @Override
    public Rules deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {

        Rules rules = new Rules();
        JsonObject jRules = (JsonObject) json;
        List<Rule> jRuleList = new ArrayList<Rule>();

        JsonElement arrayRule = jRules.get("rule");
        if (arrayRule instanceof JsonObject) {
            JsonObject jRule = (JsonObject) arrayRule;
            Rule rule = pContext.deserialize(jRule, Rule.class);
            jRuleList.add(rule);
        } else if (arrayRule instanceof JsonArray) {
            JsonArray jruleArray = (JsonArray) arrayRule;

            // The loop depends on the index returned by deserializeInto to move forward and to
            // stop.
            for (int ruleindex = 0; ruleindex < jruleArray.size(); ) {
                ruleindex = StringBuilderUtils.<Rule>deserializeInto(jruleArray, ruleindex, pContext, Rule.class, jRuleList, ruleindex, 1);
            }
        }

        rules.setRule(jRuleList);

        return rules;
    }
}
