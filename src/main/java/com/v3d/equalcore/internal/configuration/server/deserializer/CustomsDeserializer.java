/*
 * Builds a Customs model from three keys, integer, double and string, each parsed by the same
 * helper into a list of id and label pairs. The helper accepts one object or an array. It silently
 * drops entries that are not objects or that lack a readable id or label, so malformed parts
 * shrink the lists instead of failing the whole parse.
 */
package com.v3d.equalcore.internal.configuration.server.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.v3d.android.library.ticket.configuration.Custom;
import com.v3d.equalcore.internal.configuration.server.model.ticket.Customs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomsDeserializer implements JsonDeserializer<Customs> {

    /**
     * Returns a new list, never null; it is empty when the key is absent or no entry is usable.
     */
    private List<Custom> parseCustoms(String key, JsonObject json) {
        List<Custom> customs = new ArrayList<Custom>();
        JsonElement jsonObj = json.get(key);
        ArrayList<JsonObject> jsonCustoms = new ArrayList<JsonObject>();
        if (jsonObj != null) {
            if (jsonObj.isJsonObject()) {
                jsonCustoms.add(jsonObj.getAsJsonObject());
            } else if (jsonObj.isJsonArray()) {
                JsonArray jsonList = jsonObj.getAsJsonArray();
                for (int i = 0; i < jsonList.size(); i++) {
                    // An array element that is not an object makes getAsJsonObject throw, and the
                    // catch skips just that element; for example, [{...}, 5, {...}] keeps two
                    // candidates.
                    try {
                        JsonObject jsonCustom = jsonList.get(i).getAsJsonObject();
                        jsonCustoms.add(jsonCustom);
                    } catch (Exception e) {
                    }
                }
            }
        }
        for (JsonObject jCustom : jsonCustoms) {
            // A missing id or label gives a null get and an exception, which is caught, so only
            // this entry is dropped. Kept entries stay in input order.
            try {
                String id = jCustom.get("id").getAsString();
                String label = jCustom.get("label").getAsString();
                customs.add(new Custom(id, label));
            } catch (Exception e) {
            }
        }

        return customs;
    }

    @Override
    public Customs deserialize(JsonElement element, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException { //NOSONAR
        // Unlike the helper, this call has no guard: a top-level element that is not an object
        // throws IllegalStateException out of the method.
        JsonObject json = element.getAsJsonObject();
        List<Custom> customsInt = parseCustoms("integer",json);
        List<Custom> customsDouble = parseCustoms("double",json);
        List<Custom> customsString = parseCustoms("string",json);
        return new Customs(customsInt, customsDouble, customsString);
    }
}
