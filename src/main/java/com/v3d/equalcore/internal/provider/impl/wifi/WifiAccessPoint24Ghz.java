package com.v3d.equalcore.internal.provider.impl.wifi;

import com.v3d.equalcore.internal.utils.WiFiUtils;

import java.util.List;
import java.util.Set;

/**
 * Access point on the 2.4 GHz band.
 */
public class WifiAccessPoint24Ghz extends WifiAccessPoint {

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
    WifiAccessPoint24Ghz(WifiScanResultItem scanResult, int bandwidth, int channel, int signalLevel, int frequency, String bssid, String ssid, Set<Integer> channels) {
        super(scanResult, bandwidth, channel, signalLevel, frequency, bssid, ssid, channels);
    }

    @Override
    protected void addChannels(Set<Integer> wifiChannels) {
        // Only a channel that appears in the scanned set is expanded; otherwise channels stays
        // empty. This runs from the base constructor, so subclass fields are not yet assigned
        // here.
        if (wifiChannels.contains(channelNumber)) {
            // A channel with no entry in the 2.4 GHz map adds nothing rather than failing.
            List<Integer> possibleChannels = WiFiUtils.channelMap24Ghz.get(channelNumber);
            if (possibleChannels != null) {
                channels.addAll(possibleChannels);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a 5 GHz point with the same fields is never equal to this one.
        if (o == null || WifiAccessPoint24Ghz.class != o.getClass()) return false;

        WifiAccessPoint24Ghz that = (WifiAccessPoint24Ghz) o;

        if (bandwidth != that.bandwidth) return false;
        if (channelNumber != that.channelNumber) return false;
        if (frequency != that.frequency) return false;
        // Compares the BSSID prefix, not the full BSSID, so two points differing only in their
        // last two characters are equal. signalLevel and scanResult are left out.
        if (bssidPrefix != null ? !bssidPrefix.equals(that.bssidPrefix) : that.bssidPrefix != null)
            return false;
        return ssid != null ? ssid.equals(that.ssid) : that.ssid == null;
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals; changing one without the other breaks hashed
        // collections.
        int result = bandwidth;
        result = 31 * result + channelNumber;
        result = 31 * result + frequency;
        result = 31 * result + (bssidPrefix != null ? bssidPrefix.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WifiAccessPoint24Ghz{" +
                "mBandwidth=" + bandwidth +
                ", mChannelNumber=" + channelNumber +
                ", mSignalLevel=" + signalLevel +
                ", mFrequency=" + frequency +
                ", mBSSID='" + bssid + '\'' +
                ", mSSID='" + ssid + '\'' +
                '}';
    }
}
