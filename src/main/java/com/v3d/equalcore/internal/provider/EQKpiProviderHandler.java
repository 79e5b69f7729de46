package com.v3d.equalcore.internal.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

/**
 * A WeakReferenceHandler that forwards queued KPI events to a weakly referenced {@link KpiEventReceiver}.
 */
public class EQKpiProviderHandler extends WeakReferenceHandler {

    /**
     * Once this is set by release(), no further message is delivered, even messages already
     * queued.
     */
    private boolean destroyed = false;

    public EQKpiProviderHandler(KpiEventReceiver receiver, Looper looper) {
        super(receiver, looper);
    }

    /**
     * Dispatches the given message to the weakly referenced receiver.
     *
     * @param ref the KpiEventReceiver instance, retrieved from this instance's internal weak reference.
     * @param msg the message to dispatch to the receiver.
     */
    @Override
    protected void onMessage(final Object ref, final Message msg) {
        final KpiEventReceiver callback = (KpiEventReceiver) ref;
        // A receiver that has been garbage-collected is assumed to be filtered out by the
        // weak-reference base class before onMessage runs.
        if (!destroyed) {
            // 100 marks a queued KPI event carrying a PendingEvent
            if (msg.what == 100) {
                PendingEvent event = (PendingEvent) msg.obj;
                // arg1 is read as an ordinal and not a server id, so reordering the enum changes
                // which event is delivered. An arg2 of 1 means withSnapshot.
                callback.onKpiEvent(EQKpiEvents.values()[msg.arg1], event.getTimestamp(), msg.arg2 == 1, event.getEvent(), event.getSnapshot());
            }
        }
    }

    /**
     * @return the receiver this handler delivers to, or null once it has been collected
     */
    public KpiEventReceiver getReceiver() {
        return (KpiEventReceiver) getRef();
    }

    /**
     * Messages are removed by each subscribed event's ordinal as their what code. Messages queued
     * with what 100 are left in the queue and are only muted by the destroyed flag.
     */
    public void release() {
        destroyed = true;
        KpiEventReceiver receiver = (KpiEventReceiver) getRef();
        if (receiver != null && receiver.getEvents() != null) {
            for (EQKpiEvents event : receiver.getEvents()) {
                removeMessages(event.ordinal());
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Handlers compare by identity only, so two handlers for the same receiver are never
        // equal.
        if (obj instanceof Handler) {
            return this == obj;
        } else
            return super.equals(obj);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        KpiEventReceiver receiver = (KpiEventReceiver) getRef();
        if (receiver != null) {
            builder.append("EQKpiProviderHandler{ID= ").append(receiver.getIdentifier()).append(", Events= ").append(receiver.getEvents()).append('}');
        } else {
            builder.append("EQKpiProviderHandler{null}");
        }
        return builder.toString();
    }

    // General data holder class representing pending poll event
    static class PendingEvent {
        private long timestamp;
        private EQKpiEventInterface event;
        private EQSnapshotKpi snapshot;

        public PendingEvent(long timestamp, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
            this.timestamp = timestamp;
            this.event = event;
            this.snapshot = snapshot;
        }

        public EQKpiEventInterface getEvent() {
            return event;
        }

        public EQSnapshotKpi getSnapshot() {
            return snapshot;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
