/*
 * Process-wide singleton that keeps the latest SnapshotEntry for each EQKpiEvents value.
 * getInstance creates it lazily under the class lock, and get and put synchronize on the instance
 * around one HashMap. Putting the same event again replaces its entry; an event never stored
 * returns null.
 */
package com.v3d.equalcore.internal.provider.snapshot;

import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.util.HashMap;
import java.util.Map;

public class SnapshotRegistry {

    private static SnapshotRegistry instance;
    private final Map<EQKpiEvents, SnapshotEntry> snapshots;

    private SnapshotRegistry() {
        snapshots = new HashMap<>();
    }

    public static synchronized SnapshotRegistry getInstance() {
        if (instance == null) {
            instance = new SnapshotRegistry();
        }
        return instance;
    }

    public synchronized SnapshotEntry getSnapshot(EQKpiEvents eqKpiEvent) {
        return snapshots.get(eqKpiEvent);
    }

    public synchronized void putSnapshot(EQKpiEvents eqKpiEvent, SnapshotEntry snapshot) {
        snapshots.put(eqKpiEvent, snapshot);
    }

}
