/*
 * Turns a time-bounded snapshot into a CubeInsertionModel by checking its runtime type. Volume
 * buckets fill the builder through fromVolumeCubeEvent and usage buckets through fromUsageEvent,
 * each keyed by the bucket's subscriber id.
 */
package com.v3d.equalcore.internal.services.application.statistics.cube.insertion;

import com.v3d.equalcore.internal.provider.SnapshotHistory;
import com.v3d.equalcore.internal.provider.impl.applications.usage.bucket.ApplicationUsageBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.buckets.ApplicationVolumeBucket;

/**
 * Converter that transforms raw event into cube lightened db model with parser value
 *
 */
public class CubeInsertionConverter {

    /**
     * Any other type, or a null snapshot, fails both instanceof checks and returns null, so
     * callers must check the result.
     */
    public CubeInsertionModel convert(SnapshotHistory.TimeBounded snapshot) {
        CubeInsertionModel.Builder builder;
        if (snapshot instanceof ApplicationVolumeBucket) {
            ApplicationVolumeBucket volumeEvent = (ApplicationVolumeBucket) snapshot;
            builder = new CubeInsertionModel.Builder(volumeEvent.getSubscriberId());
            builder.fromVolumeCubeEvent(volumeEvent);
            return builder.build();
        } else if (snapshot instanceof ApplicationUsageBucket) {
            ApplicationUsageBucket usageBucket = (ApplicationUsageBucket) snapshot;
            builder = new CubeInsertionModel.Builder(usageBucket.getSubscriberId());
            builder.fromUsageEvent(usageBucket);
            return builder.build();
        }
        // unsupported snapshot type
        return null;
    }

}
