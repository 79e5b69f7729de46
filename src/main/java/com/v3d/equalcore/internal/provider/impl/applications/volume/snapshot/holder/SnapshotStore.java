package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder;

/**
 * Keeps the last volume snapshot of each extraction (one extraction per subscription), the base of
 * the next volume delta.
 */
public interface SnapshotStore {

    /**
     * Makes the store ready to keep the snapshot of the extraction.
     */
    void prepare(int extractionId);

    /**
     * @return the last snapshot of the extraction, null when there is none
     */
    SnapshotHolder load(int extractionId);

    /**
     * Keeps the snapshot as the last one of its extraction (its subscription id).
     */
    void save(SnapshotHolder holder);

    /**
     * Forgets the last snapshot of the extraction.
     */
    void cleanup(int extractionId);
}
