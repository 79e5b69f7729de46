package com.v3d.equalcore.internal.provider;

import java.util.ArrayList;

/**
 * History of time-bounded elements that can be queried by time range.
 */
public interface SnapshotHistory<T extends SnapshotHistory.TimeBounded> {

    /**
     * Behavior contract for an element within the history.
     */
    public static interface TimeBounded {
        /**
         * @return the element's start timestamp.
         */
        public long getStart();

        /**
         * @return the element's end timestamp.
         */
        public long getEnd();
    }

    /**
     * Both clear and reset exist as separate operations, and implementations define how they
     * differ.
     */
    void clear();

    void reset();

    /**
     * Retrieves the elements which lie between the given bounds.
     *
     * @param tMin lower time bound.
     * @param tMax upper time bound.
     */
    ArrayList<T> getInRange(long tMin, long tMax);
}
