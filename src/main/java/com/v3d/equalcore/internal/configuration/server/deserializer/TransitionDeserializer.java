/*
 * Converts a transition object into a Transition with optional "id" and "priority" and a list of
 * TransitionFilter built by parseFilter. Both the "filter" entry and each filter's "value" may be
 * a single item or an array, so deserialize and parseFilter each normalise their input to a list
 * before setting it. Filters are parsed by hand rather than through the Gson context.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.v3d.equalcore.internal.configuration.server.model.Transition;
import com.v3d.equalcore.internal.configuration.server.model.TransitionFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Transition Deserializer, because of heterogeneous List serialization
 */
public class TransitionDeserializer implements JsonDeserializer<Transition> {

    /**
     * "type" is required: without it, get returns null and getAsString throws. "operator" and
     * "reverseFilter" are optional and keep the filter's defaults when absent.
     */
    private TransitionFilter parseFilter(JsonObject jsonTransitionFilter){
        TransitionFilter transitionFilter = new TransitionFilter();

        if(jsonTransitionFilter.has("operator")){
            transitionFilter.setOperator(jsonTransitionFilter.get("operator").getAsString());
        }

        transitionFilter.setType(jsonTransitionFilter.get("type").getAsString());

        LinkedList<String> arrayValue = new LinkedList<String>();

        // Each value is read with getAsString, so numbers and booleans become their string form:
        // "value":[3,"x"] gives ["3","x"], and a single primitive gives a one-element list. An
        // object value adds nothing but still sets an empty list. An absent key skips setValue
        // entirely.
        if(jsonTransitionFilter.has("value")){
            JsonElement arrayValueElement = jsonTransitionFilter.get("value");
            if(arrayValueElement instanceof JsonArray){
                JsonArray valueArray = (JsonArray)arrayValueElement;
                for(int valueIndex = 0; valueIndex < valueArray.size(); valueIndex++){
                    JsonElement jsonValue = valueArray.get(valueIndex);
                    arrayValue.add(jsonValue.getAsString());
                }
            }
            else if(arrayValueElement instanceof JsonPrimitive){
                JsonPrimitive jsonValue = (JsonPrimitive)arrayValueElement;
                arrayValue.add(jsonValue.getAsString());
            }
            transitionFilter.setValue(arrayValue);
        }

        if(jsonTransitionFilter.has("reverseFilter")){
            transitionFilter.setReverseFilter(jsonTransitionFilter.get("reverseFilter").getAsBoolean());
        }
        return transitionFilter;
    }

    @Override
    public Transition deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Transition transition = new Transition();

        // A non-object input returns a Transition on which no setter was called.
        if(json instanceof JsonObject){

            JsonObject jsonTransition = (JsonObject)json;

            if(jsonTransition.has("id")){
                transition.setId(jsonTransition.get("id").getAsInt());
            }

            if(jsonTransition.has("priority")){
                transition.setPriority(jsonTransition.get("priority").getAsInt());
            }

            List<TransitionFilter> transitionFilterList = new ArrayList<TransitionFilter>();

            if(jsonTransition.has("filter")){

                JsonElement arrFilter = jsonTransition.get("filter");

                if(arrFilter instanceof JsonArray){
                    JsonArray arrayFilter = (JsonArray)arrFilter;

                    for(int filterIndex = 0; filterIndex < arrayFilter.size(); filterIndex++){
                        // Each array entry is cast to JsonObject before parsing, so every filter
                        // entry must be an object.
                        JsonObject jsonFilter = (JsonObject) arrayFilter.get(filterIndex);
                        transitionFilterList.add(parseFilter(jsonFilter));
                    }
                } else if (arrFilter instanceof JsonObject){
                    JsonObject jsonTransitionFilter = (JsonObject)arrFilter;
                    transitionFilterList.add(parseFilter(jsonTransitionFilter));
                }
            }

            // Set for every object input; the list is empty when "filter" is missing or primitive.
            transition.setTransitionFilters(transitionFilterList);
        }
        return  transition;
    }
}
