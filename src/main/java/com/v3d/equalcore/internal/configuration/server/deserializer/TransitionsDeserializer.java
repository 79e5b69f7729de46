/*
 * Builds a Transitions from a list of Transition taken from "transition", which may be an array or
 * a single object. Array entries go through StringBuilderUtils.deserializeInto with the target
 * list. A single object is passed to the Gson context as Transition.class, so whatever Transition
 * deserializer Gson holds does the field work.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.Transition;
import com.v3d.equalcore.internal.configuration.server.model.Transitions;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TransitionsDeserializer implements JsonDeserializer<Transitions> {

    @Override
    public Transitions deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {

        List<Transition> transitionList = new ArrayList<Transition>();
        // A non-object input, a missing key or a primitive value all produce a Transitions built
        // from an empty list, and none of them throws.
        if (json instanceof JsonObject) {
            JsonObject jsonTransisionns = (JsonObject) json;
            if (jsonTransisionns.has("transition")) {
                JsonElement arrTransition = jsonTransisionns.get("transition");
                if (arrTransition instanceof JsonArray) {
                    JsonArray transitionArray = (JsonArray) arrTransition;

                    // The loop advances solely by the index deserializeInto hands back.
                    for (int transitionIndex = 0; transitionIndex < transitionArray.size(); ) {
                        transitionIndex = StringBuilderUtils.<Transition>deserializeInto(transitionArray, transitionIndex, pContext, Transition.class, transitionList, transitionIndex, 1);
                    }
                } else if (arrTransition instanceof JsonObject) {
                    JsonObject jsonTransition = (JsonObject) arrTransition;
                    transitionList.add(pContext.<Transition>deserialize(jsonTransition, Transition.class));
                }
            }
        }
        return new Transitions(transitionList);
    }
}
