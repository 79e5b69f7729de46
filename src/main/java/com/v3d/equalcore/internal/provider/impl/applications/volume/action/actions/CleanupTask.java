/*
 * Removes stored snapshots according to retentionDays when run, and returns an empty bucket list
 * so its result has the same shape as the volume tasks' get().
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions;

import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotStore;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.ThrowingSupplier;

import java.util.ArrayList;

public class CleanupTask implements ThrowingSupplier {

    private final SnapshotStore store;
    private final int retentionDays;

    public CleanupTask(SnapshotStore store, int retentionDays) {
        this.store = store;
        this.retentionDays = retentionDays;
    }

    @Override
    public Object get() throws Exception {
        store.cleanup(retentionDays);
        return new ArrayList<InputVolumeBucket>();
    }
}
