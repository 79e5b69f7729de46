/*
 * Turns a JSON object into EventQuestionnaireTrigger by copying the optional type string and
 * collecting the trigger parameters into a list. The parameter entry may be a single object or an
 * array, and each item goes to the Gson context as EventQuestionnaireTriggerParameter.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTrigger;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTriggerParameter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventQuestionnaireTriggerDeserializer implements JsonDeserializer<EventQuestionnaireTrigger>
{
    @Override
    public EventQuestionnaireTrigger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        EventQuestionnaireTrigger eventQuestionnaireTrigger = new EventQuestionnaireTrigger();

        // Input that is not an object throws ClassCastException at this cast.
        JsonObject object = (JsonObject) json;

        // An absent key leaves the type unset. getAsString reads numbers and booleans as text but
        // throws on an object or an array.
        if(object.has("type"))
            eventQuestionnaireTrigger.setType(object.get("type").getAsString());

        List<EventQuestionnaireTriggerParameter> triggerParameters = new ArrayList<>();
        JsonElement jsonElement = object.get("trigger_parameter");
        // A missing value, or one that is neither an object nor an array, leaves an empty list, so
        // the setter never gets null.
        if (jsonElement instanceof JsonObject)
            triggerParameters.add(context.deserialize(jsonElement, EventQuestionnaireTriggerParameter.class));
        else if (jsonElement instanceof JsonArray)
        {
            JsonArray array = (JsonArray)jsonElement;
            for (int i = 0; i < array.size(); i++)
                triggerParameters.add(context.deserialize(array.get(i), EventQuestionnaireTriggerParameter.class));
        }

        eventQuestionnaireTrigger.setEventQuestionnaireTriggerParameters(triggerParameters);

        return eventQuestionnaireTrigger;
    }
}
