/*
 * Turns time-bounded buckets into a list of distinct start/end periods, which narrows later
 * queries to the ranges those buckets cover.
 */
package com.v3d.equalcore.internal.services.application.statistics;

import com.v3d.equalcore.internal.provider.SnapshotHistory;

import java.util.ArrayList;

class Periods {
    /**
     * Value type: two periods are equal when both bounds match, and hashCode is built from the
     * same two fields.
     */
    static class Period{
        private final long startInMillis;
        private final long endInMillis;

        public Period(long startInMillis, long endInMillis) {
            this.startInMillis = startInMillis;
            this.endInMillis = endInMillis;
        }

        long getEnd() {
            return endInMillis;
        }

        long getStart() {
            return startInMillis;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Period period = (Period) o;

            if (startInMillis != period.startInMillis) return false;
            return endInMillis == period.endInMillis;
        }

        @Override
        public int hashCode() {
            int result = (int) (startInMillis ^ (startInMillis >>> 32));
            result = 31 * result + (int) (endInMillis ^ (endInMillis >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "Period{" +
                    "startInMillis=" + startInMillis +
                    ", endInMillis=" + endInMillis +
                    '}';
        }
    }


    /**
     * Keeps the first occurrence of each start/end pair in input order and skips null entries; an
     * empty input gives an empty list, never null. Duplicates are found with contains, so each
     * bucket is compared with every period already kept.
     */
    ArrayList<Period> findPeriodsFrom(ArrayList<SnapshotHistory.TimeBounded> stats) {
        ArrayList<Period> list = new ArrayList<>();

        for (SnapshotHistory.TimeBounded info : stats) {
            if(info != null) {
                Period period = new Period(info.getStart(), info.getEnd());
                if(!list.contains(period)) {
                    list.add(period);
                }
            }
        }
        return list;
    }
}
