/*
 * Converts one kind of step configuration to a JSON string and back.
 */
package com.v3d.equalcore.internal.scenario.serializer;

import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;

public interface StepSerializer<T extends StepConfig> {

    T fromJson(String json);

    String toJson(T Step);
}
