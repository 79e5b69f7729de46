/*
 * Maps an integer intent action to a supplier task for the volume pipeline. Most actions yield a
 * database update action whose class depends on the platform level. One action first prepares the
 * snapshot store, one marks the update as the last event, one returns a cleanup task, and unknown
 * actions return null. The snapshot store and extraction id are passed unchanged to whichever task
 * is built.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.dispatch;

import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions.CleanupTask;
import com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions.IncrementalUpdateActionDb;
import com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions.UpdateActionDb;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotStore;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.ThrowingSupplier;
import com.v3d.equalcore.internal.utils.OptionalValue;

import java.util.ArrayList;
import java.util.Objects;

public class ActionDispatcher {

    /**
     * Builds the update task; callers differ only in the isLastEvent flag, and both task classes
     * receive the same arguments.
     */
    private ThrowingSupplier<ArrayList<InputVolumeBucket>> createAction(final Context pContext,
                                                                        final UsageSource source,
                                                                        final SnapshotStore snapshotHolder,
                                                                        final boolean isLastEvent,
                                                                        final int extractionId,
                                                                        final OptionalValue<String> clientId) {
        // Fails fast with a NullPointerException for a missing source, before any task is built.
        Objects.requireNonNull(source);

        // API 23 and above get UpdateActionDb; older releases get IncrementalUpdateActionDb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new UpdateActionDb(pContext, extractionId, clientId.getValue(), source, snapshotHolder, isLastEvent);
        } else {
            return new IncrementalUpdateActionDb(pContext, extractionId, clientId.getValue(), source, snapshotHolder,
                    isLastEvent);
        }
    }

    public ThrowingSupplier dispatch(
            final int intentAction,
            final Context appContext,
            final UsageSource source,
            final SnapshotStore snapshotHolder,
            final int extractionId,
            final OptionalValue clientId) {
        switch (intentAction) {
            case 100:
            case 200:
            case 300:
            case 400:
            case 700:
            case 950:
                return createAction(appContext, source, snapshotHolder, false, extractionId, clientId);

            case 500:
                // The store is prepared for this extraction id at dispatch time, before the task
                // exists, not when the task later runs.
                snapshotHolder.prepare(extractionId);
                return createAction(appContext, source, snapshotHolder, false, extractionId, clientId);

            case 600:
                // Only this action creates the task with isLastEvent set to true.
                return createAction(appContext, source, snapshotHolder, true, extractionId, clientId);

            case 1000:
                return new CleanupTask(snapshotHolder, extractionId);

            default:
                // Callers must handle null for any action code not listed above.
                return null;
        }
    }
}
