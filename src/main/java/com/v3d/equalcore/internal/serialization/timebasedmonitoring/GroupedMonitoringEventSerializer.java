/*
 * Converts a CategoryEventFormatter to and from JSON. The main event's server id goes under
 * "event_id", the sub-event ids under "sub_events", and the categories under "group_list", each
 * category holding "detail_id", "detail_label" and integer "detail_values". Reading maps ids back
 * through EQKpiEvents.fromInt, drops sub-events that give null and incomplete groups, and returns
 * null when the main event gives null or a required array is missing. serialize logs JSON errors
 * and returns whatever it had built so far.
 */
package com.v3d.equalcore.internal.serialization.timebasedmonitoring;

import com.v3d.equalcore.internal.eventformat.EventFormatter;
import com.v3d.equalcore.internal.eventformat.impl.CategoryEventFormatter;
import com.v3d.equalcore.internal.eventformat.impl.EventCategory;
import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.ArrayList;
import java.util.HashSet;

import k.e.b.a.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupedMonitoringEventSerializer implements MonitoringEventSerializer {

    /**
     * Writes one category as its code, its label and the list of its integer codes. On error it
     * returns the object with only the fields set before the failure.
     */
    private JSONObject serializeGroup(EventCategory group) {
        JSONObject res = new JSONObject();
        try {
            res.put("detail_id", group.getCode());
            res.put("detail_label",group.getLabel());
            JSONArray detailValues = new JSONArray();
            for(Integer detail : group.getCodes()) {
                detailValues.put(detail);
            }
            res.put("detail_values", detailValues);
        } catch (JSONException e) {
            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
        }

        return res;
    }

    /**
     * Returns null when the group is incomplete; the caller skips it.
     */
    private EventCategory deserializeGroup(JSONObject groupJSON) {
        try {
            JSONArray detailValues = groupJSON.getJSONArray("detail_values");
            if(detailValues != null) {
                ArrayList<Integer> details = new ArrayList<Integer>();
                for(int i = 0; i < detailValues.length(); i++) {
                    details.add(detailValues.getInt(i));
                }
                // The id and label are read after the values, so a group missing any of the three
                // fields returns null.
                return new EventCategory(groupJSON.getInt("detail_id"), groupJSON.getString("detail_label"), details);
            }
        } catch (JSONException e) {
            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public JSONObject serialize(EventFormatter eventFormatter) {
        // Any other EventFormatter type throws ClassCastException here.
        CategoryEventFormatter events = (CategoryEventFormatter) eventFormatter;
        JSONObject res = new JSONObject();
        try {
            res.put("event_id", events.getEvents().getServerId());
            JSONArray subEvents = new JSONArray();
            // A null event set is written as an empty "sub_events" array, so deserialize still
            // finds the key.
            if(events.getEventSet() != null){
                for(EQKpiEvents eventList : events.getEventSet()) {
                    subEvents.put(eventList.getServerId());
                }
            }
            res.put("sub_events", subEvents);
            JSONArray groups = new JSONArray();
            for(EventCategory group : events.getCategories()) {
                JSONObject json_group = serializeGroup(group);
                groups.put(json_group);
            }
            res.put("group_list", groups);
        } catch (JSONException e) {
            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
        }
        return res;
    }

    @Override
    public EventFormatter deserialize(JSONObject json) {
        try {
            // When fromInt gives null for the id, the method skips everything and returns null.
            EQKpiEvents event = EQKpiEvents.fromInt(json.getInt("event_id"));
            if(event != null){
                // A HashSet keeps each sub-event once; for example, ids [5, 5] become a single
                // entry.
                HashSet<EQKpiEvents> sub_events = new HashSet<EQKpiEvents>();
                ArrayList<EventCategory> detail_groups = new ArrayList<EventCategory>();
                // getJSONArray throws when a key is absent, so both "sub_events" and "group_list"
                // must be present or the result is null.
                JSONArray sub_eventsArray = json.getJSONArray("sub_events");
                JSONArray groupsJSON = json.getJSONArray("group_list");
                if(sub_eventsArray != null) {
                    for(int i = 0; i < sub_eventsArray.length(); i++) {
                        EQKpiEvents subEvent = EQKpiEvents.fromInt(sub_eventsArray.getInt(i));
                        if(subEvent != null) {
                            sub_events.add(subEvent);
                        }
                    }
                }
                if(groupsJSON != null) {
                    for(int i = 0; i < groupsJSON.length(); i++) {
                        // A malformed group is skipped.
                        EventCategory group = deserializeGroup(groupsJSON.getJSONObject(i));
                        if(group != null) {
                            detail_groups.add(group);
                        }
                    }
                }
                return new CategoryEventFormatter(event, sub_events, detail_groups);
            }
        } catch (JSONException e) {
            LogUtil.warning("TimeBasedMonitoringEventEntitySerializer", e.getMessage());
        }
        return null;
    }

}
