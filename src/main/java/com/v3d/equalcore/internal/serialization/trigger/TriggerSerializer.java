package com.v3d.equalcore.internal.serialization.trigger;

import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;

/**
 * Each implementation writes a wrapper holding trigger_type and a nested "trigger" object, and
 * reads back from that nested object.
 */
public interface TriggerSerializer<T extends Criterion> {

    /**
     * Deserialize a json string to a trigger object
     * @param iTrigger The string containing the json value
     * @return the deserialized object
     */
    T deserialize(String iTrigger);

    /**
     * Serialize a trigger object to a json string
     * @param iTriggerData The data to serialize
     * @return the serialized json string
     */
    String serialize(T iTriggerData);
}
