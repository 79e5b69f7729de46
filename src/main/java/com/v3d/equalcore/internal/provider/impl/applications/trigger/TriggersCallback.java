package com.v3d.equalcore.internal.provider.impl.applications.trigger;

/**
 * Receiver of the trigger tasks that the {@link TriggerManager} posts when a trigger fires (see
 * the trigger handler, which runs them on its looper).
 */
public interface TriggersCallback {

    /**
     * Given with a trigger that the caller waits for; the receiver signals it once the trigger's
     * work is done (see the latch callback of the volume provider).
     */
    interface OnDoneCallback {
    }
}
