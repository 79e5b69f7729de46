/*
 * Wraps a single Snapshot whose reference is fixed at construction and returned unchanged by
 * getSnapshot.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;

public class SnapshotHolder {
    private final Snapshot snapshot;

    public SnapshotHolder(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public Snapshot getSnapshot() {
        return snapshot;
    }
}
