/*
 * Turns a JSON object into EventQuestionnaires. An optional gps block goes to the Gson context as
 * Gps, and an optional maximum survey count is read as an integer. The questionnaire entry becomes
 * a list: it may be one object or an array, and the context deserializes each item as
 * EventQuestionnaire.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaire;
import com.v3d.equalcore.internal.configuration.server.model.event.questionnaire.EventQuestionnaires;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventQuestionnairesDeserializer implements JsonDeserializer<EventQuestionnaires>
{
    @Override
    public EventQuestionnaires deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        EventQuestionnaires eventQuestionnaires = new EventQuestionnaires();

        JsonObject object = (JsonObject) json;

        // Only a present key reaches the context; an absent one leaves gps at the model default.
        if(object.has("gps"))
            eventQuestionnaires.setGps(context.deserialize(object.get("gps"), Gps.class));

        // A present value that is not numeric makes getAsInt throw.
        if(object.has("maximum_survey"))
            eventQuestionnaires.setMaximumSurvey(object.get("maximum_survey").getAsInt());

        List<EventQuestionnaire> eventQuestionnaireList = new ArrayList<>();
        JsonElement jsonElement = object.get("event_questionnaire");
        // The list stays empty when the key is missing or holds neither an object nor an array,
        // for example a string; the setter still gets that empty list.
        if (jsonElement instanceof JsonObject)
            eventQuestionnaireList.add(context.deserialize(jsonElement, EventQuestionnaire.class));
        else if (jsonElement instanceof JsonArray)
        {
            JsonArray array = (JsonArray)jsonElement;
            for (int i = 0; i < array.size(); i++)
                eventQuestionnaireList.add(context.deserialize(array.get(i), EventQuestionnaire.class));
        }
        eventQuestionnaires.setEventQuestionnaires(eventQuestionnaireList);

        return eventQuestionnaires;
    }
}
