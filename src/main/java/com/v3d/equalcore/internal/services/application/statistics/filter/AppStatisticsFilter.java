/*
 * Narrows a list of per-application statistics cube rows before reporting. It first filters by
 * network generation according to the mode, then, when any minimum threshold is positive, by
 * thresholds and package name patterns. Rows that pass a threshold and match a pattern are kept
 * individually. The rest are folded into synthetic "Other apps" rows, one per pair of roaming
 * value and generation. The filter holds only the configuration set in its constructor, so filter
 * can be called repeatedly with different lists.
 */
package com.v3d.equalcore.internal.services.application.statistics.filter;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.services.application.statistics.cube.database.ApplicationStatisticsCubeModel;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AppStatisticsFilter {

    /**
     * Network selection: 0 keeps every row, 1 drops WiFi rows, 2 keeps only WiFi rows, and any
     * other value lets no row through the network stage.
     */
    private final int mode;
    /**
     * A row must strictly exceed at least one of these three thresholds to be kept on its own;
     * when all three are zero or negative, the threshold and pattern stage is skipped entirely.
     */
    private final int minTotalVolume;
    private final int minThroughputDownload;
    private final int minUseDuration;
    /**
     * Regular expressions matched against the whole package name; a qualifying row needs at least
     * one match to be kept, so an empty list sends every row into the Other apps groups.
     */
    private final ArrayList<String> packagePatterns;
    private final FilterHelper helper;

    public AppStatisticsFilter(int mode, int minTotalVolume, int minThroughputDownload, int minUseDuration, ArrayList<String> packagePatterns) {
        FilterHelper filterHelper = new FilterHelper();
        this.mode = mode;
        this.minTotalVolume = minTotalVolume;
        this.minThroughputDownload = minThroughputDownload;
        this.minUseDuration = minUseDuration;
        this.packagePatterns = packagePatterns;
        this.helper = filterHelper;
    }

    /**
     * With mode 0 and no positive threshold, the input list itself is returned. Otherwise kept
     * rows come first in input order, followed by the merged groups in the HashMap's iteration
     * order, which is not defined.
     */
    public ArrayList<ApplicationStatisticsCubeModel> filter(ArrayList<ApplicationStatisticsCubeModel> models) {
        ArrayList<ApplicationStatisticsCubeModel> networkFiltered;
        EQNetworkGeneration wifi = EQNetworkGeneration.WIFI;
        // Mode 1 keeps everything but WiFi, mode 2 keeps WiFi only
        if (this.mode == 0) {
            networkFiltered = models;
        } else {
            // Example: a WIFI row and a non-WiFi row leave just the non-WiFi row in mode 1, and
            // just the WIFI row in mode 2.
            networkFiltered = new ArrayList<>();
            for (ApplicationStatisticsCubeModel model : models) {
                int currentMode = this.mode;
                if (currentMode == 1) {
                    if (model.getGeneration() != wifi) {
                        networkFiltered.add(model);
                    }
                } else if (currentMode == 2 && model.getGeneration() == wifi) {
                    networkFiltered.add(model);
                }
            }
        }
        if (this.minTotalVolume > 0 || this.minThroughputDownload > 0 || this.minUseDuration > 0) {
            ArrayList<ApplicationStatisticsCubeModel> kept = new ArrayList<>();
            ArrayList<ApplicationStatisticsCubeModel> others = new ArrayList<>();
            Iterator<ApplicationStatisticsCubeModel> it = networkFiltered.iterator();
            // The loop runs until the iterator is exhausted; the else branch then merges the
            // leftovers and returns, so the method always leaves from inside this loop.
            while (true) {
                boolean matched = false;
                if (it.hasNext()) {
                    ApplicationStatisticsCubeModel model = it.next();
                    // Any single metric strictly above its threshold qualifies the row. With
                    // minTotalVolume 1000, a row with 1500 total bytes qualifies even if its
                    // throughput and duration are low, while exactly 1000 bytes does not pass on
                    // volume. A zero threshold is passed by any metric above zero.
                    if (((long) this.minTotalVolume) < model.getTotalBytes() || ((double) this.minThroughputDownload) < model.getMaxDownloadThroughputInKbps() || ((long) this.minUseDuration) < model.getUsageDuration()) {
                        // Rows failing every threshold skip the pattern check and go straight to
                        // the others list.
                        Iterator<String> patternIterator = this.packagePatterns.iterator();
                        boolean patternMatched = false;
                        while (patternIterator.hasNext()) {
                            String pattern = patternIterator.next();
                            try {
                                // matches() needs the whole package name to match: pattern
                                // com.foo.* accepts com.foo.bar but not org.com.foo. Each pattern
                                // is compiled again for every row.
                                if (Pattern.compile(pattern).matcher(model.getPackageName()).matches()) {
                                    patternMatched = true;
                                }
                                if (patternMatched) {
                                    break;
                                }
                            } catch (PatternSyntaxException e) {
                                // An invalid pattern is logged and skipped, and the remaining
                                // patterns are still tried for this row.
                                LogUtil.warning("V3D-APP-STATS", "Unable to match configuration pattern : " + pattern);
                            }
                        }
                        matched = patternMatched;
                    }
                    if (matched) {
                        kept.add(model);
                    } else {
                        others.add(model);
                    }
                } else {
                    // Entries that were not kept are merged per roaming state and network generation
                    if (others.size() > 0) {
                        HashMap mergedByKey = new HashMap();
                        Iterator<ApplicationStatisticsCubeModel> othersIterator = others.iterator();
                        while (othersIterator.hasNext()) {
                            ApplicationStatisticsCubeModel model = othersIterator.next();
                            // Groups rows by roaming value and the generation's string form joined
                            // with a dash, so rows differing only in package fall into one group.
                            String key = model.getRoaming() + "-" + model.getGeneration();
                            ApplicationStatisticsCubeModel existing = (ApplicationStatisticsCubeModel) mergedByKey.get(key);
                            ApplicationStatisticsCubeModel aggregated;
                            if (existing == null) {
                                // The first row of a group starts an Other apps row. It takes that
                                // row's date, end timestamp, subscriber, four byte counts,
                                // launches and usage percentiles, and its usage duration narrowed
                                // to int. Activity times, volumes, screen-on bytes and maximum
                                // throughputs are zero, and the throughput percentiles are fresh
                                // nine-slot arrays.
                                aggregated = new ApplicationStatisticsCubeModel(model.getParsingMethod(), "com.app.others", "Other apps", "", model.getRoaming(), model.getGeneration(), model.getDate(), model.getEndTimestamp(), model.getSubscriberId(), model.getSubscriptionId(), model.getDownloadedBackgroundBytes(), model.getUploadedBackgroundBytes(), model.getDownloadedForegroundBytes(), model.getUploadedForegroundBytes(), (int) model.getUsageDuration(), model.getLaunches(), model.getUsagePercentile(), 0, 0, 0L, 0L, 0L, 0L, 0.0d, 0.0d, new int[9], new int[9]);
                            } else {
                                // Each later row of a group yields a fresh model that sums byte
                                // counts, usage duration, launches and usage percentiles; every
                                // other field stays that of the group's existing row. Example:
                                // downloaded background bytes 100 then 50 give 150.
                                int parsingMethod = existing.getParsingMethod();
                                String packageName = existing.getPackageName();
                                String appName = existing.getAppName();
                                String appVersion = existing.getAppVersion();
                                int roaming = existing.getRoaming();
                                EQNetworkGeneration generation = existing.getGeneration();
                                long date = existing.getDate();
                                long endTimestamp = existing.getEndTimestamp();
                                String subscriberId = existing.getSubscriberId();
                                int subscriptionId = existing.getSubscriptionId();
                                long downloadedBackgroundBytes = existing.getDownloadedBackgroundBytes();
                                long addedDownloadedBackgroundBytes = model.getDownloadedBackgroundBytes();
                                long uploadedBackgroundBytes = existing.getUploadedBackgroundBytes();
                                long addedUploadedBackgroundBytes = model.getUploadedBackgroundBytes();
                                long downloadedForegroundBytes = existing.getDownloadedForegroundBytes();
                                long addedDownloadedForegroundBytes = model.getDownloadedForegroundBytes();
                                long uploadedForegroundBytes = existing.getUploadedForegroundBytes();
                                long addedUploadedForegroundBytes = model.getUploadedForegroundBytes();
                                long usageDuration = existing.getUsageDuration();
                                long addedUsageDuration = model.getUsageDuration();
                                int launches = existing.getLaunches();
                                int addedLaunches = model.getLaunches();
                                int[] usagePercentile = existing.getUsagePercentile();
                                int[] addedUsagePercentile = model.getUsagePercentile();
                                int[] summedUsagePercentile = new int[usagePercentile.length];
                                // Summed slot by slot over the existing array's length, so the
                                // added row's array must be at least that long or an
                                // ArrayIndexOutOfBoundsException is thrown.
                                for (int index = 0; index < usagePercentile.length; index++) {
                                    summedUsagePercentile[index] = usagePercentile[index] + addedUsagePercentile[index];
                                }
                                // The summed usage duration is cast to int, so totals above
                                // Integer.MAX_VALUE wrap around.
                                aggregated = new ApplicationStatisticsCubeModel(parsingMethod, packageName, appName, appVersion, roaming, generation, date, endTimestamp, subscriberId, subscriptionId, downloadedBackgroundBytes + addedDownloadedBackgroundBytes, uploadedBackgroundBytes + addedUploadedBackgroundBytes, downloadedForegroundBytes + addedDownloadedForegroundBytes, uploadedForegroundBytes + addedUploadedForegroundBytes, (int) (usageDuration + addedUsageDuration), launches + addedLaunches, summedUsagePercentile, existing.getDataActivityTime(), existing.getUploadDataActivityTime(), existing.getVolumeDownloaded(), existing.getVolumeUploaded(), existing.getScreenOnDownloadedBytes(), existing.getScreenOnUploadedBytesAlias(), existing.getMaxDownloadThroughputInKbps(), existing.getMaxUploadThroughputInKbps(), existing.getDownloadPercentile(), existing.getUploadPercentile());
                            }
                            mergedByKey.put(key, aggregated);
                        }
                        // If every row was kept, others is empty and no Other apps row is added.
                        kept.addAll(mergedByKey.values());
                    }
                    return kept;
                }
            }
        } else {
            // With no positive threshold, rows are neither pattern-checked nor merged; only the
            // network stage applies.
            return networkFiltered;
        }
    }
}
