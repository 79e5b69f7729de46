/*
 * Holds the box type, protocol and address from which a gateway data fetcher is created, and
 * compares instances by those three values. BoxType maps a case-insensitive string to a box model
 * and lists the host names to try for it. Protocol supplies the URL scheme string, which is also
 * what its toString returns.
 */
package com.v3d.android.library.gateway.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * This class is used to contain all configuration used to create a {@link com.v3d.android.library.gateway.model.abstracts.GatewayDataFetcher}.
 */
public class GatewayDataFetcherConfiguration {


    /**
     * The protocol
     */
    public Protocol mProtocol;
    /**
     * The gateway IP address (IP address, host name, ip6 address, etc...)
     */
    public String mAddress;
    /**
     * The box type
     */
    public BoxType mType;


    /**
     * Values are stored as given; equals and hashCode need the type and protocol to be non-null,
     * while the address may be null.
     */
    public GatewayDataFetcherConfiguration(BoxType type, Protocol protocol, String address) {
        mType = type;
        mProtocol = protocol;
        mAddress = address;
    }

    /**
     * The type of the box
     */
    public enum BoxType {

        BBOX("bbox"),

        BBOX_DIGEST("bbox_digest"),

        LIVEBOX("mib4");

        public String value;

        BoxType(String value) {
            this.value = value;
        }

        /**
         * Matches ignoring case, so "MIB4" yields LIVEBOX; an unknown or null string returns null.
         */
        public static BoxType getBoxType(String value) {
            for (BoxType b : BoxType.values()) {
                if (b.value.equalsIgnoreCase(value)) {
                    return b;
                }
            }

            return null;
        }

        /**
         * Each call builds a new mutable list, so callers may change it; a null type throws from
         * the switch.
         */
        public static ArrayList<String> getUrlsFromBoxType(BoxType boxType) {

            switch (boxType) {
                case BBOX:
                case BBOX_DIGEST:
                    // Both Bbox variants share the same single host.
                    return new ArrayList<String>(Collections.singletonList("router.example"));
                case LIVEBOX:
                    return new ArrayList<String>(
                            Arrays.asList(  "livebox",
                                            "liveboxfibra",
                                            "funbox",
                                            "internetbox",
                                            "internetbox.home",
                                            "internet.o2",
                                            "myhome", "myhomev6"));
                default:
                    return new ArrayList<>();
            }
        }
    }

    /**
     * The component communication protocol
     */
    public enum Protocol {
        /**
         * Use HTTP
         */
        HTTP("http"),
        /**
         * Use HTTPS
         */
        HTTPS("https");

        /**
         * The base value (as URL)
         */
        public final String mValue;

        Protocol(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a subclass instance never equals a base one.
        if (o == null || GatewayDataFetcherConfiguration.class != o.getClass()) return false;
        GatewayDataFetcherConfiguration config = (GatewayDataFetcherConfiguration) o;
        // Enum constants compare by identity; only the address needs a null-safe check.
        return mType.equals(config.mType) && mProtocol == config.mProtocol && (mAddress != null ? mAddress.equals(config.mAddress) : config.mAddress == null);
    }

    @Override
    public int hashCode() {
        int result = mType.hashCode();
        // Combines the same three fields as equals with the usual 31 multiplier, so equal
        // configurations hash equally.
        result = 31 * result + mProtocol.hashCode();
        result = 31 * result + (mAddress != null ? mAddress.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GatewayDataFetcherConfiguration{" +
                "mType=" + mType +
                ", mProtocol=" + mProtocol +
                ", mAddress='" + mAddress + '\'' +
                '}';
    }
}
