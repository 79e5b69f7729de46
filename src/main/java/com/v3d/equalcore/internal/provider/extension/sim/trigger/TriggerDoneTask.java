package com.v3d.equalcore.internal.provider.extension.sim.trigger;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggersCallback;

/**
 * Runnable that calls its handler's dispatchTrigger with key 400. It passes the same TriggerData
 * as both trigger and known data. Unlike the other trigger tasks here, it hands over a non-null
 * OnDoneCallback stored at construction.
 */
public final class TriggerDoneTask implements Runnable {
    public final TriggerHandler handler;
    public final TriggerData triggerData;
    public final TriggersCallback.OnDoneCallback doneCallback;

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.dispatchTrigger(400, this.triggerData, this.triggerData, this.doneCallback);
    }

    public TriggerDoneTask(TriggerHandler handler, TriggerData triggerData, TriggersCallback.OnDoneCallback doneCallback) {
        this.handler = handler;
        this.triggerData = triggerData;
        this.doneCallback = doneCallback;
    }
}
