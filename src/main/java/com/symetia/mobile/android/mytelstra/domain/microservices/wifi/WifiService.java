/*
 * Gson-mapped Wi-Fi service record holding billing account, identifier, type, status, username,
 * and Wi-Fi enabled and compatible flags, all carried as strings. Getters turn the raw strings
 * into typed answers: getServiceTypeValue maps the type text onto ServiceTypeValue, and the two
 * flag checks compare the flags against the string 1.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiService implements Serializable {

	public enum ServiceTypeValue {
		INTERNET,
		MOBILE_POSTPAID,
		MOBILE_PREPAID,
		SYMETIA_AIR_CREDENTIAL
	}

	private static final long serialVersionUID = 3487925024029495136L;

	/**
	 * The flag fields hold strings, so only exactly "1" counts as true. The values "0", "true",
	 * any other text or null all give false.
	 */
	private static final String ENABLED = "1";


	/**
	 * Display labels and an active-status string; no method in this class reads them.
	 */
	public static final String MOBILE_LABEL = "Mobile";
	public static final String INTERNET_LABEL = "Bigpond";
	public static final String ACTIVE = "Active";

	@SerializedName("ban")
    private String ban;
    @SerializedName("serviceIdentifier")
    private String serviceIdentifier;
    @SerializedName("serviceType")
	private String serviceType;
    @SerializedName("status")
    private String status;
    @SerializedName("wifiEnabled")
	private String wifiEnabled;
    @SerializedName("wifiCompatible")
	private String wifiCompatible;
    @SerializedName("wifiUsername")
	private String wifiUsername;

	public String getBan() {
        return ban;
    }

    public String getServiceIdentifier() {
        return serviceIdentifier;
    }

    public String getServiceType() {
        return serviceType;
    }

	/**
	 * Compares the raw type with each enum constant's name. For example, "MOBILE_PREPAID" maps to
	 * MOBILE_PREPAID, while any unmatched text, including "MOBILE_POSTPAID" or "mobile_prepaid",
	 * falls through to MOBILE_POSTPAID. A null serviceType throws NullPointerException at the
	 * first equals call.
	 */
	public ServiceTypeValue getServiceTypeValue() {
        if (this.serviceType.equals(ServiceTypeValue.INTERNET.toString())) {
            return ServiceTypeValue.INTERNET;
        }
        else if (this.serviceType.equals(ServiceTypeValue.MOBILE_PREPAID.toString())) {
            return ServiceTypeValue.MOBILE_PREPAID;
        } else if (this.serviceType.equals(ServiceTypeValue.SYMETIA_AIR_CREDENTIAL.toString())) {
			return ServiceTypeValue.SYMETIA_AIR_CREDENTIAL;
		}
        return ServiceTypeValue.MOBILE_POSTPAID;
    }

    public String getStatus() {
		return status;
    }

	public String getWifiUsername() {
		return wifiUsername;
	}

	public boolean isWifiCompatible() {
		return ENABLED.equals(wifiCompatible);
    }

	public boolean isWifiEnabled() {
        return ENABLED.equals(wifiEnabled);
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public void setServiceIdentifier(String serviceIdentifier) {
        this.serviceIdentifier = serviceIdentifier;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWifiCompatible(String isWifiCompatible) {
        this.wifiCompatible = isWifiCompatible;
    }

    public void setWifiEnabled(String isWifiEnabled) {
        this.wifiEnabled = isWifiEnabled;
    }

	public void setWifiUsername(String wifiUsername) {
		this.wifiUsername = wifiUsername;
	}
}
