/*
 * Abstract Handler tied to the given Looper that also implements TriggersCallback. Subclasses
 * implement dispatchTrigger, which each trigger task in this package calls with its integer key,
 * trigger data, known data and an optional done callback.
 */
package com.v3d.equalcore.internal.provider.extension.sim.trigger;

import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggersCallback;

public abstract class TriggerHandler extends Handler implements TriggersCallback {


    /**
     * TriggerHandler constructor.
     *
     * @param looper The looper to use
     */
    public TriggerHandler(Looper looper) {
        super(looper);
    }

    protected abstract void dispatchTrigger(int triggerKey, TriggerData triggerData, TriggerData knownData, OnDoneCallback triggerDoneCallback);
}
