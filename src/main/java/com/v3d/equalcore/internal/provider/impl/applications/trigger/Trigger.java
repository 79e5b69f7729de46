/*
 * Start/stop contract that TriggerManager drives over every trigger it holds.
 */
package com.v3d.equalcore.internal.provider.impl.applications.trigger;

public interface Trigger {
    void start();

    void stop();
}
