/*
 * Maps each listed EQAnonymousFilter constant onto the constant of the same name. Both methods
 * take and return the same enum, so each returns its own input for the twelve listed values.
 */
package com.v3d.equalcore.internal.utils.anonymous;

import com.v3d.equalcore.external.EQAnonymousFilter;

/**
 * Anonymous filter converter
 *
 */
public class AnonymousFilterConverter {

    /**
     * To AnonymousFilter object from EQAnonymousFilter
     * @param filter EQServices filter
     *
     * @return Equal Anonymous filter
     */
    public static EQAnonymousFilter toAnonymousFilter(EQAnonymousFilter filter){

        // Any constant not listed falls to default and yields null, so callers must handle a null
        // result. A null filter makes the switch throw NullPointerException before any case is
        // checked.
        switch(filter) {
            case BSSID:
                return EQAnonymousFilter.BSSID;
            case SSID:
                return EQAnonymousFilter.SSID;
            case IP_PUBLIC:
                return EQAnonymousFilter.IP_PUBLIC;
            case IP_PRIVATE:
                return EQAnonymousFilter.IP_PRIVATE;
            case PHONE_NUMBER:
                return EQAnonymousFilter.PHONE_NUMBER;
            case SHORT_CODE:
                return EQAnonymousFilter.SHORT_CODE;
            case IMSI:
                return EQAnonymousFilter.IMSI;
            case MSISDN:
                return EQAnonymousFilter.MSISDN;
            case UID:
                return EQAnonymousFilter.UID;
            case IMEI:
                return EQAnonymousFilter.IMEI;
            case WIFI_DEVICE_MAC_ADDRESS:
                return EQAnonymousFilter.WIFI_DEVICE_MAC_ADDRESS;
            case ADVERTISING_ID:
                return EQAnonymousFilter.ADVERTISING_ID;
            default:
                return null;
        }

    }

    /**
     * To EQAnonymousFilter object from Equal AnonymousFilter
     *
     * @param filter Equal anonymous filter
     *
     * @return EQAnonymousFilter object
     */
    public static EQAnonymousFilter toEQAnonymousFilter(EQAnonymousFilter filter){

        // Same table as toAnonymousFilter: null for any constant not listed, and
        // NullPointerException for a null argument.
        switch(filter) {
            case BSSID:
                return EQAnonymousFilter.BSSID;
            case SSID:
                return EQAnonymousFilter.SSID;
            case IP_PUBLIC:
                return EQAnonymousFilter.IP_PUBLIC;
            case IP_PRIVATE:
                return EQAnonymousFilter.IP_PRIVATE;
            case PHONE_NUMBER:
                return EQAnonymousFilter.PHONE_NUMBER;
            case SHORT_CODE:
                return EQAnonymousFilter.SHORT_CODE;
            case IMSI:
                return EQAnonymousFilter.IMSI;
            case MSISDN:
                return EQAnonymousFilter.MSISDN;
            case UID:
                return EQAnonymousFilter.UID;
            case IMEI:
                return EQAnonymousFilter.IMEI;
            case WIFI_DEVICE_MAC_ADDRESS:
                return EQAnonymousFilter.WIFI_DEVICE_MAC_ADDRESS;
            case ADVERTISING_ID:
                return EQAnonymousFilter.ADVERTISING_ID;
            default:
                return null;
        }

    }

}
