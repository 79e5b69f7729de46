package com.v3d.equalcore.internal.provider.isho;

import k.e.b.a.log.LogUtil;

/**
 * Runs when a voice observation window ends, and decides whether the pending pair waits for the
 * call or is reported now.
 */
class ObservationTimeoutTask implements Runnable {

    final SlotTracker tracker;
    final SnapshotPair pendingEvent;

    ObservationTimeoutTask(SlotTracker tracker, SnapshotPair pendingEvent) {
        this.tracker = tracker;
        this.pendingEvent = pendingEvent;
    }

    @Override
    public void run() {
        LogUtil.warning("V3D-EQ-ISHO-SLM", "[" + tracker.identifier.getSlotIndex() + "] Voice observation period time's up, callId = " + tracker.callId);

        // Special case here, check if starting call ID call ID is still ongoing at the end of the observation timeout period
        if(tracker.callId != null) {
            // If the call ID is still set do not change anything and add the event into the queue
            tracker.pendingEvents.add(pendingEvent);
        } else {
            // call finished, consolidate the event without a call ID
            ((IshoProvider) tracker.listener).onConsolidatedEvent(pendingEvent, null);
        }

        // Wipe timeout
        tracker.observationTimeouts.remove(this);
    }
}
