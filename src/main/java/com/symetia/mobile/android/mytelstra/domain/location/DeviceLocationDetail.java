/*
 * Describes one device: its token, identifiers, system and device details, tracking and sharing
 * flags, and its last known coordinates and signal time. Gson maps each field by its annotated
 * key. Several accessor names differ from both the keys and the field names, so match accessors to
 * fields by their code, not by their names.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceLocationDetail implements Serializable {

	private static final long serialVersionUID = -1092217769336494046L;
	
	@SerializedName("token")
	private String token;
	
	@SerializedName("deviceIdentifier")
	private String deviceIdentifier;
	
	@SerializedName("serviceId")
	private String serviceId;
	
	@SerializedName("operationSystemDetails")
	private String operationSystemDetails;
	
	@SerializedName("deviceDetails")
	private String deviceDetails;
	
	@SerializedName("isTracked")
	private boolean isTracked;
	
	@SerializedName("isShared")
	private boolean isShared;
	
	/**
	 * Coordinates are kept as strings exactly as they arrive; nothing here parses them or checks
	 * their range.
	 */
	@SerializedName("lastLatitude")
	private String lastLat;

    @SerializedName("lastLongitude")
	private String lastLong;

	/**
	 * getUTCTime and setUTCTime read and write this field unchanged; this class does no time-zone
	 * conversion.
	 */
	@SerializedName("signalDateTime")
	private String signalTime;

    /**
     * Lets Gson create an empty instance before it fills the fields from JSON.
     */
    public DeviceLocationDetail() {

    }

	public String getDeviceDetails() {
		return deviceDetails;
	}

	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	public String getLatitude() {
		return lastLat;
	}

	public String getLongitude() {
		return lastLong;
	}

	public String getOperationSystemDetails() {
		return operationSystemDetails;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getToken() {
		return token;
	}

	public String getUTCTime() {
		return signalTime;
	}

	public boolean isShared() {
		return isShared;
	}

	public boolean isTracked() {
		return isTracked;
	}

    public void setDeviceDetails(String deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }
	
	public void setIsShared(boolean isShared) {
		this.isShared = isShared;
	}

    public void setIsTracked(boolean isTracked) {
        this.isTracked = isTracked;
    }

    public void setLatitude(String lastLat) {
        this.lastLat = lastLat;
    }

    public void setLongitude(String lastLong) {
        this.lastLong = lastLong;
    }

    public void setOperationSystemDetails(String operationSystemDetails) {
        this.operationSystemDetails = operationSystemDetails;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUTCTime(String lastLocTime) {
        this.signalTime = lastLocTime;
    }

    /**
     * Sets only the identity and flag fields. Latitude, longitude and signal time stay null until
     * setLatitude, setLongitude and setUTCTime are called.
     */
    public DeviceLocationDetail(String token,String deviceIdentifier,String serviceId,String operationSystemDetails,
			String deviceDetails, boolean isTracked, boolean isShared) {
		this.token = token;
		this.deviceIdentifier = deviceIdentifier;
		this.serviceId = serviceId;
		this.operationSystemDetails = operationSystemDetails;
		this.deviceDetails = deviceDetails;
		this.isTracked = isTracked;
		this.isShared = isShared;
	}
}
