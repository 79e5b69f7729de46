package com.v3d.equalcore.internal.provider.impl.wifi;

import java.util.Set;
import java.util.TreeSet;

/**
 * This is a base class to store wifi APs.
 */
public abstract class WifiAccessPoint {

    final WifiScanResultItem scanResult;

    final int bandwidth;

    final int channelNumber;

    final int signalLevel;

    final int frequency;

    final String bssid;

    // BSSID without its last two characters
    final String bssidPrefix;

    final String ssid;

    /**
     * Sorted set; it is filled by addChannels during construction, so this initializer must stay
     * on the field.
     */
    Set<Integer> channels = new TreeSet<>();

    /**
     * Base constructor
     *
     * @param scanResult  The scan result this access point was built from.
     * @param bandwidth   The network bandwidth in use for communication between the access point and the device.
     * @param channel     The network channel used to communicate between the access point and the device.
     * @param signalLevel The signal level.
     * @param frequency   The network frequency used to communicate between the access point and the device.
     * @param bssid       The mac address of the access point.
     * @param ssid        The public name of the network (eg: box name).
     * @param channels    The available channels.
     */
    WifiAccessPoint(WifiScanResultItem scanResult, int bandwidth, int channel, int signalLevel, int frequency, String bssid, String ssid, Set<Integer> channels) {
        this.scanResult = scanResult;
        this.bandwidth = bandwidth;
        this.channelNumber = channel;
        this.signalLevel = signalLevel;
        this.frequency = frequency;
        this.bssid = bssid;
        // Drops the last two characters, so "aa:bb:cc:dd:ee:ff" gives "aa:bb:cc:dd:ee:". A BSSID
        // shorter than two characters throws here.
        this.bssidPrefix = bssid == null ? null : bssid.substring(0, bssid.length() - 2);
        this.ssid = ssid;
        // Called last so every field the subclass reads is already set.
        addChannels(channels);
    }

    /**
     * Add the channels matching this access point
     *
     * @param wifiChannels Available channels
     */
    abstract void addChannels(Set<Integer> wifiChannels);
}
