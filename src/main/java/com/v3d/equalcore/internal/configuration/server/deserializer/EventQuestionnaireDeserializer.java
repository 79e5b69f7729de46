/*
 * Turns a JSON object into EventQuestionnaire. Four optional integers, identifier, survey id,
 * redisplay delay and validity duration, are copied when present. The trigger entry then becomes a
 * list: it may be one object or an array, and the Gson context deserializes each item as
 * EventQuestionnaireTrigger.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaire;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaireTrigger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventQuestionnaireDeserializer implements JsonDeserializer<EventQuestionnaire>
{
    @Override
    public EventQuestionnaire deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        EventQuestionnaire eventQuestionnaire = new EventQuestionnaire();

        // The input must be a JSON object; any other element throws ClassCastException.
        JsonObject object = (JsonObject) json;

        // A missing key skips the setter and keeps the model default; a present non-numeric value
        // makes getAsInt throw.
        if(object.has("identifier"))
            eventQuestionnaire.setIdentifier(object.get("identifier").getAsInt());

        if(object.has("survey_id"))
            eventQuestionnaire.setSurveyId(object.get("survey_id").getAsInt());

        if(object.has("redisplay_delay"))
            eventQuestionnaire.setRedisplayDelay(object.get("redisplay_delay").getAsInt());

        if(object.has("validity_duration"))
            eventQuestionnaire.setValidityDuration(object.get("validity_duration").getAsInt());

        List<EventQuestionnaireTrigger> eventQuestionnaireTriggers = new ArrayList<>();
        JsonElement jsonElement = object.get("trigger");
        // A missing key or a JSON null adds nothing, so the setter gets an empty list rather than
        // null. An array of two triggers gives two entries in array order.
        if (jsonElement instanceof JsonObject)
            eventQuestionnaireTriggers.add(context.deserialize(jsonElement, EventQuestionnaireTrigger.class));
        else if (jsonElement instanceof JsonArray)
        {
            JsonArray array = (JsonArray)jsonElement;
            for (int i = 0; i < array.size(); i++)
                eventQuestionnaireTriggers.add(context.deserialize(array.get(i), EventQuestionnaireTrigger.class));
        }

        eventQuestionnaire.setEventQuestionnaireTriggers(eventQuestionnaireTriggers);

        return eventQuestionnaire;
    }
}
