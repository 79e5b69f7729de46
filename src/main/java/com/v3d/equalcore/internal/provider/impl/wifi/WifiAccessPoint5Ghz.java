package com.v3d.equalcore.internal.provider.impl.wifi;

import com.v3d.equalcore.internal.utils.WiFiUtils;

import java.util.List;
import java.util.Set;

/**
 * Access point on the 5 GHz band.
 */
public class WifiAccessPoint5Ghz extends WifiAccessPoint {

    /**
     * Constructor.
     *
     * @param scanResult  The scan result this access point was built from.
     * @param bandwidth   The network bandwidth in use for communication between the access point and the device.
     * @param channel     The network channel of the access point.
     * @param signalLevel The signal level.
     * @param frequency   The network frequency used to communicate between the access point and the device.
     * @param bssid       The mac address of the access point.
     * @param ssid        The public name of the network (eg: box name).
     * @param channels    The available channels.
     */
    WifiAccessPoint5Ghz(WifiScanResultItem scanResult, int bandwidth, int channel, int signalLevel, int frequency, String bssid, String ssid, Set<Integer> channels) {
        super(scanResult, bandwidth, channel, signalLevel, frequency, bssid, ssid, channels);
    }

    @Override
    protected void addChannels(Set<Integer> wifiChannels) {
        // Only a channel that appears in the scanned set is expanded; this runs from the base
        // constructor, before subclass fields are assigned.
        if (wifiChannels.contains(channelNumber)) {
            // A channel with no entry in the 5 GHz map adds nothing rather than failing.
            List<Integer> possibleChannels = WiFiUtils.channelMap5Ghz.get(channelNumber);
            if (possibleChannels != null) {
                channels.addAll(possibleChannels);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a 2.4 GHz point with the same fields is never equal to this one.
        if (o == null || WifiAccessPoint5Ghz.class != o.getClass()) return false;

        WifiAccessPoint5Ghz that = (WifiAccessPoint5Ghz) o;

        if (bandwidth != that.bandwidth) return false;
        if (channelNumber != that.channelNumber) return false;
        if (frequency != that.frequency) return false;
        // Uses the BSSID prefix, so points differing only in their last two BSSID characters are
        // equal; signal level and scan result are ignored.
        if (bssidPrefix != null ? !bssidPrefix.equals(that.bssidPrefix) : that.bssidPrefix != null)
            return false;
        return ssid != null ? ssid.equals(that.ssid) : that.ssid == null;
    }

    @Override
    public int hashCode() {
        // Same field set as equals, which keeps equal objects hashing alike.
        int result = bandwidth;
        result = 31 * result + channelNumber;
        result = 31 * result + frequency;
        result = 31 * result + (bssidPrefix != null ? bssidPrefix.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WifiAccessPoint5GHz{" +
                "mBandwidth=" + bandwidth +
                ", mChannelNumber=" + channelNumber +
                ", mSignalLevel=" + signalLevel +
                ", mFrequency=" + frequency +
                ", mBSSID='" + bssid + '\'' +
                ", mSSID='" + ssid + '\'' +
                '}';
    }
}
