/*
 * Answers questions about the Wi-Fi surroundings of one access point, using the results held in
 * WifiScanCache. It matches the connected network to a scan result, filters and de-duplicates
 * results, finds overlapping neighbours and picks a channel. Most entry points take a fresh copy
 * with scanCache.getValidResults() and pass it to private helpers, so each call sees the cache as
 * it was at that moment. BSSIDs are compared either raw or through normalizeBssid, which keeps
 * only the middle four octets, so addresses that differ only in the first or last octet fall
 * together. Channel work goes through buckets keyed by channel number: createChannelBuckets makes
 * them, buildFilteredChannelMap (non-5 GHz) or buildUniqueChannelMap (5 GHz) fills them, and
 * pickBestChannel or the counting methods read them.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.v3d.equalcore.internal.utils.WiFiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * @internal
 */
public class WifiScanAnalyzer {

    /**
     * Source of the cached results read by the lookup methods; each read returns a new list, so
     * nothing read here is held between calls.
     */
    private final WifiScanCache scanCache;

    private final WiFiUtils wifiUtils;

    public WifiScanAnalyzer(WifiScanCache scanCache, WiFiUtils wifiUtils, int sdkVersion) {
        this.scanCache = scanCache;
        this.wifiUtils = wifiUtils;
    }

    /**
     * Copies the list so the caller's list is untouched, drops the first element equal to
     * reference (same BSSID and SSID), and returns the highest-level item left. On ties the
     * earlier item is kept, and an empty remainder gives null. Example: levels -70, -55, -55
     * return the first -55 item.
     */
    WifiScanResultItem findStrongestOther(WifiScanResultItem reference, List<WifiScanResultItem> results) {
        List<WifiScanResultItem> others = new ArrayList<>(results);
        others.remove(reference);
        WifiScanResultItem highestRssiResult = null;
        for (WifiScanResultItem other : others) {
            if (highestRssiResult == null || other.getLevel() > highestRssiResult.getLevel()) {
                highestRssiResult = other;
            }
        }
        return highestRssiResult;
    }

    /**
     * Looks for the cached result whose BSSID and unquoted SSID equal the snapshot's, and returns
     * that result's channel width. When none matches, including when unquote gives null, it falls
     * back to the snapshot's channel.
     */
    Integer findNetworkId(WifiStateReader.WifiSnapshot wifiInfo) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        for (WifiScanResultItem scanResult : results) {
            if (scanResult.getBssid().equals(wifiInfo.getBssid()) && scanResult.getSsid().equals(unquote(wifiInfo.getSsid()))) {
                return scanResult.getChannelWidth();
            }
        }
        return wifiInfo.getChannel();
    }

    /**
     * Returns the strongest level among neighbours on or overlapping the reference's channel, or
     * null when there are none. 5 GHz references use collectMatchingResults over channels and then
     * keep only neighbours whose own channel is in that set. Other references use
     * collectNeighborsByChannel over configuredChannels and keep only neighbours on exactly the
     * reference's frequency with a different normalized BSSID.
     */
    Integer findMaxLevel(WifiScanResultItem reference, Set<Integer> configuredChannels, Set<Integer> channels) {
        Integer maxLevel = null;
        if (wifiUtils.is5Ghz(reference)) {
            List<WifiScanResultItem> matchingChannelNeighbors = collectMatchingResults(reference, channels);
            for (WifiScanResultItem neighbor : matchingChannelNeighbors) {
                if (channels.contains(wifiUtils.getChannel(neighbor))) {
                    // The first qualifying neighbour seeds maxLevel, so the comparison below never
                    // unboxes null.
                    maxLevel = (maxLevel == null) ? neighbor.getLevel() : maxLevel;
                    maxLevel =
                            neighbor.getLevel() > maxLevel ? neighbor.getLevel() : maxLevel;
                }
            }
        } else {
            List<WifiScanResultItem> matchingChannelNeighbors = collectNeighborsByChannel(reference, configuredChannels);
            for (WifiScanResultItem available : matchingChannelNeighbors) {
                // A neighbour on another frequency is dropped here even when its channel overlaps
                // the reference's.
                if (available.getFrequency() == reference.getFrequency() && wifiUtils.frequencyToChannel(reference.getFrequency()) == wifiUtils.frequencyToChannel(available.getFrequency())) {
                    if (isOtherNetwork(reference, available.getBssid())) {
                        maxLevel = (maxLevel == null) ? available.getLevel() : maxLevel;
                        maxLevel = available.getLevel() > maxLevel ?
                                available.getLevel()
                                : maxLevel;
                    }
                }
            }
        }
        return maxLevel;
    }

    /**
     * On API levels above 17, SSIDs are stripped of surrounding double quotes, so Home wrapped in
     * quotes becomes Home. On those levels any other value, including null or an unquoted name,
     * becomes null. Older levels return the value unchanged.
     */
    String unquote(String ssidQuoted) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ssidQuoted != null && ssidQuoted.startsWith("\"") && ssidQuoted.endsWith("\""))
                return ssidQuoted.substring(1, ssidQuoted.length() - 1);
            return null;
        }
        return ssidQuoted;
    }

    /**
     * Returns the other access points broadcasting the reference's SSID, one per normalized BSSID,
     * taken from the current cache.
     */
    List<WifiScanResultItem> findSimilarResults(WifiScanResultItem reference) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        return dedupeBySsid(results, reference);
    }

    /**
     * Keeps results at or above their band's floor: 5 GHz results are tested against levelFiveGhz
     * and all others against level. Example: with level -80 and levelFiveGhz -75, a 5 GHz result
     * at -78 is dropped while a non-5 GHz one at -78 stays.
     */
    List<WifiScanResultItem> filterByLevel(List<WifiScanResultItem> scanResults, int level, int levelFiveGhz) {
        List<WifiScanResultItem> filtered = new ArrayList<>();
        for (WifiScanResultItem result : scanResults) {
            int threshold = wifiUtils.is5Ghz(result) ? levelFiveGhz : level;
            if (result.getLevel() >= threshold) {
                filtered.add(result);
            }
        }
        return filtered;
    }

    /**
     * Returns items whose SSID matches the reference's (ignoring case) and whose normalized BSSID
     * differs from the reference's, one item per normalized BSSID. Output order follows the
     * HashMap, not the input. If the reference BSSID does not normalize, the result is empty.
     */
    List<WifiScanResultItem> dedupeBySsid(List<WifiScanResultItem> input, WifiScanResultItem reference) {
        String targetSsid = reference.getSsid();
        String targetBssid = normalizeBssid(reference.getBssid());
        Map<String, WifiScanResultItem> result = new HashMap<>();
        if (targetBssid != null) {
            for (WifiScanResultItem item : input) {
                String currentBssid = normalizeBssid(item.getBssid());
                if (targetBssid.equalsIgnoreCase(currentBssid)) {
                    continue;
                }
                // The key check comes before the SSID check, so an item with another SSID never
                // claims a key, and a later item with the same key and the target SSID can still
                // be kept.
                if (result.containsKey(currentBssid)) {
                    continue;
                }
                if (item.getSsid().equalsIgnoreCase(targetSsid)) {
                    result.put(currentBssid, item);
                }
            }
        }
        return new ArrayList<>(result.values());
    }

    /**
     * Keeps items that are no more than the band's threshold below the reference. Stronger items
     * give a negative difference and always pass. Example: with reference -50 and threshold 10,
     * -60 stays and -61 is dropped.
     */
    List<WifiScanResultItem> filterWithinRange(List<WifiScanResultItem> scanResults, WifiScanResultItem reference, int maxDifference, int maxDifferenceFiveGhz) {
        List<WifiScanResultItem> filtered = new ArrayList<>();
        for (WifiScanResultItem item : scanResults) {
            int threshold = wifiUtils.is5Ghz(item) ? maxDifferenceFiveGhz : maxDifference;
            if (reference.getLevel() - item.getLevel() <= threshold) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Keeps the first non-5 GHz result per BSSID, keyed by the raw or the normalized BSSID. With
     * normalization, BSSIDs sharing the middle octets collapse to one entry, and every BSSID that
     * fails the pattern maps to the null key, so only the first of those survives. Output order
     * follows the HashMap.
     */
    List<WifiScanResultItem> dedupeByBssid(List<WifiScanResultItem> scanResults, boolean normalized) {
        Map<String, WifiScanResultItem> uniqueResults = new HashMap<>();
        for (WifiScanResultItem result : scanResults) {
            String bssid = result.getBssid();
            if (normalized) {
                bssid = normalizeBssid(bssid);
            }
            if (wifiUtils.is5Ghz(result)) {
                continue;
            }
            if (!uniqueResults.containsKey(bssid)) {
                uniqueResults.put(bssid, result);
            }
        }
        return new ArrayList<>(uniqueResults.values());
    }

    List<WifiScanResultItem> getUniqueResults(boolean normalized) {
        List<WifiScanResultItem> scanResults = scanCache.getValidResults();
        return dedupeByBssid(scanResults, normalized);
    }

    /**
     * Creates one empty list for each channel whose default width (via channelToFrequency then
     * channelWidthForFrequency) equals the reference's channel width, in the channel set's
     * iteration order. pickBestChannel depends on that order when it returns the first empty
     * bucket. A null reference width gives an empty map.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, List<WifiScanResultItem>> createChannelBuckets(WifiScanResultItem reference, Set<Integer> channels) {
        Integer channelWidth = reference.getChannelWidth();
        Map<Integer, List<WifiScanResultItem>> buckets = new LinkedHashMap<>();
        if (channelWidth != null) {
            for (Integer channel : channels) {
                if (channelWidth.equals(wifiUtils.channelWidthForFrequency(wifiUtils.channelToFrequency(channel)))) {
                    buckets.put(channel, new ArrayList<WifiScanResultItem>());
                }
            }
        }
        return buckets;
    }

    /**
     * Compares normalized BSSIDs exactly, case included, unlike the equalsIgnoreCase checks
     * elsewhere. An other BSSID that fails the pattern never counts as a different network. A
     * reference BSSID that fails it makes every well-formed other BSSID count as different.
     */
    boolean isOtherNetwork(WifiScanResultItem reference, String otherBssid) {
        String normalizedOtherBssid = normalizeBssid(otherBssid);
        return normalizedOtherBssid != null && !normalizedOtherBssid.equals(normalizeBssid(reference.getBssid()));
    }

    /**
     * Picks a channel among the standard 2.4 GHz channels for the reference, using only non-5 GHz
     * cached results.
     */
    Pair<Integer, WifiScanResultItem> findNearest(WifiScanResultItem scanResult) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        return pickBestChannel(scanResult, buildFilteredChannelMap(scanResult, results, WiFiChannels.CHANNELS_2GHZ));
    }

    /**
     * 5 GHz counterpart of findNearest, limited to the given channels.
     */
    Pair<Integer, WifiScanResultItem> findNearestInChannels(WifiScanResultItem reference, Set<Integer> channels) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        return pickBestChannel(reference, buildUniqueChannelMap(reference, results, channels));
    }

    /**
     * Returns the first cached result whose SSID equals the unquoted snapshot SSID and whose BSSID
     * equals the snapshot's, both ignoring case. Returns null when none matches or when unquote
     * gives null.
     */
    WifiScanResultItem findMatchingResult(WifiStateReader.WifiSnapshot wifiInfo) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        for (WifiScanResultItem scanResult : results) {
            if (scanResult.getSsid().equalsIgnoreCase(unquote(wifiInfo.getSsid()))
                    && scanResult.getBssid().equalsIgnoreCase(wifiInfo.getBssid())) {
                return scanResult;
            }
        }
        return null;
    }

    /**
     * Accepts only six colon-separated hex octets and returns octets two to five. Example:
     * aa:bb:cc:dd:ee:ff becomes bb:cc:dd:ee. Null, dash-separated or otherwise malformed input
     * returns null. Letter case is kept as given.
     */
    String normalizeBssid(String bssid) {
        if (bssid != null && Pattern.compile("^[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}:[A-Fa-f0-9]{2}$").matcher(bssid).matches()) {
            String[] sealedBssid = bssid.split(":");
            return TextUtils.join(":", Arrays.copyOfRange(sealedBssid, 1, 5));
        }
        return null;
    }

    /**
     * Uses the same band choice as findMaxLevel but returns the neighbour list without the level
     * step.
     */
    List<WifiScanResultItem> selectCandidates(WifiScanResultItem reference, Set<Integer> allChannels, Set<Integer> configuredChannels) {
        if (wifiUtils.is5Ghz(reference)) {
            return collectMatchingResults(reference, allChannels);
        } else {
            return collectNeighborsByChannel(reference, configuredChannels);
        }
    }

    /**
     * Returns null when the result has no channel width, and callers skip such results. The
     * channel number is derived from getOperatingFrequency.
     */
    private WifiAccessPoint5Ghz buildEntry(WifiScanResultItem scanResult, Set<Integer> channels) {
        Integer channelWidth = scanResult.getChannelWidth();
        if (channelWidth != null) {
            int frequency = wifiUtils.getOperatingFrequency(scanResult);
            int channel = wifiUtils.frequencyToChannel(frequency);
            return new WifiAccessPoint5Ghz(scanResult, channelWidth, channel, scanResult.getLevel(), frequency, scanResult.getBssid(), scanResult.getSsid(), channels);
        }
        return null;
    }

    /**
     * Same as buildEntry, but produces the 2.4 GHz wrapper.
     */
    private WifiAccessPoint24Ghz buildItemEntry(WifiScanResultItem scanResult, Set<Integer> channels) {
        Integer channelWidth = scanResult.getChannelWidth();
        if (channelWidth != null) {
            int frequency = wifiUtils.getOperatingFrequency(scanResult);
            int channel = wifiUtils.frequencyToChannel(frequency);
            return new WifiAccessPoint24Ghz(scanResult, channelWidth, channel, scanResult.getLevel(), frequency, scanResult.getBssid(), scanResult.getSsid(), channels);
        }
        return null;
    }

    /**
     * Mirror of dedupeByBssid that keeps only 5 GHz results, with the same first-wins and null-key
     * behaviour.
     */
    List<WifiScanResultItem> dedupeFiveGhz(List<WifiScanResultItem> scanResults, boolean normalized) {
        Map<String, WifiScanResultItem> uniqueResults = new HashMap<>();
        for (WifiScanResultItem result : scanResults) {
            String bssid = result.getBssid();
            if (normalized) {
                bssid = normalizeBssid(bssid);
            }
            if (!wifiUtils.is5Ghz(result)) {
                continue;
            }
            if (!uniqueResults.containsKey(bssid)) {
                uniqueResults.put(bssid, result);
            }
        }
        return new ArrayList<>(uniqueResults.values());
    }

    List<WifiScanResultItem> getFiveGhzResults(boolean normalized) {
        List<WifiScanResultItem> scanResults = scanCache.getValidResults();
        return dedupeFiveGhz(scanResults, normalized);
    }

    /**
     * Counts standard 2.4 GHz channels, among those matching the reference's width, that no other
     * non-5 GHz cached result covers.
     */
    public Integer countIsolated(WifiScanResultItem scanResult) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        Map<Integer, List<WifiScanResultItem>> buckets = buildFilteredChannelMap(scanResult, results, WiFiChannels.CHANNELS_2GHZ);
        List<Integer> emptyChannels = new ArrayList<>();
        for (Map.Entry<Integer, List<WifiScanResultItem>> bucket : buckets.entrySet()) {
            if (bucket.getValue().isEmpty()) {
                emptyChannels.add(bucket.getKey());
            }
        }
        return emptyChannels.size();
    }

    /**
     * Builds 5 GHz wrappers for de-duplicated (normalized) 5 GHz results on the given channels. It
     * then keeps those whose channel list includes the reference's channel and whose normalized
     * BSSID differs from the reference's. A reference without a channel width returns an empty
     * list at once.
     */
    private List<WifiScanResultItem> collectMatchingResults(WifiScanResultItem reference, Set<Integer> channels) {
        Integer wantedChannelWidth = reference.getChannelWidth();
        List<WifiScanResultItem> fiveGhzMatchingChannel = new ArrayList<>();
        if (wantedChannelWidth == null) {
            return fiveGhzMatchingChannel;
        }
        WifiAccessPoint5Ghz entry = buildEntry(reference, channels);
        if (entry == null) {
            return fiveGhzMatchingChannel;
        }
        List<WifiAccessPoint5Ghz> entries = new ArrayList<>();
        List<WifiScanResultItem> fiveGhzResults = getFiveGhzResults(true);
        for (WifiScanResultItem result : fiveGhzResults) {
            int frequency = wifiUtils.getOperatingFrequency(result);
            int channel = wifiUtils.frequencyToChannel(frequency);
            if (!channels.contains(channel)) {
                continue;
            }
            WifiAccessPoint5Ghz fiveGhzAccessPoint = buildEntry(result, channels);
            if (fiveGhzAccessPoint == null) {
                continue;
            }
            entries.add(fiveGhzAccessPoint);
        }
        for (WifiAccessPoint5Ghz accessPoint : entries) {
            if (!accessPoint.channels.contains(entry.channelNumber)) {
                continue;
            }
            WifiScanResultItem other = accessPoint.scanResult;
            String bssid = other.getBssid();
            if (!isOtherNetwork(reference, bssid)) {
                continue;
            }
            // The first qualifying neighbour is taken as is; later ones go through the loop below.
            if (fiveGhzMatchingChannel.isEmpty()) {
                fiveGhzMatchingChannel.add(other);
                continue;
            }
            // Iterates a copy because the loop appends to fiveGhzMatchingChannel. A neighbour is
            // added once, as soon as its normalized BSSID differs from that of at least one match
            // already collected.
            List<WifiScanResultItem> currentFiveGhzMatchingChannel = new ArrayList<>(fiveGhzMatchingChannel);
            for (WifiScanResultItem match : currentFiveGhzMatchingChannel) {
                if (!isOtherNetwork(match, bssid)) {
                    continue;
                }
                if (fiveGhzMatchingChannel.contains(other)) {
                    continue;
                }
                fiveGhzMatchingChannel.add(other);
            }
        }
        entries.remove(entry);
        return fiveGhzMatchingChannel;
    }

    /**
     * Non-5 GHz counterpart of collectMatchingResults. The difference is that each wrapper's
     * channel list is replaced by an overlap list from getOverlappingChannels, chosen by whether a
     * bandwidth-1 entry was seen on channel 3 or 11.
     */
    private List<WifiScanResultItem> collectNeighborsByChannel(WifiScanResultItem reference, Set<Integer> channels) {
        Integer wantedChannelWidth = reference.getChannelWidth();
        List<WifiScanResultItem> twoGhzMatchingChannel = new ArrayList<>();
        if (wantedChannelWidth == null) {
            return twoGhzMatchingChannel;
        }
        WifiAccessPoint24Ghz entry = buildItemEntry(reference, channels);
        if (entry == null) {
            return twoGhzMatchingChannel;
        }
        List<WifiAccessPoint24Ghz> entries = new ArrayList<>();
        Map<Integer, WifiAccessPoint24Ghz> detected = new HashMap<>();
        List<WifiScanResultItem> hotspots = getUniqueResults(true);
        for (WifiScanResultItem hotspot : hotspots) {
            int frequency = wifiUtils.getOperatingFrequency(hotspot);
            int channel = wifiUtils.frequencyToChannel(frequency);
            if (!channels.contains(channel)) {
                continue;
            }
            WifiAccessPoint24Ghz accessPoint = buildItemEntry(hotspot, channels);
            if (accessPoint == null) {
                continue;
            }
            entries.add(accessPoint);
            // Only channels 3 and 11 with bandwidth 1 are recorded. The overlap lookup below
            // queries keys 3 and 11 to set its two flags.
            if (channel != 3 && channel != 11) {
                continue;
            }
            if (accessPoint.bandwidth != 1) {
                continue;
            }
            detected.put(channel, accessPoint);
        }
        // Runs only after the first loop, so the channel 3 and 11 flags reflect every collected
        // entry. Each entry's channels become the overlap list for its own channel, or stay empty
        // when that map has no list for it.
        for (WifiAccessPoint24Ghz accessPoint : entries) {
            accessPoint.channels.clear();
            Map<Integer, List<Integer>> forbiddenChannels = new WiFiUtils().getOverlappingChannels(detected.containsKey(3), detected.containsKey(11));
            List<Integer> forbidden = forbiddenChannels.get(accessPoint.channelNumber);
            if (forbidden != null) {
                accessPoint.channels.addAll(forbidden);
            }
        }
        // Same selection and de-duplication as in collectMatchingResults, tested against the
        // reference's own channel number.
        for (WifiAccessPoint24Ghz accessPoint : entries) {
            if (!accessPoint.channels.contains(entry.channelNumber)) {
                continue;
            }
            WifiScanResultItem other = accessPoint.scanResult;
            String bssid = other.getBssid();
            if (!isOtherNetwork(reference, bssid)) {
                continue;
            }
            if (twoGhzMatchingChannel.isEmpty()) {
                twoGhzMatchingChannel.add(other);
                continue;
            }
            List<WifiScanResultItem> currentTwoGhzMatchingChannel = new ArrayList<>(twoGhzMatchingChannel);
            for (WifiScanResultItem match : currentTwoGhzMatchingChannel) {
                if (!isOtherNetwork(match, bssid)) {
                    continue;
                }
                if (twoGhzMatchingChannel.contains(other)) {
                    continue;
                }
                twoGhzMatchingChannel.add(other);
            }
        }
        entries.remove(entry);
        return twoGhzMatchingChannel;
    }

    /**
     * If the reference's own bucket exists and is empty, returns that channel with no neighbour.
     * Otherwise returns the first empty bucket in map order with no neighbour. Otherwise returns
     * the neighbour with the largest drop from the reference level, that is the weakest one,
     * together with its channel. With no buckets at all it returns the reference's channel and
     * null. Example: reference -40 with neighbours -60 and -80 gives distances 20 and 40, so the
     * -80 neighbour is returned.
     */
    private Pair<Integer, WifiScanResultItem> pickBestChannel(WifiScanResultItem reference, Map<Integer, List<WifiScanResultItem>> buckets) {
        int referenceLevel = reference.getLevel();
        WifiScanResultItem other = null;
        Integer largestDistance = null;
        int channel = wifiUtils.frequencyToChannel(wifiUtils.getOperatingFrequency(reference));
        List<WifiScanResultItem> hotspots = buckets.get(channel);
        if (hotspots != null && hotspots.isEmpty()) {
            return new Pair<>(channel, null);
        }
        for (Map.Entry<Integer, List<WifiScanResultItem>> bucket : buckets.entrySet()) {
            List<WifiScanResultItem> bucketed = bucket.getValue();
            if (bucketed.isEmpty()) {
                return new Pair<>(bucket.getKey(), null);
            }
            for (WifiScanResultItem hotspot : bucketed) {
                int distance = referenceLevel - hotspot.getLevel();
                if (largestDistance == null || distance > largestDistance) {
                    largestDistance = distance;
                    other = hotspot;
                }
            }
        }
        if (other != null) {
            channel = wifiUtils.frequencyToChannel(wifiUtils.getOperatingFrequency(other));
        }
        return new Pair<>(channel, other);
    }

    /**
     * Takes non-5 GHz results unique by raw BSSID and removes any whose normalized BSSID matches
     * the reference's, ignoring case. Each remaining result is filed under every bucket listed in
     * its wrapper's channels. Channels without a bucket are ignored, so one result can land in
     * several buckets.
     */
    private Map<Integer, List<WifiScanResultItem>> buildFilteredChannelMap(WifiScanResultItem reference, List<WifiScanResultItem> results, Set<Integer> channels) {
        List<WifiScanResultItem> uniqueResults = dedupeByBssid(results, false);
        String normalizedReferenceBssid = normalizeBssid(reference.getBssid());
        Iterator<WifiScanResultItem> iterator = uniqueResults.iterator();
        // Removal goes through the iterator so the list can shrink while it is being walked.
        while (iterator.hasNext()) {
            WifiScanResultItem result = iterator.next();
            if (normalizedReferenceBssid != null && normalizedReferenceBssid.equalsIgnoreCase(
                            normalizeBssid(result.getBssid()))) {
                iterator.remove();
            }
        }
        Map<Integer, List<WifiScanResultItem>> buckets = createChannelBuckets(reference, channels);
        for (WifiScanResultItem result : uniqueResults) {
            WifiAccessPoint24Ghz accessPoint = buildItemEntry(result, channels);
            if (accessPoint == null) {
                continue;
            }
            for (Integer channel : accessPoint.channels) {
                List<WifiScanResultItem> bucket = buckets.get(channel);
                if (bucket != null) {
                    bucket.add(result);
                }
            }
        }
        return buckets;
    }

    /**
     * 5 GHz counterpart of buildFilteredChannelMap, built with dedupeFiveGhz and the 5 GHz
     * wrapper.
     */
    private Map<Integer, List<WifiScanResultItem>> buildUniqueChannelMap(WifiScanResultItem reference, List<WifiScanResultItem> results, Set<Integer> channels) {
        List<WifiScanResultItem> uniqueResults = dedupeFiveGhz(results, false);
        String normalizedReferenceBssid = normalizeBssid(reference.getBssid());
        Iterator<WifiScanResultItem> iterator = uniqueResults.iterator();
        while (iterator.hasNext()) {
            WifiScanResultItem scanResult = iterator.next();
            if (normalizedReferenceBssid != null && normalizedReferenceBssid.equalsIgnoreCase(
                            normalizeBssid(scanResult.getBssid()))) {
                iterator.remove();
            }
        }
        Map<Integer, List<WifiScanResultItem>> buckets = createChannelBuckets(reference, channels);
        for (WifiScanResultItem scanResult : uniqueResults) {
            WifiAccessPoint5Ghz entry = buildEntry(scanResult, channels);
            if (entry == null) {
                continue;
            }
            for (Integer channelNumber : entry.channels) {
                List<WifiScanResultItem> bucket = buckets.get(channelNumber);
                if (bucket != null) {
                    bucket.add(scanResult);
                }
            }
        }
        return buckets;
    }

    /**
     * Counts buckets among the given 5 GHz channels that no other 5 GHz cached result covers.
     */
    int countUnmatched(WifiScanResultItem scanResult, Set<Integer> channels) {
        List<WifiScanResultItem> results = scanCache.getValidResults();
        Map<Integer, List<WifiScanResultItem>> buckets = buildUniqueChannelMap(scanResult, results, channels);
        List<Integer> emptyChannels = new ArrayList<>();
        for (Map.Entry<Integer, List<WifiScanResultItem>> bucket : buckets.entrySet()) {
            if (bucket.getValue().isEmpty()) {
                emptyChannels.add(bucket.getKey());
            }
        }
        return emptyChannels.size();
    }


    /**
     * True when some cached result has a different raw BSSID (ignoring case) but the same
     * normalized BSSID, that is, it differs only in the first or last octet. Example:
     * 02:11:22:33:44:55 and 06:11:22:33:44:56 collide. A BSSID that fails the pattern returns
     * false.
     */
    boolean hasSsidCollision(WifiScanResultItem wifiSnapshot) {
        String snapshotBssid = wifiSnapshot.getBssid();
        String normalizedSnapshotBssid = normalizeBssid(snapshotBssid);
        if (normalizedSnapshotBssid != null) {
            List<WifiScanResultItem> results = scanCache.getValidResults();
            for (WifiScanResultItem scanResult : results) {
                String scanBssid = normalizeBssid(scanResult.getBssid());
                if (snapshotBssid == null || snapshotBssid.equalsIgnoreCase(
                    scanResult.getBssid())) {
                    continue;
                }
                if (normalizedSnapshotBssid.equalsIgnoreCase(scanBssid)) {
                    return true;
                }
            }
        }
        return false;
    }

}
