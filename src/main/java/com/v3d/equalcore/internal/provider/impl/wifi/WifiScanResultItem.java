package com.v3d.equalcore.internal.provider.impl.wifi;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.os.Build;

import com.v3d.equalcore.internal.utils.WiFiUtils;

import java.lang.reflect.Field;
import java.math.BigInteger;

/**
 * Internal representation of a WiFi AP scan result
 *
 * @internal
 */
public class WifiScanResultItem {
    /**
     * Field represents the measured signal strength in dBm.
     */
    private final int level;

    /**
     * Field represents the BSSID (MAC address) of the wireless AP.
     */
    private final String bssid;

    /**
     * Field represents the SSID (name) of the advertising wireless network.
     */
    private final String ssid;

    /**
     * Field represents the Capabilities of the wireless network, describing the authentication, key management, and
     * encryption schemes supported by the access point.
     */
    private final String capabilities;

    /**
     * Field represents the center frequency in MHz of the channel on which the AP information element was received.
     */
    private final int frequency;

    /**
     * Field represents the Time of the most recent availability to the AP.
     */
    private final Long timestamp;

    /**
     * Field represents the operator friendly name
     */
    private final String operatorFriendlyName;

    private final String venueName;

    private final Integer channelWidth;

    /**
     * Field represents the center frequency of the primary channel around which the AP operates.
     */
    private final Integer centerFreq0;

    private final Integer centerFreq1;

    /**
     * Field represents the Last connected devices
     */
    private Integer connectedDevices;

    /**
     * Field represents the occupation of the spectrum
     */
    private Double spectralOccupancy;

    /**
     * Constructor
     * @param bssid BSSID (MAC address) of the wireless network.
     * @param ssid SSID (name) of the advertising wireless network.
     * @param capabilities Capabilities of the wireless network, describing the authentication, key management, and
     *                     encryption schemes supported by the access point.
     * @param centerFreq0 Center frequency of the primary channel around which the access point operates.
     * @param centerFreq1 Center frequency of the secondary channel around which the access point operates.
     * @param channelWidth Signal bandwidth in MHz, reported by the access point.
     * @param frequency Center frequency in MHz of the channel on which the access point information element was received.
     * @param level Measured signal strength in dBm.
     * @param operatorFriendlyName Operator friendly name from Hotspot 2.0 Passpoint APs.
     * @param timestamp Time of the most recent availability to the access point.
     * @param venueName Name of the venue for Hotspot 2.0 Passpoint APs.
     * @param connectedDevices Last connected devices
     * @param spectralOccupancy occupation of the spectrum
     */
    WifiScanResultItem(
        String bssid,
        String ssid,
        String capabilities,
        Integer centerFreq0,
        Integer centerFreq1,
        Integer channelWidth,
        int frequency,
        int level,
        String operatorFriendlyName,
        Long timestamp,
        String venueName,
        Integer connectedDevices,
        Double spectralOccupancy,
        WiFiUtils wifiUtils,
        int buildSDKVersion
    ) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.capabilities = capabilities;
        this.frequency = frequency;
        this.level = level;
        this.connectedDevices = connectedDevices;
        this.spectralOccupancy = spectralOccupancy;
        // From API 23 the reported widths and center frequencies are used. Non-positive center
        // values are treated as absent. When the reported width disagrees with the default width
        // for centerFreq0, the center frequency is recomputed from the primary frequency.
        if (buildSDKVersion >= 23) {
            this.centerFreq1 = (centerFreq1 == null || centerFreq1 <= 0) ? null : centerFreq1;
            // String.valueOf turns a null into the text "null", not a null field.
            this.operatorFriendlyName = String.valueOf(operatorFriendlyName);
            this.venueName = String.valueOf(venueName);
            if (centerFreq0 != null) {
                Integer defaultWidth = wifiUtils.channelWidthForFrequency(centerFreq0);
                if (defaultWidth != null) {
                    if (channelWidth != null && channelWidth.equals(defaultWidth)) {
                        this.centerFreq0 = centerFreq0 <= 0 ? null : centerFreq0;
                    } else if (channelWidth != null) {
                        this.centerFreq0 = wifiUtils.computeCenterFrequency(frequency, channelWidth);
                    } else {
                        this.centerFreq0 = centerFreq0;
                    }
                } else {
                    this.centerFreq0 = centerFreq0 <= 0 ? null : centerFreq0;
                }
            } else {
                this.centerFreq0 = null;
            }
            this.channelWidth = channelWidth;
        } else {
            // Before API 23 the width and center frequency are derived from the primary frequency
            // alone.
            this.channelWidth = wifiUtils.channelWidthForFrequency(frequency);
            this.centerFreq0 =
                this.channelWidth != null ? wifiUtils.computeCenterFrequency(frequency, this.channelWidth) : null;
            this.centerFreq1 = null;
            this.operatorFriendlyName = null;
            this.venueName = null;
        }
        this.timestamp = timestamp;
    }

    /**
     * Factory method to build the WifiScanResult instance
     */
    static WifiScanResultItem fromScanResult(ScanResult scanResult, WiFiUtils wifiUtils) {
        int buildSDKVersion = Build.VERSION.SDK_INT;
        if (buildSDKVersion >= Build.VERSION_CODES.M) {
            return new WifiScanResultItem(
                scanResult.BSSID,
                scanResult.SSID,
                scanResult.capabilities,
                scanResult.centerFreq0,
                scanResult.centerFreq1,
                scanResult.channelWidth,
                scanResult.frequency,
                scanResult.level,
                String.valueOf(scanResult.operatorFriendlyName),
                scanResult.timestamp,
                String.valueOf(scanResult.venueName),
                extractChannel(scanResult),
                extractSpectralOccupancy(scanResult),
                wifiUtils,
                buildSDKVersion
            );
        } else {
            return new WifiScanResultItem(
                scanResult.BSSID,
                scanResult.SSID,
                scanResult.capabilities,
                null,
                null,
                null,
                scanResult.frequency,
                scanResult.level,
                null,
                scanResult.timestamp,
                null,
                extractChannel(scanResult),
                extractSpectralOccupancy(scanResult),
                wifiUtils,
                buildSDKVersion
            );
        }
    }

    /**
     * Try to extract the connected devices count from the information element with id 11
     * of the {@link ScanResult} instance using reflection
     * @return Value or null if not extracted
     */
    @SuppressLint("PrivateApi")
    private static Integer extractChannel(ScanResult scanResult) {
        try {
            // informationElements is read by reflection; any failure is swallowed and yields null.
            Field informationElementsField = Class.forName("android.net.wifi.ScanResult").getField("informationElements");

            Class<?> wifiInformationElementClass = Class.forName("android.net.wifi.ScanResult$InformationElement");
            // Get the array informationElement
            Object[] informationElements = (Object[]) informationElementsField.get(scanResult);

            Field bytesField = wifiInformationElementClass.getField("bytes");
            Field idField = wifiInformationElementClass.getField("id");

            if (informationElements != null) {
                for (Object obj : informationElements) {

                    byte[] bytes = (byte[]) bytesField.get(obj);
                    Integer id = (Integer) idField.get(obj);

                    // Unboxing the id throws if it is null, which the catch absorbs and turns into
                    // a null result.
                    if (bytes != null && id == 11) {
                        if (bytes.length == 4 || bytes.length == 5) {
                            // Takes the first payload byte as an unsigned value. For example, 0x0A
                            // gives 10.
                            return new BigInteger(String.format("%02x", bytes[0]), 16).intValue();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }


    @SuppressLint("PrivateApi")
    private static Double extractSpectralOccupancy(ScanResult scanResult) {
        try {
            Field informationElementsField = Class.forName("android.net.wifi.ScanResult").getField("informationElements");
            Class<?> wifiInformationElementClass = Class.forName("android.net.wifi.ScanResult$InformationElement");
            // Get the array informationElement
            Object[] informationElements = (Object[]) informationElementsField.get(scanResult);

            Field bytesField = wifiInformationElementClass.getField("bytes");
            Field idField = wifiInformationElementClass.getField("id");

            if (informationElements != null) {
                for (Object obj : informationElements) {

                    byte[] bytes = (byte[]) bytesField.get(obj);
                    Integer id = (Integer) idField.get(obj);

                    if (bytes != null && id == 11) {
                        if (bytes.length == 4 || bytes.length == 5) {
                            // Scales the third payload byte from 0–255 to a percentage. For
                            // example, 0x80 gives 128 × 100 / 255 ≈ 50.2.
                            return (double) (bytes[2] & 0xFF) * 100 / 255;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * <p> Compare the AP with another one</p>
     * @param o, the other AP
     * @return True is the bssid and the ssid are the same
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || WifiScanResultItem.class != o.getClass())
            return false;
        WifiScanResultItem that = (WifiScanResultItem) o;
        // Identity is BSSID plus SSID, compared case-sensitively. Both must be non-null or equals
        // and hashCode throw.
        return bssid.equals(that.bssid) && ssid.equals(that.ssid);
    }

    /**
     * Each result will be hashed with bssid and the ssid
     */
    @Override
    public int hashCode() {
        int result = bssid.hashCode();
        result = 31 * result + ssid.hashCode();
        return result;
    }

    /**
     * @return The BSSID of the AP
     */
    public String getBssid() {
        return bssid;
    }

    /**
     * @return The SSID of the AP
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * @return The frequency of the AP
     */
    public int getFrequency() {
        return frequency;
    }

    /**
     * @return The level of the AP
     */
    public int getLevel() {
        return level;
    }

    public Integer getConnectedDevices() {
        return connectedDevices;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Integer getCenterFreq0() {
        return centerFreq0;
    }

    /**
     * @return The spectral occupancy of the AP
     */
    public Double getSpectralOccupancy() {
        return spectralOccupancy;
    }

    /**
     * @return The channel width of the AP
     */
    Integer getChannelWidth() {
        return channelWidth;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WifiScanResultItem{");
        sb.append("mScanResult=").append((Object) null);
        sb.append(", mBSSID='").append(bssid).append('\'');
        sb.append(", mSSID='").append(ssid).append('\'');
        sb.append(", mCapabilities='").append(capabilities).append('\'');
        sb.append(", mCenterFreq0=").append(centerFreq0);
        sb.append(", mCenterFreq1=").append(centerFreq1);
        sb.append(", mChannelWidth=").append(channelWidth);
        sb.append(", mFrequency=").append(frequency);
        sb.append(", mLevel=").append(level);
        sb.append(", mOperatorFriendlyName='").append(operatorFriendlyName).append('\'');
        sb.append(", mTimestamp=").append(timestamp);
        sb.append(", mVenueName='").append(venueName).append('\'');
        sb.append(", mConnectedDevices=").append(connectedDevices);
        sb.append(", mSpectralOccupancy=").append(spectralOccupancy);
        sb.append('}');
        return sb.toString();
    }
}
