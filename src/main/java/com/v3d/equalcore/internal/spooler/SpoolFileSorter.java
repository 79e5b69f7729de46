package com.v3d.equalcore.internal.spooler;

import java.io.File;
import java.util.Comparator;

public class SpoolFileSorter {

    private SpoolFileUtils timestampReader = new SpoolFileUtils();

    // oldest timestamp first, latest one at the end
    class ByTimestampComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;
            Long timestamp1 = timestampReader.getTimestamp(f1);
            Long timestamp2 = timestampReader.getTimestamp(f2);

            return timestamp1.compareTo(timestamp2);
        }
    }

    /**
     * Any name containing "retry" sorts first. When both names contain it, or neither does, they
     * are ordered by timestamp.
     */
    class RetryFirstComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            File f1 = (File) o1;
            File f2 = (File) o2;
            if (f1.getName().contains("retry") && !f2.getName().contains("retry")) {
                return -1;
            } else if (f2.getName().contains("retry") && !f1.getName().contains("retry")) {
                return 1;
            } else {
                Long timestamp1 = timestampReader.getTimestamp(f1);
                Long timestamp2 = timestampReader.getTimestamp(f2);
                return timestamp1.compareTo(timestamp2);
            }
        }
    }
}
