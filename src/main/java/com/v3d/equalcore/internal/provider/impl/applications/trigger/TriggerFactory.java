package com.v3d.equalcore.internal.provider.impl.applications.trigger;

import java.util.ArrayList;

/**
 * Creates the triggers that will report to the given callbacks.
 */
public interface TriggerFactory {
    ArrayList<Trigger> createTriggers(TriggerCallbacks triggerCallbacks);
}
