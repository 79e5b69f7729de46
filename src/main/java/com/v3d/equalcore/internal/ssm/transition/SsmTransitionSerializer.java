/*
 * Converts a transition's EntryGroup to and from a JSONObject holding an "id" and a
 * "transition_filters" array. Each filter has a "type", a "values" string array, an optional
 * "operator" and an optional "reverse_filter" flag. fromJson returns null when the id or the array
 * is missing, but keeps the filters read before a malformed one. toJson leaves out any filter
 * whose object fails to build.
 */
package com.v3d.equalcore.internal.ssm.transition;

import com.v3d.equalcore.internal.trigger.condition.entry.Entry;
import com.v3d.equalcore.internal.trigger.condition.entry.EntryGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SsmTransitionSerializer {

    private static final String LOG_TAG = "SsmStepEntitySerializer";

    /**
     * Method which transform a JSONObject into an entry group.
     * @param jsonObject the json object
     * @return the entry group, or null if the object is null or cannot be parsed
     */
    public EntryGroup fromJson(JSONObject jsonObject) {

        //check
        if (jsonObject == null) {
            return null;
        }

        try {

            //transition id
            int transitionId = jsonObject.getInt("id");

            //parse filters
            JSONArray filtersJsonArray = jsonObject.getJSONArray("transition_filters");
            List<Entry> filtersList = new ArrayList<>();
            if (filtersJsonArray != null) {

                // a parse error stops reading the remaining filters
                try {
                    for (int i = 0; i < filtersJsonArray.length(); i++) {

                        JSONObject filterJsonObject = filtersJsonArray.getJSONObject(i);

                        JSONArray valuesJsonArray = filterJsonObject.getJSONArray("values");
                        // Values keep their array order; an element that getString rejects ends
                        // the filter loop like any other error.
                        LinkedList<String> values = new LinkedList<>();
                        if (valuesJsonArray != null) {
                            for (int j = 0; j < valuesJsonArray.length(); j++) {
                                values.add(String.valueOf(valuesJsonArray.getString(j)));
                            }
                        }

                        String key = filterJsonObject.getString("type");
                        // "operator" becomes a null label when absent; "reverse_filter" defaults
                        // to false and is passed as the Entry's enabled flag.
                        String label = filterJsonObject.optString("operator", null);
                        boolean enabled = filterJsonObject.optBoolean("reverse_filter", false);

                        //create entry
                        Entry entry = new Entry(key, values, label, enabled);

                        //add
                        filtersList.add(entry);
                    }
                } catch (JSONException e) {
                    // With three filters where the second lacks "type", the first is kept, the
                    // rest are dropped, and the group is still returned.
                    LogUtil.warning(LOG_TAG, e.getMessage());
                }
            }

            return new EntryGroup(transitionId, filtersList);

        } catch (JSONException e) {
            // Reached when "id" or "transition_filters" is missing or mistyped, and the method
            // then returns null.
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Method which transform an entry group to a JSON object.
     * @param stepFilter the entry group
     * @return the JSON object
     */
    public JSONObject toJson(EntryGroup stepFilter) {

        //json
        JSONObject jsonObject = new JSONObject();

        // A null stepFilter throws NullPointerException here, which is not caught.
        try {

            //id
            jsonObject.put("id", stepFilter.getId());

            //filters
            List<Entry> stepFiltersList = stepFilter.getEntries();
            JSONArray filtersJsonArray = new JSONArray();
            for (Entry filter : stepFiltersList) {

                // Each filter is built in its own try, so a failing entry is left out while the
                // others are still added.
                try{
                    JSONObject filterJsonObject = new JSONObject();

                    //type
                    filterJsonObject.put("type", filter.getKey());

                    JSONArray valuesJsonArray = new JSONArray();
                    for (String value : filter.getValues()) {
                    	valuesJsonArray.put(value);
                    }
                    filterJsonObject.put("values", valuesJsonArray);

                    //operator
                    filterJsonObject.put("operator", filter.getLabel());

                    //reverse filter
                    filterJsonObject.put("reverse_filter", filter.isEnabled());

                    // A null label makes put remove "operator", and fromJson's optString reads it
                    // back as null, so null labels round-trip.
                    filtersJsonArray.put(filterJsonObject);
                } catch (JSONException e) {
                    LogUtil.warning(LOG_TAG, e.getMessage());
                }
            }

            //add
            jsonObject.put("transition_filters", filtersJsonArray);

        } catch (JSONException e) {
            LogUtil.warning(LOG_TAG, e.getMessage());
        }

        // Returns the JSONObject itself rather than a string, unlike the step serializers.
        return jsonObject;
    }
}
