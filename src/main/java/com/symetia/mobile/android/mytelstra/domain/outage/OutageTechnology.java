/*
 * Maps outage technology labels to constants. find matches a label case-insensitively against each
 * constant's display string and falls back to UNKNOWN when nothing matches.
 */
package com.symetia.mobile.android.mytelstra.domain.outage;

public enum OutageTechnology {
    MOBILE_2G("2G Mobile"),
    MOBILE_3G("3G Mobile"),
    MOBILE_4G("4G Mobile"),
    ADSL("ADSL"),
    CABLE_AND_FOXTEL("Cable + FOXTEL"),
    HOME_AND_ADSL("Home Phone + ADSL"),
    NBN("NBN"),
    WIRELESS("Wi-Fi"),
    SATELLITE("Satellite"),
    FIBRE("Fibre"),
    UNKNOWN("Unknown");

    private final String technology;

    OutageTechnology(String technology) {
        this.technology = technology;
    }

    /**
     * For example, "adsl" returns ADSL, while a null or unlisted label returns UNKNOWN, because
     * equalsIgnoreCase is false for null.
     */
    public static OutageTechnology find(String technology) {
        for (OutageTechnology tech : OutageTechnology.values()) {
            if (tech.toString().equalsIgnoreCase(technology)) {
                return tech;
            }
        }
        return OutageTechnology.UNKNOWN;
    }

    /**
     * Unlike find, this comparison is case-sensitive: ADSL.equalsName("adsl") is false.
     */
    public boolean equalsName(String otherName) {
        return (otherName == null) ? false : technology.equals(otherName);
    }

    public String toString() {
        return this.technology;
    }
}
