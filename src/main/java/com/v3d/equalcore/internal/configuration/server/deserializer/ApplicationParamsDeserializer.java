/*
 * Turns a JSON object into ApplicationParams. The two refresh integers are copied only when their
 * keys exist. The monitored application entry can come as one object or as an array; either way it
 * becomes a list, and the Gson context deserializes each item as MonitoredApplication.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.ApplicationParams;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.MonitoredApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApplicationParamsDeserializer implements JsonDeserializer<ApplicationParams>
{
    @Override
    public ApplicationParams deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        ApplicationParams applicationParams = new ApplicationParams();

        // The cast needs an object as input; any other element throws ClassCastException.
        JsonObject object = (JsonObject) json;

        // An absent key skips the setter, so the model keeps its own default; a present
        // non-numeric value makes getAsInt throw.
        if(object.has("refreshidle"))
            applicationParams.setRefreshidle(object.get("refreshidle").getAsInt());

        if(object.has("refreshfull"))
            applicationParams.setRefreshfull(object.get("refreshfull").getAsInt());


        List<MonitoredApplication> monitoredApplications = new ArrayList<>();
        JsonElement jsonElement = object.get("monitoredapplication");
        // A missing key or a JSON null matches neither branch and leaves the list empty, never
        // null. One object gives one item; an array of three gives three items in array order.
        if (jsonElement instanceof JsonObject)
            monitoredApplications.add(context.deserialize(jsonElement, MonitoredApplication.class));
        else if (jsonElement instanceof JsonArray)
        {
            JsonArray array = (JsonArray)jsonElement;
            for (int i = 0; i < array.size(); i++)
                monitoredApplications.add(context.deserialize(array.get(i), MonitoredApplication.class));
        }

        applicationParams.setMonitoredApplication(monitoredApplications);

        return applicationParams;
    }
}
