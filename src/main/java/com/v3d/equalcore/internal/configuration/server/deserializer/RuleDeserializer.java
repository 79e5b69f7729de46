/*
 * Turns a voice rule object into a Rule. The integer "id" and "priority" fields are optional and
 * copied only when present. "rulearg" is normalised into a List of RuleArg whether it arrives as
 * one object or as an array. A single object goes straight to the Gson context, while an array is
 * fed through StringBuilderUtils.deserializeInto together with the target list.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rule;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.RuleArg;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RuleDeserializer implements JsonDeserializer<Rule> {

    @Override
    public Rule deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Rule rule = new Rule();
        JsonObject jRule = (JsonObject) json;
        // The has() guards leave the Rule's own defaults in place when a key is missing. A
        // non-numeric value makes getAsInt throw.
        if (jRule.has("id")) {
            rule.setId(jRule.get("id").getAsInt());
        }

        if (jRule.has("priority")) {
            rule.setPriority(jRule.get("priority").getAsInt());
        }

        List<RuleArg> ruleArgs = new ArrayList<RuleArg>();

        JsonElement arrayRuleArgs = jRule.get("rulearg");

        if (arrayRuleArgs instanceof JsonObject) {
            JsonObject jRuleArg = (JsonObject) arrayRuleArgs;
            RuleArg ruleArg = pContext.deserialize(jRuleArg, RuleArg.class);
            ruleArgs.add(ruleArg);
        } else if (arrayRuleArgs instanceof JsonArray) {
            JsonArray jRuleArgs = (JsonArray) arrayRuleArgs;

            // The index advances only through the helper's return value, never by the loop itself.
            for (int ruleArgIndex = 0; ruleArgIndex < jRuleArgs.size(); ) {
                ruleArgIndex = StringBuilderUtils.<RuleArg>deserializeInto(jRuleArgs, ruleArgIndex, pContext, RuleArg.class, ruleArgs, ruleArgIndex, 1);
            }
        }

        rule.setRuleArg(ruleArgs);

        return rule;
    }
}
