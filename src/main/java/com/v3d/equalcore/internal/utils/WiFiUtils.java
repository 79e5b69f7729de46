package com.v3d.equalcore.internal.utils;

import android.net.wifi.ScanResult;

import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanResultItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wi-Fi channel arithmetic for the Wi-Fi provider: channel and frequency conversion, the channel
 * width codes of {@link ScanResult} (0 = 20 MHz, 1 = 40 MHz, 2 = 80 MHz, 3 = 160 MHz, 4 = 80+80 MHz),
 * bonded channel centres, overlapping channels and the distance estimate from the signal level.
 */
public class WiFiUtils {

    /**
     * 2.4 GHz channel number to the channels whose 22 MHz wide spectrum overlaps it (itself included).
     */
    public static final Map<Integer, List<Integer>> channelMap24Ghz;

    /**
     * 5 GHz channel number (a 20 MHz channel or the centre of a 40/80/160 MHz block) to the 20 MHz
     * channels that it covers.
     */
    public static final Map<Integer, List<Integer>> channelMap5Ghz;

    /** 20 MHz channels of the 5 GHz band. */
    private static final int[] CHANNELS_5GHZ_20 = {36, 40, 44, 48, 52, 56, 60, 64, 100, 104, 108, 112, 116, 120, 124, 128, 132, 136, 140, 144, 149, 153, 157, 161, 165};
    /** Centre channels of the 40 MHz blocks of the 5 GHz band. */
    private static final int[] CENTERS_5GHZ_40 = {38, 46, 54, 62, 102, 110, 118, 126, 134, 142, 151, 159};
    /** Centre channels of the 80 MHz blocks of the 5 GHz band. */
    private static final int[] CENTERS_5GHZ_80 = {42, 58, 106, 122, 138, 155};
    /** Centre channels of the 160 MHz blocks of the 5 GHz band. */
    private static final int[] CENTERS_5GHZ_160 = {50, 114};

    static {
        Map<Integer, List<Integer>> map24 = new HashMap<>();
        for (int channel = 1; channel <= 14; channel++) {
            List<Integer> overlapping = new ArrayList<>();
            for (int other = 1; other <= 14; other++) {
                if (Math.abs(channelToFrequency(other) - channelToFrequency(channel)) < 22) {
                    overlapping.add(other);
                }
            }
            map24.put(channel, Collections.unmodifiableList(overlapping));
        }
        channelMap24Ghz = Collections.unmodifiableMap(map24);

        Map<Integer, List<Integer>> map5 = new HashMap<>();
        for (int channel : CHANNELS_5GHZ_20) {
            map5.put(channel, Collections.singletonList(channel));
        }
        addBlocks(map5, CENTERS_5GHZ_40, 2);
        addBlocks(map5, CENTERS_5GHZ_80, 6);
        addBlocks(map5, CENTERS_5GHZ_160, 14);
        channelMap5Ghz = Collections.unmodifiableMap(map5);
    }

    private static void addBlocks(Map<Integer, List<Integer>> map, int[] centers, int halfSpan) {
        for (int center : centers) {
            List<Integer> covered = new ArrayList<>();
            for (int channel : CHANNELS_5GHZ_20) {
                if (channel >= center - halfSpan && channel <= center + halfSpan) {
                    covered.add(channel);
                }
            }
            map.put(center, Collections.unmodifiableList(covered));
        }
    }

    /**
     * @return the channel number of a 2.4, 5 or 6 GHz frequency in MHz, or -1 when it is in none
     */
    public int frequencyToChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        } else if (frequency >= 2412 && frequency < 2484) {
            return (frequency - 2407) / 5;
        } else if (frequency >= 5160 && frequency <= 5885) {
            return (frequency - 5000) / 5;
        } else if (frequency >= 5955 && frequency <= 7115) {
            return (frequency - 5950) / 5;
        }
        return -1;
    }

    /**
     * @return the centre frequency in MHz of a 2.4 or 5 GHz channel
     */
    public static int channelToFrequency(int channel) {
        if (channel == 14) {
            return 2484;
        } else if (channel >= 1 && channel < 14) {
            return 2407 + channel * 5;
        }
        return 5000 + channel * 5;
    }

    /**
     * @return true when the result is on the 5 GHz band
     */
    public boolean is5Ghz(WifiScanResultItem item) {
        return is5GhzFrequency(item.getFrequency());
    }

    /**
     * Same as {@link #is5Ghz(WifiScanResultItem)}.
     */
    public boolean is5GHz(WifiScanResultItem item) {
        return is5Ghz(item);
    }

    private static boolean is5GhzFrequency(int frequency) {
        return frequency >= 4900 && frequency < 5925;
    }

    /**
     * @return 2 for the 2.4 GHz band, 5 for the 5 GHz band, 6 for the 6 GHz band, null for another frequency
     */
    public Integer getBand(int frequency) {
        if (frequency >= 2400 && frequency < 2500) {
            return 2;
        } else if (is5GhzFrequency(frequency)) {
            return 5;
        } else if (frequency >= 5925 && frequency <= 7125) {
            return 6;
        }
        return null;
    }

    /**
     * @return the primary frequency of the result in MHz
     */
    public int getFrequency(WifiScanResultItem item) {
        return item.getFrequency();
    }

    /**
     * @return the frequency the access point operates on: the centre of its bonded channels when known, else its primary frequency
     */
    public int getOperatingFrequency(WifiScanResultItem item) {
        Integer center = item.getCenterFreq0();
        return (center != null && center > 0) ? center : item.getFrequency();
    }

    /**
     * @return the channel the access point operates on, see {@link #getOperatingFrequency(WifiScanResultItem)}
     */
    public Integer getChannel(WifiScanResultItem item) {
        return frequencyToChannel(getOperatingFrequency(item));
    }

    /**
     * @return the width code of the block whose centre is this frequency (20 MHz for a plain channel), or null for an unknown 5 GHz frequency
     */
    public Integer channelWidthForFrequency(int frequency) {
        int channel = frequencyToChannel(frequency);
        if (channel < 0) {
            return null;
        }
        if (!is5GhzFrequency(frequency)) {
            return ScanResult.CHANNEL_WIDTH_20MHZ;
        }
        if (contains(CHANNELS_5GHZ_20, channel)) {
            return ScanResult.CHANNEL_WIDTH_20MHZ;
        } else if (contains(CENTERS_5GHZ_40, channel)) {
            return ScanResult.CHANNEL_WIDTH_40MHZ;
        } else if (contains(CENTERS_5GHZ_80, channel)) {
            return ScanResult.CHANNEL_WIDTH_80MHZ;
        } else if (contains(CENTERS_5GHZ_160, channel)) {
            return ScanResult.CHANNEL_WIDTH_160MHZ;
        }
        return null;
    }

    /**
     * @return the centre frequency of the block of the given width code that holds the primary frequency,
     * the primary frequency itself for 20 MHz or when no block holds it
     */
    public Integer computeCenterFrequency(int frequency, int channelWidth) {
        int channel = frequencyToChannel(frequency);
        int[] centers;
        int halfSpan;
        switch (channelWidth) {
            case ScanResult.CHANNEL_WIDTH_40MHZ:
                centers = CENTERS_5GHZ_40;
                halfSpan = 2;
                break;
            case ScanResult.CHANNEL_WIDTH_80MHZ:
            case ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                centers = CENTERS_5GHZ_80;
                halfSpan = 6;
                break;
            case ScanResult.CHANNEL_WIDTH_160MHZ:
                centers = CENTERS_5GHZ_160;
                halfSpan = 14;
                break;
            default:
                return frequency;
        }
        if (!is5GhzFrequency(frequency)) {
            return frequency;
        }
        for (int center : centers) {
            if (channel >= center - halfSpan && channel <= center + halfSpan) {
                return channelToFrequency(center);
            }
        }
        return frequency;
    }

    /**
     * Same as {@link #computeCenterFrequency(int, int)} for boxed values.
     */
    public Integer getCenterFrequency(Integer frequency, Integer channelWidth) {
        if (frequency == null) {
            return null;
        }
        return channelWidth == null ? frequency : computeCenterFrequency(frequency, channelWidth);
    }

    /**
     * @return the bandwidth in MHz of a width code, or null when unknown
     */
    public Integer getBandwidth(Integer channelWidth) {
        if (channelWidth == null) {
            return null;
        }
        switch (channelWidth) {
            case ScanResult.CHANNEL_WIDTH_20MHZ:
                return 20;
            case ScanResult.CHANNEL_WIDTH_40MHZ:
                return 40;
            case ScanResult.CHANNEL_WIDTH_80MHZ:
                return 80;
            case ScanResult.CHANNEL_WIDTH_160MHZ:
            case ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                return 160;
            default:
                return null;
        }
    }

    /**
     * Estimates the distance in metres to an access point with the free-space path loss model.
     *
     * @return the distance, or null when the frequency is unknown
     */
    public Double calculateDistance(int rssi, int frequency) {
        if (frequency <= 0) {
            return null;
        }
        double exponent = (27.55 - (20 * Math.log10(frequency)) + Math.abs(rssi)) / 20.0;
        return Math.pow(10.0, exponent);
    }

    /**
     * Overlapping 2.4 GHz channels, widened by the 40 MHz blocks in use: the low block (channels 1 to 5)
     * and the high block (channels 9 to 13).
     *
     * @param lowBlockBonded true when a 40 MHz access point uses the low block
     * @param highBlockBonded true when a 40 MHz access point uses the high block
     * @return channel number to the channels it interferes with
     */
    public Map<Integer, List<Integer>> getOverlappingChannels(boolean lowBlockBonded, boolean highBlockBonded) {
        Map<Integer, List<Integer>> overlapping = new HashMap<>();
        for (Map.Entry<Integer, List<Integer>> entry : channelMap24Ghz.entrySet()) {
            List<Integer> channels = new ArrayList<>(entry.getValue());
            if (lowBlockBonded) {
                widen(channels, entry.getKey(), 1, 5);
            }
            if (highBlockBonded) {
                widen(channels, entry.getKey(), 9, 13);
            }
            overlapping.put(entry.getKey(), channels);
        }
        return overlapping;
    }

    private static void widen(List<Integer> channels, int channel, int first, int last) {
        List<Integer> block = new ArrayList<>();
        boolean touches = false;
        for (int c = first; c <= last; c++) {
            block.add(c);
            touches |= channelMap24Ghz.get(c).contains(channel);
        }
        if (touches) {
            for (Integer c : block) {
                if (!channels.contains(c)) {
                    channels.add(c);
                }
            }
        }
    }

    private static boolean contains(int[] values, int value) {
        return Arrays.binarySearch(values, value) >= 0;
    }
}
