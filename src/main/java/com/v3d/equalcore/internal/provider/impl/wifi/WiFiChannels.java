package com.v3d.equalcore.internal.provider.impl.wifi;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

/**
 * The Wi-Fi channels that access point scans cover when no channel list is configured (the 2.4 GHz
 * channels 1 to 14 and the 20 MHz channels of the 5 GHz band), and the 2.4 GHz channels alone.
 */
public final class WiFiChannels {

    public static final Set<Integer> DEFAULT_CHANNELS = Collections.unmodifiableSet(new TreeSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            36, 40, 44, 48, 52, 56, 60, 64, 100, 104, 108, 112, 116, 120, 124, 128, 132, 136, 140, 144,
            149, 153, 157, 161, 165)));

    /** The channels of the 2.4 GHz band, 1 to 14. */
    public static final Set<Integer> CHANNELS_2GHZ = Collections.unmodifiableSet(new TreeSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14)));

    private WiFiChannels() {
    }
}
