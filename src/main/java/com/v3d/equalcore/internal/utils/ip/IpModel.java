package com.v3d.equalcore.internal.utils.ip;

import com.v3d.equalcore.internal.kpi.enums.EQIpProtocol;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

/**
 * What one IP lookup answered: the public IP address seen by the server and the internet service
 * provider behind it. Either may be null when the lookup did not ask for it. It is also the event
 * that the Wi-Fi provider hands to the subscribers of the public IP.
 */
public class IpModel implements EQKpiEventInterface {

    private static final long serialVersionUID = 1L;

    private final String publicIpAddress;
    private final String internetServiceProvider;
    private final long timestamp;

    public IpModel(String publicIpAddress, String internetServiceProvider) {
        this.publicIpAddress = publicIpAddress;
        this.internetServiceProvider = internetServiceProvider;
        this.timestamp = System.currentTimeMillis();
    }

    public String getPublicIpAddress() {
        return publicIpAddress;
    }

    /**
     * The protocol of the public address, read from its text: a colon only appears in IPv6
     * addresses. No address gives UNKNOWN.
     */
    public EQIpProtocol getPublicProtocolIpAddress() {
        if (publicIpAddress == null || publicIpAddress.isEmpty()) {
            return EQIpProtocol.UNKNOWN;
        }
        return publicIpAddress.indexOf(':') >= 0 ? EQIpProtocol.VERSION_6 : EQIpProtocol.VERSION_4;
    }

    public String getInternetServiceProvider() {
        return internetServiceProvider;
    }

    /**
     * @return the time of the lookup
     */
    @Override
    public long getDate() {
        return timestamp;
    }

    /**
     * @return the key of the public address protocol
     */
    @Override
    public int getIntValue() {
        return getPublicProtocolIpAddress().getKey();
    }

    /**
     * @return the public IP address
     */
    @Override
    public String formatString() {
        return publicIpAddress;
    }

    @Override
    public String toString() {
        return "IpModel{publicIpAddress=" + publicIpAddress + ", internetServiceProvider=" + internetServiceProvider + ", timestamp=" + timestamp + '}';
    }
}
