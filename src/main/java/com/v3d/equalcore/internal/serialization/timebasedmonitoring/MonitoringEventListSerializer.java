/*
 * Turns a map of events to formatters into a JSON array with one object per entry. It picks
 * GroupedMonitoringEventSerializer for a CategoryEventFormatter and
 * SimpleMonitoringEventSerializer for a StringEventFormatter. Each object has "event", and
 * "event_type", "event_id" and "event_configuration" are added only when one of the two
 * serializers applies. The array order follows HashMap iteration, so it is not fixed.
 */
package com.v3d.equalcore.internal.serialization.timebasedmonitoring;

import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.eventformat.impl.CategoryEventFormatter;
import com.v3d.equalcore.internal.eventformat.impl.StringEventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringEventListSerializer {

    @SuppressWarnings("unchecked")
    public JSONArray serializeEvents(HashMap<EQKpiEvents, EventFormatter> events) {
        JSONArray res_array = new JSONArray();
        for(Map.Entry<EQKpiEvents, EventFormatter> entry : events.entrySet()) {
            JSONObject json = null;
            try {
                json = new JSONObject();
                EQKpiEvents key = entry.getKey();
                EventFormatter value = entry.getValue();
                json.put("event", key.getServerId());
                MonitoringEventSerializer<EventFormatter> serializer = null;
                if(value instanceof CategoryEventFormatter) {
                    // The cast to MonitoringEventSerializer<EventFormatter> is unchecked, which
                    // the annotation above suppresses.
                    serializer = (MonitoringEventSerializer<EventFormatter>) new GroupedMonitoringEventSerializer();
                }else if(value instanceof StringEventFormatter) {
                    serializer = (MonitoringEventSerializer<EventFormatter>) new SimpleMonitoringEventSerializer();
                }
                // An entry with any other formatter type still appears in the array, but with only
                // its "event" id.
                if(serializer != null) {
                    // event_type is 1 for both the grouped and the simple form.
                    json.put("event_type", 1);
                    json.put("event_id", key.getServerId());
                    json.put("event_configuration", serializer.serialize(value));
                }
                res_array.put(json);
            } catch (JSONException e) {
                // The stack trace is printed and this entry is left out, because the put at the
                // end of the try is skipped.
                e.printStackTrace();
            }

        }
        return res_array;
    }
}
