package com.v3d.android.library.gateway.model.raw;

/**
 * General information about devices<br>
 */
public class RawGatewayDevice {

    /**
     * Enumeration to present all the different possibilities for the Link type of the current gateway
     */
    public enum LinkType {
        UNKNOWN, ETHERNET, WIFI, PLC;
    }

    /**
     * Host name.
     */
    public final String mHostname;
    /**
     * Link type.
     */
    public final LinkType mLinkType;
    /**
     * IP address.
     */
    public final String mIpAddress;
    /**
     * MAC address.
     */
    public final String mMacAddress;
    /**
     * Wireless information
     */
    public final RawWirelessInformation mWirelessInformation;

    /**
     * Every argument is stored as given with no null check, so any field, including the wireless
     * information, may be null.
     */
    public RawGatewayDevice(String hostname, LinkType linkType, String ipAddress, String macAddress, RawWirelessInformation wirelessInformation) {
        mHostname = hostname;
        mLinkType = linkType;
        mIpAddress = ipAddress;
        mMacAddress = macAddress;
        mWirelessInformation = wirelessInformation;
    }

    /**
     * Built from the fields in declaration order; wireless information is rendered through its own
     * toString.
     */
    @Override
    public String toString() {
        return "RawGatewayDevice{" +
                "mHostname='" + mHostname + '\'' +
                ", mLinkType=" + mLinkType +
                ", mIpAddress='" + mIpAddress + '\'' +
                ", mMacAddress='" + mMacAddress + '\'' +
                ", mWirelessInformation=" + mWirelessInformation +
                '}';
    }
}
