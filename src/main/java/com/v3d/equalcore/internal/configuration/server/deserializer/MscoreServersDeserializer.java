/*
 * Turns a JSON object into MscoreServers. It reads the mscoreserver entry, either a single object
 * or an array, and the Gson context deserializes each item as MscoreServer into the server list.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.steps.MscoreServer;
import com.v3d.equalcore.internal.configuration.server.model.steps.MscoreServers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MscoreServersDeserializer implements JsonDeserializer<MscoreServers>{

    @Override
    public MscoreServers deserialize(JsonElement json, Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {

        MscoreServers mscoreServers = new MscoreServers();
        List<MscoreServer> mscoreServerList = new ArrayList<MscoreServer>();

        // The cast needs an object as input. A missing key gives null, so both branches are
        // skipped and the list stays empty.
        JsonElement jsonElement = ((JsonObject) json).get("mscoreserver");

        // A single object becomes a list with one item, so callers always deal with a list whether
        // the entry came as one server or several.
        if (jsonElement instanceof JsonObject) {
            mscoreServerList.add(context.deserialize(jsonElement, MscoreServer.class));

        }
        else if (jsonElement != null){
            // Every other present value is treated as an array; the cast throws ClassCastException if
            // it is not one.
            JsonArray array = (JsonArray) jsonElement;
            for (int i = 0; i < array.size(); i++)
                mscoreServerList.add(context.deserialize(array.get(i), MscoreServer.class));
        }
        // The list is passed to the setter even when it is empty.
        mscoreServers.setServers(mscoreServerList);
        return mscoreServers;
    }

}
