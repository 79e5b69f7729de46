package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.model.Snapshot;

/**
 * A source of per-application data usage, which getUsageSource() can return.
 */
public interface UsageSource {

    /**
     * @param appUsageSnapshot the applications, subscriber and time range to read
     * @return the snapshot of the volumes read for them
     */
    Snapshot buildSnapshot(AppUsageSnapshot appUsageSnapshot) throws Exception;
}
