package com.v3d.equalcore.internal.provider.impl.applications.volume;

import android.content.Context;
import android.os.Looper;

import com.v3d.equalcore.internal.provider.extension.sim.trigger.ThrowingSupplier;
import com.v3d.equalcore.internal.provider.extension.sim.trigger.TriggerHandler;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.action.actions.AbstractActionTask;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.dispatch.ActionDispatcher;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotStore;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSourceProvider;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * Runs the volume collection of the application volume provider on its own looper: each trigger
 * (start, network or tethering change, usage access change, clear, ...) becomes the action that the
 * {@link ActionDispatcher} gives for its key; the volumes it reads since the last snapshot of the
 * SIM are handed to the provider.
 */
public class ApplicationVolumeActionHandler extends TriggerHandler {

    private static final String TAG = "V3D-APP-STATS";

    private final Context context;
    private final SnapshotStore snapshotStore;
    private final ApplicationVolumeProvider provider;
    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private final UsageSourceProvider usageSourceProvider;

    /**
     * @param strict the strict mode of the settings; the volumes are read the same way in both modes
     */
    public ApplicationVolumeActionHandler(Looper looper, Context context, SnapshotStore snapshotStore, boolean strict,
                                          ApplicationVolumeProvider provider) {
        super(looper);
        this.context = context;
        this.snapshotStore = snapshotStore;
        this.provider = provider;
        this.usageSourceProvider = new UsageSourceProvider(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void dispatchTrigger(int triggerKey, TriggerData triggerData, TriggerData knownData, OnDoneCallback triggerDoneCallback) {
        try {
            UsageSource source = usageSourceProvider.getUsageSource();
            // One extraction per subscription: its snapshots are kept apart.
            int extractionId = triggerData.getSimIdentifier().getSubscriptionId();
            if (source != null || triggerKey == 1000) {
                ThrowingSupplier action = dispatcher.dispatch(triggerKey, context, source, snapshotStore, extractionId, triggerData.getSubscriberId());
                if (action != null) {
                    Object result = action.get();
                    if (result instanceof ArrayList && !((ArrayList<?>) result).isEmpty()) {
                        if (provider.onNewDataCollected((ArrayList<InputVolumeBucket>) result) && action instanceof AbstractActionTask) {
                            // The snapshot becomes the new base only once its volumes are stored.
                            ((AbstractActionTask) action).saveSnapshot();
                        }
                    } else if (action instanceof AbstractActionTask) {
                        ((AbstractActionTask) action).saveSnapshot();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e, "Volume collection failed for trigger " + triggerKey);
        } finally {
            if (triggerDoneCallback instanceof LatchDoneCallback) {
                ((LatchDoneCallback) triggerDoneCallback).latch.countDown();
            }
        }
    }
}
