/*
 * Gson-mapped, serializable model of one Wi-Fi accounting method: roaming flag, duration, expiry
 * and start times, guest pass code, service identifier and technology type, each with a getter and
 * setter. The public string constants name accounting method kinds such as Mobile, Timed or WOW.
 * No field in this class is checked against them, so matching them is left to callers.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountingMethod implements Serializable {

	public static final String MOBILE = "Mobile";
	public static final String MOBILEOFFER = "MobileOffer";
	public static final String TIMED = "Timed";
	public static final String FIXED_BROADBAND = "FixedBroadband";
	public static final String WOW = "WOW";
	public static final String TIMED_PASS = "TimedPass";

	/**
	 * Kept as an int, so a missing allowToRoam key leaves it at 0.
	 */
	@SerializedName("allowToRoam")
	private int allowToRoam;
	/**
	 * Nested object holding a numeric value and a unit string; it is null when the key is absent.
	 */
	@SerializedName("duration")
	private Duration duration;
	/**
	 * Expiry and start times are stored as the raw JSON strings, and nothing here parses them.
	 */
	@SerializedName("expiryTime")
	private String expiryTime;
	@SerializedName("guestPassCode")
	private String guestPassCode;
	@SerializedName("serviceIdentifier")
	private String serviceIdentifier;
	@SerializedName("startDate")
	private String startDate;
	@SerializedName("technologyType")
	private String technologyType;

	public int getAllowToRoam() {
		return allowToRoam;
	}

	public Duration getDuration() {
		return duration;
	}

	public String getExpiryTime() {
		return expiryTime;
	}

	public String getGuestPassCode() {
		return guestPassCode;
	}

	public String getServiceIdentifier() {
		return serviceIdentifier;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getTechnologyType() {
		return technologyType;
	}

	public void setAllowToRoam(int allowToRoam) {
		this.allowToRoam = allowToRoam;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public void setExpiryTime(String expiryTime) {
		this.expiryTime = expiryTime;
	}

	public void setGuestPassCode(String guestPassCode) {
		this.guestPassCode = guestPassCode;
	}

	public void setServiceIdentifier(String serviceIdentifier) {
		this.serviceIdentifier = serviceIdentifier;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTechnologyType(String technologyType) {
		this.technologyType = technologyType;
	}
}
