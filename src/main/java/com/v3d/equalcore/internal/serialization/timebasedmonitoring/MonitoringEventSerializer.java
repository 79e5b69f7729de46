/*
 * Declares conversion of an EventFormatter subtype to and from a JSONObject, implemented by the
 * grouped and simple serializers.
 */
package com.v3d.equalcore.internal.serialization.timebasedmonitoring;

import com.v3d.equalcore.internal.eventformat.EventFormatter;

import org.json.JSONObject;

/**
 * class used to serialize/deserialize monitoring events
 * 
 */
public interface MonitoringEventSerializer <T extends EventFormatter> {

    public JSONObject serialize (T eventFormatter);
    public T deserialize (JSONObject json);
}
