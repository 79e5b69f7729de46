package com.v3d.equalcore.internal.provider.extension.sim.trigger;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;

/**
 * Runnable that calls its handler's dispatchTrigger with key 300. It passes the triggerData and
 * the separate knownData captured at construction, and a null done callback.
 */
public final class Trigger300Task implements Runnable {
    public final TriggerHandler handler;
    public final TriggerData triggerData;
    public final TriggerData knownData;

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.dispatchTrigger(300, this.triggerData, this.knownData, null);
    }

    public Trigger300Task(TriggerHandler handler, TriggerData triggerData, TriggerData knownData) {
        this.handler = handler;
        this.triggerData = triggerData;
        this.knownData = knownData;
    }
}
