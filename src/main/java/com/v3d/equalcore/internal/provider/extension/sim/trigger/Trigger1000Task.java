/*
 * Runnable that calls its handler's dispatchTrigger with key 1000. It passes the same TriggerData
 * as both trigger and known data, and a null done callback.
 */
package com.v3d.equalcore.internal.provider.extension.sim.trigger;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;

public final class Trigger1000Task implements Runnable {
    public final TriggerHandler handler;
    public final TriggerData triggerData;

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.dispatchTrigger(1000, this.triggerData, this.triggerData, null);
    }

    public Trigger1000Task(TriggerHandler handler, TriggerData triggerData) {
        this.handler = handler;
        this.triggerData = triggerData;
    }
}
