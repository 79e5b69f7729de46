/*
 * Converts a StringEventFormatter to and from a JSONObject holding the main event's server id
 * under "event_id" and the sub-event ids under "sub_events". The interface is implemented raw, so
 * serialize takes any EventFormatter and casts it. deserialize rebuilds the sub-events as a set,
 * which drops repeats and any id that EQKpiEvents.fromInt maps to null. A JSON error is logged;
 * serialize then returns the partly built object and deserialize returns null.
 */
package com.v3d.equalcore.internal.serialization.timebasedmonitoring;

import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.eventformat.impl.StringEventFormatter;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.HashSet;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleMonitoringEventSerializer implements MonitoringEventSerializer{

    @SuppressWarnings("unchecked")
    @Override
    public JSONObject serialize(EventFormatter eventFormatter) {
        // Any other EventFormatter type throws ClassCastException here.
        StringEventFormatter formatter = (StringEventFormatter) eventFormatter;
        JSONObject json = new JSONObject();
        try {
            json.put("event_id", formatter.getEvents().getServerId());
            JSONArray sub_events = new JSONArray();
            // A null event set is written as an empty "sub_events" array, so deserialize still
            // finds the key.
            if(formatter.getEventSet()!=null){
                for(EQKpiEvents events : formatter.getEventSet()) {
                    sub_events.put(events.getServerId());
                }
            }
            json.put("sub_events", sub_events);
        } catch (JSONException e) {
            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
        }
        return json;
    }

    @Override
    public EventFormatter deserialize(JSONObject json) {
        try {
            // An unknown event id makes this return null; an unknown sub-event id is skipped.
            EQKpiEvents event = EQKpiEvents.fromInt(json.getInt("event_id"));
            if(event != null){
                // getJSONArray throws when "sub_events" is absent, so the method returns null
                // instead of building a formatter with no sub-events.
                JSONArray sub_events = json.getJSONArray("sub_events");
                if(sub_events != null) {
                    // For example, ids [7, 7, 9] give a set of two events, provided fromInt maps
                    // both ids.
                    HashSet<EQKpiEvents> subSet = new HashSet<EQKpiEvents>();
                    for(int i = 0; i < sub_events.length(); i++) {
                        EQKpiEvents subEvent = EQKpiEvents.fromInt(sub_events.getInt(i));
                        if(subEvent != null) {
                            subSet.add(subEvent);
                        }
                    }
                    return new StringEventFormatter(event, subSet);
                }
            }
        } catch (JSONException e) {
            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
        }

        // Reached when the main event id gives null or a JSONException was caught.
        return null;
    }
}
