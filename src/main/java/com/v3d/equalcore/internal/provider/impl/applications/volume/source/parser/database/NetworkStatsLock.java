package com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database;

/**
 * Lock object shared by the NetworkStatsManager queries.
 */
public class NetworkStatsLock {

    NetworkStatsLock(String tag) {
    }

    public synchronized void release() {

    }
}
