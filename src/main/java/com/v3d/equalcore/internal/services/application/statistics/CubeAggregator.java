/*
 * Merges statistics cubes that share the same app and network keys into one cube per key, unless
 * the granularity is one hour, in which case the input is copied unchanged. The merge folds each
 * cube into the running result for its key in a HashMap, building a fresh
 * ApplicationStatisticsCubeModel each time instead of changing the inputs. Volumes, durations,
 * launches and activity times are summed, throughputs take the maximum, and percentile arrays are
 * added element by element through sumArrays. The returned list follows HashMap iteration order,
 * not input order.
 */
package com.v3d.equalcore.internal.services.application.statistics;

import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsCubeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Aggregator for the {@link ApplicationStatisticsCubeModel} cubes
 * It's used to aggregates cubes to the granularity
 */
public class CubeAggregator {

    /**
     * Compared only with 3600 in aggregate; any other value, such as 86400 or zero, merges all
     * cubes of a key whatever their dates.
     */
    private int granularitySeconds;

    /**
     * Constructor
     *
     * @param granularitySeconds the period of aggregation
     */
    public CubeAggregator(int granularitySeconds) {
        this.granularitySeconds = granularitySeconds;
    }

    /**
     * Aggregate the cubes corresponding to the granularity and other terms
     *
     * @param cubes the cubes to be aggregated
     * @return the list of aggregated cubes
     */
    public ArrayList<ApplicationStatisticsCubeModel> aggregate(List<ApplicationStatisticsCubeModel> cubes) {
        // hourly granularity: cubes are returned as they are
        if (granularitySeconds == 3600) {
            // A new list, so callers can add or remove entries without touching the input, though
            // the cube objects themselves are shared.
            return new ArrayList<>(cubes);
        }

        // Maps each key to the cube built from all earlier inputs with that key.
        HashMap<String, ApplicationStatisticsCubeModel> aggregatedCubes = new HashMap<>();

        for (ApplicationStatisticsCubeModel cube : cubes) {
            // Package name, app name, version, generation ordinal, roaming and subscriber id are
            // joined with no separator after the first underscore; package "p", app "A", version
            // "2", ordinal 1 and subscriber "s" give "p_A21", then the roaming text, then "s".
            // Parsing method, subscription id and times are not part of the key, so cubes that
            // differ only there are merged.
            String key = cube.getPackageName() + "_" + cube.getAppName() + cube.getAppVersion() +
                    cube.getGeneration().ordinal() + cube.getRoaming() + cube.getSubscriberId();

            // A null result means this is the first cube seen for the key.
            ApplicationStatisticsCubeModel existingCube = aggregatedCubes.get(key);

            ApplicationStatisticsCubeModel agCube;

            if (existingCube == null) {
                // The first cube for a key becomes a new model with the same values; its date is
                // kept as it is, already the epoch millis that the constructor takes.
                agCube = new ApplicationStatisticsCubeModel(
                        cube.getParsingMethod(),
                        cube.getPackageName(),
                        cube.getAppName(),
                        cube.getAppVersion(),
                        cube.getRoaming(),
                        cube.getGeneration(),
                        cube.getDate(),
                        cube.getEndTimestamp(),
                        cube.getSubscriberId(),
                        cube.getSubscriptionId(),
                        cube.getDownloadedBackgroundBytes(),
                        cube.getUploadedBackgroundBytes(),
                        cube.getDownloadedForegroundBytes(),
                        cube.getUploadedForegroundBytes(),
                        (int) cube.getUsageDuration(),
                        cube.getLaunches(),
                        cube.getUsagePercentile(),
                        cube.getDataActivityTime(),
                        cube.getUploadDataActivityTime(),
                        cube.getVolumeDownloaded(),
                        cube.getVolumeUploaded(),
                        cube.getScreenOnDownloadedBytes(),
                        cube.getScreenOnUploadedBytesAlias(),
                        cube.getMaxDownloadThroughputInKbps(),
                        cube.getMaxUploadThroughputInKbps(),
                        cube.getDownloadPercentile(),
                        cube.getUploadPercentile()
                );
            } else {
                // Keeps the first cube's date, subscriber id and subscription id but takes the end
                // timestamp, parsing method and descriptive fields from the current cube; with a
                // 10:00 cube followed by an 11:00 cube, the result starts at 10:00 and ends at the
                // 11:00 cube's end. The usage duration is added before being narrowed to int.
                agCube = new ApplicationStatisticsCubeModel(
                        cube.getParsingMethod(),
                        cube.getPackageName(),
                        cube.getAppName(),
                        cube.getAppVersion(),
                        cube.getRoaming(),
                        cube.getGeneration(),
                        existingCube.getDate(),
                        cube.getEndTimestamp(),
                        existingCube.getSubscriberId(),
                        existingCube.getSubscriptionId(),
                        existingCube.getDownloadedBackgroundBytes() + cube.getDownloadedBackgroundBytes(), // sum
                        existingCube.getUploadedBackgroundBytes() + cube.getUploadedBackgroundBytes(), // sum
                        existingCube.getDownloadedForegroundBytes() + cube.getDownloadedForegroundBytes(), // sum
                        existingCube.getUploadedForegroundBytes() + cube.getUploadedForegroundBytes(), // sum
                        (int) (existingCube.getUsageDuration() + cube.getUsageDuration()), // sum
                        existingCube.getLaunches() + cube.getLaunches(), // sum
                        sumArrays(existingCube.getUsagePercentile(), cube.getUsagePercentile()),
                        existingCube.getDataActivityTime() + cube.getDataActivityTime(),
                        existingCube.getUploadDataActivityTime() + cube.getUploadDataActivityTime(),
                        existingCube.getVolumeDownloaded() + cube.getVolumeDownloaded(),
                        existingCube.getVolumeUploaded() + cube.getVolumeUploaded(),
                        existingCube.getScreenOnDownloadedBytes() + cube.getScreenOnDownloadedBytes(),
                        existingCube.getScreenOnUploadedBytesAlias() + cube.getScreenOnUploadedBytesAlias(),
                        Math.max(existingCube.getMaxDownloadThroughputInKbps(), cube.getMaxDownloadThroughputInKbps()),
                        Math.max(existingCube.getMaxUploadThroughputInKbps(), cube.getMaxUploadThroughputInKbps()),
                        sumArrays(existingCube.getDownloadPercentile(), cube.getDownloadPercentile()),
                        sumArrays(existingCube.getUploadPercentile(), cube.getUploadPercentile())
                );
            }

            // Replaces the earlier entry, so after the loop each key holds the fold of all its
            // cubes.
            aggregatedCubes.put(key, agCube);
        }

        return new ArrayList<>(aggregatedCubes.values());
    }

    /**
     * @param arr1 first array
     * @param arr2 second array
     * @return sum of each component of arr1 and arr2
     */
    int[] sumArrays(int[] arr1, int[] arr2) {
        // Arrays of different lengths are padded with zeros, so [1, 2, 3] and [4, 5] give [5, 7,
        // 3]; a null array throws NullPointerException on this line.
        int maxSize = Math.max(arr1.length, arr2.length);
        int[] arraySum = new int[maxSize];

        for (int i = 0; i < maxSize; i++) {
            int a = i < arr1.length ? arr1[i] : 0;
            int b = i < arr2.length ? arr2[i] : 0;

            arraySum[i] = a + b;
        }

        return arraySum;
    }
}
