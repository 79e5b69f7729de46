/*
 * Splits time-sliced volume buckets across a set of context time ranges. distribute first keeps
 * the contexts that start or end inside the global range. It weights each kept context by its own
 * duration divided by the global duration. Every input bucket is then copied once per weighted
 * context, taking that context's start and end. Duration-indicator copies carry only the new times
 * and the subscriber data, while ordinary copies have their downloaded and uploaded bytes scaled
 * by the weight.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CubeDistributor {
    /**
     * Splits each bucket over the contexts overlapping the global range, in proportion to each context's duration.
     * Consumed buckets are removed from the input list.
     */
    public static List<InputVolumeBucket> distribute(List<InputVolumeBucket> intermediate, TimeRange global, List<TimeRange> contexts) {
        // LinkedHashMap keeps the contexts in their given order, which sets the order of the
        // copies made for each bucket.
        Map<TimeRange, Double> ratios = new LinkedHashMap<>();
        long globalDuration = global.getDuration();

        // With a zero or negative global duration no ratio is computed, so the output is empty,
        // yet the input buckets are still removed below.
        if (globalDuration > 0) {
            List<TimeRange> filter = new ArrayList<>();

            for (TimeRange context : contexts) {
                long start = context.getStartTime();
                long end = context.getEndTime();
                long globalStart = global.getStartTime();
                long globalEnd = global.getEndTime();

                // A context is kept when its start lies in [globalStart, globalEnd) or its end
                // lies in (globalStart, globalEnd]. A context that only touches an edge, such as
                // one ending exactly at globalStart, is left out.
                if (start >= globalStart && start < globalEnd || end > globalStart && end <= globalEnd) {
                    filter.add(context);
                }
            }

            for (TimeRange equalCoreTimeRange : filter) {
                long contextDuration = equalCoreTimeRange.getDuration();
                // The ratio uses the whole context duration, not just the part inside the global
                // range. With global 0–100 and contexts 0–40 and 40–100, the ratios are 0.4 and
                // 0.6.
                ratios.put(equalCoreTimeRange, contextDuration * 1.0 / globalDuration);
            }
        }

        Set<Map.Entry<TimeRange, Double>> ratiosEntries = ratios.entrySet();
        List<InputVolumeBucket> output = new ArrayList<>();
        Iterator<InputVolumeBucket> iterator = intermediate.iterator();

        while (iterator.hasNext()) {
            InputVolumeBucket inputVolumeBucket = iterator.next();
            for (Map.Entry<TimeRange, Double> rangeDoubleEntry : ratiosEntries) {
                TimeRange equalCoreTimeRange = rangeDoubleEntry.getKey();
                Double ratio = rangeDoubleEntry.getValue();

                if ( inputVolumeBucket instanceof  DurationIndicatorBucket) {
                    DurationIndicatorBucket durationBucket = new DurationIndicatorBucket(
                            equalCoreTimeRange.getStartTime(),
                            equalCoreTimeRange.getEndTime(),
                            inputVolumeBucket.getSubscriberId(), inputVolumeBucket.getSubscriptionId());
                    output.add(durationBucket);
                }
                else {
                    int method = inputVolumeBucket.getParsingMethod();
                    String packageName = inputVolumeBucket.getPackageName();
                    String appVersion = inputVolumeBucket.getAppVersion();
                    String appName = inputVolumeBucket.getAppName();
                    int simState = inputVolumeBucket.getState();
                    int roamingCoverage = inputVolumeBucket.getRoaming();
                    EQNetworkGeneration generation = inputVolumeBucket.getGeneration();
                    long startTime = equalCoreTimeRange.getStartTime();
                    long endTime = equalCoreTimeRange.getEndTime();
                    // Each part is rounded on its own: 1000 bytes at 0.4 and 0.6 give 400 and 600,
                    // but 3 bytes at 0.5 twice give 2 and 2.
                    long downloadedBytes = Math.round(ratio * inputVolumeBucket.getDownloadedBytes());
                    long uploadedBytes = Math.round(ratio * inputVolumeBucket.getUploadedBytes());
                    boolean dataActivity = inputVolumeBucket.isDataActivity();
                    boolean screenOn = inputVolumeBucket.isScreenOn();
                    String subscriberId = inputVolumeBucket.getSubscriberId();
                    Integer subscriptionId = inputVolumeBucket.getSubscriptionId();

                    InputVolumeBucket newVolumeBucket = new InputVolumeBucket(method, packageName, appVersion, appName, simState,
                            roamingCoverage, generation, startTime, endTime, downloadedBytes, uploadedBytes, dataActivity, screenOn,
                            subscriberId, subscriptionId);

                    output.add(newVolumeBucket);
                }
            }

            // Removing through the iterator drains the caller's list as each bucket is consumed,
            // so the list must support removal.
            iterator.remove();
        }

        return output;
    }
}
