/*
 * Builds a Throughputtest from a JSON object. "throughputtesturl" is normalised from a single
 * object or an array into a List of Throughputtesturl, and an optional "useractivity" flag is
 * read. The object case calls the Gson context once. The array case loops through
 * StringBuilderUtils.deserializeInto, which receives the target list and returns the next index.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtesturl;
import support.outline.core.util.StringBuilderUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Throughputtest Deserializer, allows throughputtesturl elements to be deserialized from an Object or an Array to a List
 */
public class ThroughputTestDeserializer implements JsonDeserializer<Throughputtest> {

    @Override
    public Throughputtest deserialize(JsonElement json, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
        Throughputtest chts = new Throughputtest();
        List<Throughputtesturl> chUrl = new ArrayList<Throughputtesturl>();
        JsonObject jsonobject = (JsonObject) json;
        JsonElement arrayChtesturl = jsonobject.get("throughputtesturl");

        // An absent "useractivity" means false. For example, {"throughputtesturl":{...}} gives one
        // url with useractivity false.
        boolean userActivity = jsonobject.has("useractivity") ? jsonobject.get("useractivity").getAsBoolean() : false;

        if (arrayChtesturl instanceof JsonObject) {
            chUrl.add(pContext.<Throughputtesturl>deserialize(arrayChtesturl, Throughputtesturl.class));

        } else if (arrayChtesturl != null) {
            // Every other present value is cast to an array; a missing key is skipped, leaving the
            // list empty.
            JsonArray pcapArray = (JsonArray) arrayChtesturl;
            // The loop relies only on the returned index to move forward and to stop.
            for (int chIndex = 0; chIndex < pcapArray.size(); ) {
                chIndex = StringBuilderUtils.deserializeInto(pcapArray, chIndex, pContext, Throughputtesturl.class, chUrl, chIndex, 1);

            }
        }
        // Both fields are set on every path, so a missing url key yields an empty list, never
        // null.
        chts.setThroughputtesturl(chUrl);
        chts.setUseractivity(userActivity);
        return chts;
    }

}
