/*
 * Immutable record that pairs a KPI event with its snapshot and a timestamp; SnapshotRegistry
 * stores one entry per event type. The constructor takes its arguments in the order event,
 * timestamp, snapshot, which differs from the field order.
 */
package com.v3d.equalcore.internal.provider.snapshot;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

public class SnapshotEntry {

    private final EQKpiEventInterface event;
    private final EQSnapshotKpi snapshot;
    private final long timestamp;

    public SnapshotEntry(EQKpiEventInterface event, long timestamp, EQSnapshotKpi snapshot) {
        this.event = event;
        this.timestamp = timestamp;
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
