/*
 * Immutable record of the gateway's identity and line setup: serial, model, firmware, uptime,
 * reboot count, line technology, DNS servers and IP address. Every value is set once by the
 * constructor and may be null, since the counters are boxed Integers and nothing is validated.
 */
package com.v3d.android.library.gateway.model.raw;

/**
 * General information about the gateway<br>
 */
public class RawGatewayInformation {

    /**
     * All the possibles line type
     */
    public enum RawLineType {
            /**
             * The constants mix broad families such as XDSL with specific variants such as VDSL2,
             * so which one a line gets depends on the code that builds this object.
             */
            UNKNOWN, FTTH, XDSL, FTTLA, ADSL, ADSL2, ADSL2PLUS, VDSL, VDSL2
    }

    /**
     * Serial number.
     */
    public final String serialNumber;

    /**
     * Model.
     */
    public final String model;

    /**
     * Software version.
     */
    public final String firmwareVersion;

    /**
     * Uptime.
     */
    public final Integer uptime;

    /**
     * Reboot number.
     */
    public final Integer rebootNumber;

    /**
     * Line type.
     */
    public final RawLineType lineType;

    /**
     * Primary DNS server.
     */
    public final String primaryDnsServer;

    /**
     * Secondary DNS server.
     */
    public final String secondaryDnsServer;

    /**
     * IP address
     */
    public final String ipAddress;

    /**
     * Arguments are taken in field order with no checks, and the DNS servers and IP address are
     * kept as plain text, not parsed.
     */
    public RawGatewayInformation(String serialNumber, String model, String firmwareVersion, Integer uptime, Integer rebootNumber, RawLineType lineType, String primaryDnsServer, String secondaryDnsServer, String ipAddress) {
        this.serialNumber = serialNumber;
        this.model = model;
        this.firmwareVersion = firmwareVersion;
        this.uptime = uptime;
        this.rebootNumber = rebootNumber;
        this.lineType = lineType;
        this.primaryDnsServer = primaryDnsServer;
        this.secondaryDnsServer = secondaryDnsServer;
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        // Labels carry an m prefix that the field names lack, and string values are wrapped in
        // single quotes, so an empty value shows as '' and a missing one as 'null'.
        return "RawGatewayInformation{" +
                "mSerialNumber='" + serialNumber + '\'' +
                ", mModel='" + model + '\'' +
                ", mFirmwareVersion='" + firmwareVersion + '\'' +
                ", mUptime=" + uptime +
                ", mRebootNumber=" + rebootNumber +
                ", mLineType=" + lineType +
                ", mPrimaryDnsServer='" + primaryDnsServer + '\'' +
                ", mSecondaryDnsServer='" + secondaryDnsServer + '\'' +
                ", mIpAddress='" + ipAddress + '\'' +
                '}';
    }
}
