package com.v3d.equalcore.internal.services.application.statistics;

import com.v3d.equalcore.internal.provider.SnapshotHistory;

import java.util.ArrayList;

/**
 * Listen for consolidated buckets
 */
public interface BucketsListener {
    /**
     * Indicate available buckets
     *
     * @param stats the collected buckets
     */
    void onBuckets(ArrayList<SnapshotHistory.TimeBounded> stats);
}
