package com.v3d.equalcore.external;

import java.io.Serializable;

/**
 * This is the items availables for filter out in EQUALCore.
 * 
 */
public enum EQAnonymousFilter implements Serializable {

	/**
	 * Filter all BSSID
	 */
	BSSID, 
	/**
	 * Filter all SSID
	 */
	SSID, 
	/**
	 * Filter all Public IP address
	 */
	IP_PUBLIC, 
	/**
	 * Filter all Private IP address
	 */
	IP_PRIVATE, 
	/**
	 * Filter all phone numbers of GSM calls
	 */
	PHONE_NUMBER, 
	/**
	 * Filter all short code numbers
	 */
	SHORT_CODE,
	/**
	 * Mask IMSI numbers
	 */
	IMSI,
	/**
	 * Mask MSISDN
	 */
	MSISDN,
	/**
	 * Mask UID applications
	 */
	UID,
	/**
	 * Mask IMEI
	 */
	IMEI,
	/**
	 * Filter wifi device MAC addresses
	 */
	WIFI_DEVICE_MAC_ADDRESS,
    /**
     * Filter advertising id
     */
    ADVERTISING_ID
}
